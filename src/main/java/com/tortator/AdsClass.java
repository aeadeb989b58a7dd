package com.tortator;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Puts a banner ad into the container with the given id and loads it.
 */
public class AdsClass {

    /**
     * The two strings are taken as the callers pass them; nothing here says what they mean.
     */
    public AdsClass(Activity activity, String firstArgument, String secondArgument, int idContainer) {
        // If the layout has no view with that id, findViewById gives null and the next line
        // throws.
        AdView adView = new AdView(activity);
        ((ViewGroup) activity.findViewById(idContainer)).addView(adView);
        // The emulator is registered as a test device.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .build();
        adView.loadAd(adRequest);
    }
}
