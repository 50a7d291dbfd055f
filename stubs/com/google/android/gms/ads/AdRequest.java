// Stand-in for com.google.android.gms.ads.AdRequest (a paid ad service, not rebuilt): an empty request.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
