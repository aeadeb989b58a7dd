/*
 * Loads full-screen interstitial ads from either AdMob or StartApp, chosen by Config.idAd, and
 * either shows one as soon as it loads or keeps it loaded for a later call. The static showFull
 * and the constructor run the same steps: take the activity, build a StartAppAd, init the StartApp
 * SDK with decrypted ids, then branch on isShow. The ad objects and the activity live in static
 * fields, so all instances and calls share them, and each new setup replaces the earlier ads.
 * Preloaded AdMob ads use admobListener, which reloads after each close so showFullAds can find a
 * ready ad again.
 */
package com.tortator;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class FullAdsClass {

    /**
     * These values are matched against Config.idAd and status in the switches; any other value
     * matches no case, so nothing is loaded.
     */
    public static final int StartApp = 1;
    public static final int Admob = 0;
    /**
     * Read by showFullAds and checkLoaded; as an int field it starts at 0, which takes the Admob
     * branch.
     */
    int status;
    /**
     * Static, so it is shared by all instances, replaced on each showFull or constructor call, and
     * read by onResume, onPause and showStartAppNormal.
     */
    static StartAppAd startApp;
    static InterstitialAd interstitialAdmob;

    /**
     * context must be an Activity, because the cast throws otherwise and that exception is not
     * caught here.
     */
    public static void showFull(Context context, boolean isShow) {
        activity = (Activity) context;
        startApp = new StartAppAd(activity);

        String id_dev_startApp = "";
        String id_app_startApp = "";

        // If decryption throws, the ids keep their initial values and SDK init below still runs.
        try {
            id_dev_startApp = Deckey.decrypt("od6fbaZjuL34iW6Ha6j/Yg==");
            id_app_startApp = Deckey.decrypt("j1yLOyic16vbpvnBEDzAFQ==");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Init runs on every call before either branch, so StartApp is set up even when AdMob is
        // picked.
        StartAppSDK.init(activity, id_dev_startApp, id_app_startApp, true);
        Log.e("isShow", "isShow: " + isShow);
        if (isShow) {
            Log.e("isShow", "Config.idAd: " + Config.idAd);
            switch (Config.idAd) {
                case Admob: {
                    String id_admod_full = "";
                    try {
                        id_admod_full = Deckey.decrypt("qSYQ2MbzGfYfQYSqkGn+xwKFGWi3A2Y9/M06/CQDooPuGsgh0NmWhuqZ/Jseqrh3");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    interstitialAdmob = new InterstitialAd(activity);
                    interstitialAdmob
                            .setAdUnitId(id_admod_full);
                    // Shows the ad as soon as it finishes loading; this listener has no
                    // onAdClosed, so nothing reloads after this ad is closed.
                    interstitialAdmob.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            interstitialAdmob.show();
                        }
                    });
                    // The emulator is registered as a test device, so runs on an emulator get test
                    // ads.
                    AdRequest adRequest = new AdRequest.Builder()
                            .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                            .build();
                    interstitialAdmob.loadAd(adRequest);
                }
                break;

                case StartApp: {
                    // The ad is shown when it is received; a failed load is ignored and nothing
                    // appears.
                    startApp.loadAd(new AdEventListener() {
                        @Override
                        public void onReceiveAd(Ad ad) {
                            startApp.showAd();
                        }

                        @Override
                        public void onFailedToReceiveAd(Ad ad) {
                        }
                    });
                }
                break;
            }
        } else {
            // Preload only: the ad is kept for showFullAds or showStartAppNormal to display later.
            switch (Config.idAd) {
                case Admob: {
                    loadFullAdmob();
                }
                break;

                case StartApp: {
                    startApp.loadAd();
                }
                break;

            }
        }
    }

    /**
     * Set by showFull and the constructor; loadFullAdmob builds its InterstitialAd from it, so one
     * of those must run first.
     */
    static Activity activity;

    /**
     * Same steps as showFull, but it takes an Activity directly and assigns the static field by
     * class name because the parameter shadows it.
     */
    public FullAdsClass(Activity activity, boolean isShow) {
        FullAdsClass.activity = activity;
        startApp = new StartAppAd(activity);

        String id_dev_startApp = "";
        String id_app_startApp = "";

        try {
            id_dev_startApp = Deckey.decrypt("od6fbaZjuL34iW6Ha6j/Yg==");
            id_app_startApp = Deckey.decrypt("j1yLOyic16vbpvnBEDzAFQ==");
        } catch (Exception e) {
            e.printStackTrace();
        }

        StartAppSDK.init(activity, id_dev_startApp, id_app_startApp, true);
        Log.e("isShow", "isShow: " + isShow);
        if (isShow) {
            Log.e("isShow", "Config.idAd: " + Config.idAd);
            switch (Config.idAd) {
                case Admob: {
                    String id_admod_full = "";
                    try {
                        id_admod_full = Deckey.decrypt("qSYQ2MbzGfYfQYSqkGn+xwKFGWi3A2Y9/M06/CQDooPuGsgh0NmWhuqZ/Jseqrh3");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    interstitialAdmob = new InterstitialAd(activity);
                    interstitialAdmob
                            .setAdUnitId(id_admod_full);
                    interstitialAdmob.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            interstitialAdmob.show();
                        }
                    });
                    AdRequest adRequest = new AdRequest.Builder()
                            .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                            .build();
                    interstitialAdmob.loadAd(adRequest);
                }
                break;

                case StartApp: {
                    startApp.loadAd(new AdEventListener() {
                        @Override
                        public void onReceiveAd(Ad ad) {
                            startApp.showAd();
                        }

                        @Override
                        public void onFailedToReceiveAd(Ad ad) {
                        }
                    });
                }
                break;
            }
        } else {
            switch (Config.idAd) {
                case Admob: {
                    loadFullAdmob();

                }
                break;

                case StartApp: {
                    startApp.loadAd();
                }
                break;

            }
        }
    }

    public void Log(String msg) {
        System.out.println(msg);
    }

    /**
     * For AdMob it shows only an ad that has already loaded; a call made before loading finishes
     * does nothing.
     */
    public void showFullAds() {
        switch (status) {
            case Admob:
                Log.e("vao day", "show admob");
                if (interstitialAdmob != null)
                    if (interstitialAdmob.isLoaded()) {
                        interstitialAdmob.show();
                    }
                break;
            case StartApp:
                showStartAppNormal();
                break;

            default:
                break;
        }
    }

    /**
     * Forwards the host activity's lifecycle to StartApp; the null checks cover calls made before
     * any setup.
     */
    public void onResume() {
        if (startApp != null) {
            startApp.onResume();
        }
    }

    public void onPause() {
        if (startApp != null) {
            startApp.onPause();
        }
    }

    /**
     * Both branches read the AdMob ad, so the result is the same for every status;
     * interstitialAdmob must be set before calling.
     */
    public boolean checkLoaded() {
        boolean r = false;
        switch (status) {
            case 2:
                r = interstitialAdmob.isLoaded();
                break;

            default:
                r = interstitialAdmob.isLoaded();
                break;
        }
        return r;
    }

    /**
     * Reuses the existing InterstitialAd and its ad unit id; does nothing if none has been built.
     */
    private static void load() {
        if (interstitialAdmob != null) {
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                    .build();
            interstitialAdmob.loadAd(adRequest);
        }
    }

    /**
     * Attached only by loadFullAdmob, so only preloaded AdMob ads reload after closing.
     */
    public static AdListener admobListener = new AdListener() {
        public void onAdLoaded() {
            if (interstitialAdmob != null) {
            }
        }

        public void onAdFailedToLoad(int errorCode) {
        }

        public void onAdClosed() {
            // preload the next interstitial once this one is closed
            load();
        }

    };

    /**
     * Unlike the isShow path, the listener set here does not show on load, which leaves the ad for
     * showFullAds.
     */
    private static void loadFullAdmob() {
        String id_admod_full = "";
        try {
            id_admod_full = Deckey.decrypt("qSYQ2MbzGfYfQYSqkGn+xwKFGWi3A2Y9/M06/CQDooPuGsgh0NmWhuqZ/Jseqrh3");
        } catch (Exception e) {
            e.printStackTrace();
        }
        interstitialAdmob = new InterstitialAd(activity);
        interstitialAdmob.setAdUnitId(id_admod_full);

        interstitialAdmob.setAdListener(admobListener);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .build();

        // Begin loading your interstitial.
        interstitialAdmob.loadAd(adRequest);
    }

    /**
     * Shows the current StartApp ad, then loads the next one so a later call has one ready.
     */
    public void showStartAppNormal() {
        if (startApp != null) {
            startApp.showAd();
            startApp.loadAd();
        }
    }
}
