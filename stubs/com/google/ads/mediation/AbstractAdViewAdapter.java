// Stand-in for the ads SDK's mediation adapter: its ad and its listener.
package com.google.ads.mediation;

import e.c.b.a.e.a.lm2;

public abstract class AbstractAdViewAdapter {
    public Ad ad;
    public Object listener;

    public static class Ad {
        public lm2 a;
    }

    public static Ad zzb(AbstractAdViewAdapter adapter) {
        return adapter.ad;
    }

    public static Object zza(AbstractAdViewAdapter adapter) {
        return adapter.listener;
    }
}
