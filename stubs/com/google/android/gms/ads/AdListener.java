// Stand-in for the ad SDK's AdListener.
package com.google.android.gms.ads;

public class AdListener {
    /** Told when a shown interstitial closes. */
    public void onAdClosed() {
    }
}
