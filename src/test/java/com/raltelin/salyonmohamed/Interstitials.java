package com.raltelin.salyonmohamed;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * With {@code @Config(shadows = Interstitials.class)}, keeps the callback of the last interstitial
 * request, so a test can hand the screen a loaded ad.
 */
@Implements(InterstitialAd.class)
public class Interstitials {
    /**
     * This field is static, so only the latest request is kept. deliver() needs a screen to have
     * requested an ad first, or it has no callback to call.
     */
    static InterstitialAdLoadCallback request;

    @Implementation
    protected static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback callback) {
        // Nothing is loaded here; the callback waits until a test calls deliver().
        request = callback;
    }

    /** Loads an ad for the last request: showing it shows and dismisses it, or fails to show. */
    public static Ad deliver(boolean fails) {
        Ad ad = new Ad(fails);
        request.onAdLoaded(ad);
        return ad;
    }

    public static class Ad extends InterstitialAd {
        final boolean fails;
        public int shows;
        FullScreenContentCallback callback;

        Ad(boolean fails) {
            this.fails = fails;
        }

        @Override
        public void show(Activity activity) {
            // Counts every attempt, failed ones included.
            shows++;
            if (fails) {
                // The screen must have set its callback before show(), or this call throws.
                callback.onAdFailedToShowFullScreenContent(new AdError("not shown"));
                return;
            }
            // Showing is followed at once by dismissal, so the screen can resume straight away.
            callback.onAdShowedFullScreenContent();
            callback.onAdDismissedFullScreenContent();
        }

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }
    }
}
