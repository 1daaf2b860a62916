/*
 * Stand-in for Facebook Audience Network's banner view (the ad service is not rebuilt here): an
 * empty view of the banner's height; no ad service is reachable, so loadAd brings nothing.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        setMinimumHeight((int) (adSize.getHeight() * context.getResources().getDisplayMetrics().density));
    }

    public void loadAd() {
    }
}
