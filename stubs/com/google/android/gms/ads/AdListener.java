// Stand-in for the Google Mobile Ads SDK's AdListener, which is not served here: see InterstitialAd.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }
}
