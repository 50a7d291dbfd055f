// Stand-in for com.google.android.gms.ads.AdListener (a paid ad service, not rebuilt): the callback
// the app overrides; nothing calls it since no ad ever loads.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
