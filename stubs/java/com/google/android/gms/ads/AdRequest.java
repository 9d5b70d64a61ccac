// Stand-in for Google Mobile Ads (stubs/, see README): no ad network, loads fill unless a test turns MobileAds.fill off.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
