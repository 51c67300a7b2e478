// Stand-in for the ad SDK (not served on Maven Central): an empty banner view that keeps the last request it was given; it shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdRequest lastRequest = null;
    private AdListener adListener = null;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        lastRequest = request;
    }

    /**
     * Not part of the SDK's AdView; tests read the request sent through it.
     */
    public AdRequest getLastRequest() {
        return lastRequest;
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void destroy() {
        lastRequest = null;
        adListener = null;
    }
}
