/*
 * Checks that list and read each get a banner in their container, and checks the full-screen ad
 * flow of both networks in FullAdsClass. Shows are counted by the log lines that
 * InterstitialAd.show and StartAppAd.showAd write under their tags, and only for an ad that is
 * loaded. setUp clears the static FullAdsClass.interstitialAdmob so that an ad from one test can't
 * carry over. The @After method puts the static Config.idAd back to Admob after the StartApp test
 * changes it.
 */
package com.tortator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.renlator.tutorial.apexad.R;
import com.renlator.tutorial.apexad.list;
import com.renlator.tutorial.apexad.read;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The banners of both screens and the full-screen ads of both networks.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private Activity activity;

    @Before
    public void setUp() {
        FullAdsClass.interstitialAdmob = null;
        activity = Robolectric.buildActivity(list.class).setup().get();
    }

    @After
    public void restoreNetwork() {
        Config.idAd = FullAdsClass.Admob;
    }

    /** How many ads the stand-in SDK logged as shown under the tag. */
    private static int shown(String tag) {
        return ShadowLog.getLogsForTag(tag).size();
    }

    private static void assertBanner(Activity screen, int container) {
        ViewGroup banner = screen.findViewById(container);
        // The container must hold exactly one child, and it must be an AdView.
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof AdView);
    }

    @Test
    public void startAndReadingScreensGetABannerInTheirContainer() {
        assertBanner(activity, R.id.admob_list);
        Intent intent = new Intent(activity, read.class)
                .putExtra("ten", "" + R.array.list).putExtra("vt", "0").putExtra("nameforder", "");
        assertBanner(Robolectric.buildActivity(read.class, intent).setup().get(), R.id.admob);
    }

    @Test
    public void admobInterstitialIsShownOnceLoadedOrPreloadedForShowFullAds() {
        // With true, the Admob ad is shown as soon as it loads: its loaded flag is already cleared
        // and one show is logged.
        new FullAdsClass(activity, true);
        assertFalse(FullAdsClass.interstitialAdmob.isLoaded());
        assertEquals(1, shown("InterstitialAd"));

        // With false, the ad is only preloaded. No new show is logged until showFullAds; then
        // checkLoaded turns false and the count reaches 2.
        FullAdsClass ads = new FullAdsClass(activity, false);
        assertEquals(1, shown("InterstitialAd"));
        assertTrue(ads.checkLoaded());
        ads.showFullAds();
        assertFalse(ads.checkLoaded());
        assertEquals(2, shown("InterstitialAd"));
    }

    @Test
    public void startAppAdIsShownOnceLoadedOrPreloadedForShowStartAppNormal() {
        Config.idAd = FullAdsClass.StartApp;
        FullAdsClass.showFull(activity, true);
        assertEquals(1, shown("StartAppAd"));

        FullAdsClass ads = new FullAdsClass(activity, false);
        assertEquals(1, shown("StartAppAd"));
        ads.showStartAppNormal();
        assertEquals(2, shown("StartAppAd"));
        // No Admob show may happen while idAd is StartApp.
        assertEquals(0, shown("InterstitialAd"));
    }
}
