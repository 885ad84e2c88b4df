// Stand-in for the Google Mobile Ads SDK (an ad service is not rebuilt here): it never serves an
// ad, so every screen of the app takes its no-ad path.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    /** Nothing to start: the listener is never called. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
    }
}
