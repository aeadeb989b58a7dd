/*
 * Stand-in for StartApp's full-screen StartAppAd. No network and nothing drawn: a load succeeds at
 * once, marks the ad loaded and tells the listener; showAd logs the ad under the tag "StartAppAd"
 * and clears it.
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppAd extends Ad {

    private boolean loaded;

    public StartAppAd(Context context) {
    }

    /**
     * Loads at once, unlike StartApp, which fetches over the network.
     */
    public void loadAd() {
        loaded = true;
    }

    public void loadAd(AdEventListener listener) {
        loaded = true;
        listener.onReceiveAd(this);
    }

    public void showAd() {
        if (loaded) {
            loaded = false;
            Log.i("StartAppAd", "shown");
        }
    }

    public void onResume() {
    }

    public void onPause() {
    }
}
