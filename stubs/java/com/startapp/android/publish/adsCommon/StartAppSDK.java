/*
 * Stand-in for StartApp's SDK entry point (the SDK is not served here; ad services are not
 * rebuilt). Initialising does nothing.
 */
package com.startapp.android.publish.adsCommon;

import android.app.Activity;

public class StartAppSDK {

    /**
     * Does nothing, unlike the real SDK initialisation.
     */
    public static void init(Activity activity, String developerId, String appId, boolean returnAds) {
    }
}
