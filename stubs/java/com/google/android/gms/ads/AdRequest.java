// A plain stand-in for Google Mobile Ads (com.google.android.gms.ads), whose ad service is not rebuilt.
// Replaces its AdRequest: a request that AdView.loadAd takes; it asks for nothing.
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
