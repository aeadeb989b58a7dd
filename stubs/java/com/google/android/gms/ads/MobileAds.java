/*
 * Stand-in for Google Mobile Ads' MobileAds (the SDK is not served here; ad services are not
 * rebuilt). Initialising does nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    /**
     * Does nothing, unlike the real SDK initialisation.
     */
    public static void initialize(Context context, String applicationId) {
    }
}
