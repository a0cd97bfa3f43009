// A plain stand-in for Google Mobile Ads (com.google.android.gms.ads), whose ad service is not rebuilt.
// Replaces its AdView: a view that shows no ad; loading one hides it so it takes no room.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        setVisibility(GONE);
    }
}
