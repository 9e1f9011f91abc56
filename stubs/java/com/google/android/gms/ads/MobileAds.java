package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for Google Mobile Ads: nothing to start, no ad ever loads. */
public final class MobileAds {
    private static RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();

    public static void initialize(Context context) {
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }
}
