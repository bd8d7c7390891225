/*
 * Base activity that keeps NotifyService bound while it is started. onStart binds with
 * BIND_AUTO_CREATE and stores the result in serviceBound, and the connection callbacks update that
 * flag. onStop unbinds only while the flag is set, then clears it. initToolbar finds the toolbar
 * view once and passes it to n().x, and each path returns o().
 */
package app.lottery;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import androidx.appcompat.widget.Toolbar;

import app.util.NetworkUtils;

import com.galrelio.nylotteryapp.NotifyService;
import com.galrelio.nylotteryapp.R;

import d.b.c.h;

public class LotteryActivity extends h
{
    public Toolbar toolbar;
    public boolean serviceBound = false;

    //Binder para obtener servicio
    public final ServiceConnection serviceConnection = new ServiceConnection()
    {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            //Instancia del servicio obtenido mediante LocalBinder
            NotifyService.LocalBinder binder = (NotifyService.LocalBinder) service;

            NotifyService notifyService = binder.outer;
            serviceBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            serviceBound = false;
        }
    };

    // Installs the toolbar as the action bar the first time it is found
    public d.b.c.a_2 initToolbar()
    {
        // Returns without installing when toolbar is already set, or when the toolbar_menu lookup
        // leaves it null; the assignment inside the condition caches the view it finds.
        if(!NetworkUtils.isNull(toolbar) || NetworkUtils.isNull(toolbar = this.findViewById(R.id.toolbar_menu))) return o();
        this.n().x(this.toolbar);
        return o();
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // bindService returns false when binding fails, so serviceBound stays false and onStop
        // skips unbinding.
        serviceBound = bindService(new Intent(this, NotifyService.class),serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onStop()
    {
        // Unbinding a connection that is not bound throws IllegalArgumentException, which this
        // guard avoids.
        if(serviceBound) {
            unbindService(serviceConnection);
            serviceBound = false;
        }
        super.onStop();
    }

}
