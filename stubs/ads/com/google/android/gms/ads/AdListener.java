// Stand-in for the Google Mobile Ads SDK (an ad service is not rebuilt here): it never serves an
// ad, so every screen of the app takes its no-ad path.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdOpened() {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdImpression() {
    }
}
