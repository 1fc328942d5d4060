// Stand-in for the ad service's banner view: the ad service is not rebuilt here. It shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    /**
     * Unlike the real AdView, this ignores the ad attributes.
     */
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Keeps the request as the view's tag, where a real banner would start loading an ad.
    public void loadAd(AdRequest request) {
        setTag(request);
    }
}
