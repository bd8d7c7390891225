/*
 * Forwards a Bundle from an ad-view adapter to its listener. When N runs and the adapter's zzb and
 * zza accessors both return non-null, it reads the ad's e_3 field, calls T on it, and passes the
 * result to the listener's X. A RemoteException on delivery is only logged.
 */
package app.ads;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.ads.mediation.AbstractAdViewAdapter;

import e.c.b.a.b.k.d_2;
import e.c.b.a.e.a.lm2;
import e.c.b.a.e.a.sh;
import e.c.b.a.e.a.sk2;

public final class AdMetadataForwarder extends e.c.b.a.a.a0.a_2 {
    public final AbstractAdViewAdapter adapter;
    public AdMetadataForwarder(AbstractAdViewAdapter adapter) {
        this.adapter = adapter;
    }
    // Reads the ad's metadata (empty when unavailable) and passes it to the listener
    @Override
    public final void N() {
        if (AbstractAdViewAdapter.zzb(adapter) != null
                && AbstractAdViewAdapter.zza(adapter) != null) {
            lm2 ad = AbstractAdViewAdapter.zzb(adapter).a;
            Bundle metadata;
            try {
                sk2 remoteAd = ad.e_3;
                metadata = remoteAd != null ? remoteAd.T() : new Bundle();
            } catch (RemoteException e) {
                d_2.t1("#007 Could not call remote method.", e);
                // The failed read is replaced by an empty Bundle, so the listener below is still
                // notified.
                metadata = new Bundle();
            }
            sh listener = (sh) AbstractAdViewAdapter.zza(adapter);
            d.g.b.b_2.f("#008 Must be called on the main UI thread.");
            d_2.y1("Adapter called onAdMetadataChanged.");
            try {
                listener.a.X(metadata);
            } catch (RemoteException e) {
                d_2.t1("#007 Could not call remote method.", e);
            }
        }
    }
}
