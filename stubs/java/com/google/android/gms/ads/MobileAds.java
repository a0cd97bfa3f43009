// A plain stand-in for Google Mobile Ads (com.google.android.gms.ads), whose ad service is not rebuilt.
// Replaces its MobileAds: initializing only logs that no ads are served.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context) {
        Log.i("MobileAds", "no ad service in this build: ads stay hidden for " + context.getPackageName());
    }
}
