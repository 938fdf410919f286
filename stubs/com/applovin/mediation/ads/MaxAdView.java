/* Stand-in for AppLovin MAX's banner view: an empty frame that shows no ad. */
package com.applovin.mediation.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class MaxAdView extends FrameLayout {
    public boolean loaded;
    public boolean autoRefresh = true;

    public MaxAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd() {
        loaded = true;
    }

    public void stopAutoRefresh() {
        autoRefresh = false;
    }
}
