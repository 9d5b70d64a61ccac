// Stand-in for Google Mobile Ads (stubs/, see README): no ad network, loads fill unless a test turns MobileAds.fill off.
package com.google.android.gms.ads;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
