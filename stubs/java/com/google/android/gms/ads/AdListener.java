// Stand-in for Google Mobile Ads (stubs/, see README): no ad network, loads fill unless a test turns MobileAds.fill off.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }
}
