/*
 * Exercises back on list. Offline it must start Home and exit at once. Online it sets
 * ShowExit.isFull and shows either an ad or the recommended-apps dialog, and a second back exits.
 * The dialog tests write the server JSON into the app's SharedPreferences under "vitri" and call
 * ShowExit.showExit until a dialog appears. They then run the paused AsyncTask executor and idle
 * the main looper, so LoadData.contactList and the dialog's list are filled before the asserts.
 * System.exit is caught by a SecurityManager that turns it into an exception.
 */
package com.tortator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.oplai.oplailybrary.R;
import com.renlator.tutorial.apexad.list;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.security.Permission;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Back on the start screen, and the recommended-apps dialog that LoadData fills from
 * the JSON cached under "vitri".
 */
@RunWith(RobolectricTestRunner.class)
public class ExitTest {

    private static final String OWN = "com.renlator.tutorial.apexad";
    /**
     * AsyncTasks queue here instead of running, so openDialog decides when the background work
     * happens; setUp installs it before list is built.
     */
    private final PausedExecutorService background = new PausedExecutorService();
    private list screen;

    @Before
    public void setUp() {
        ShadowPausedAsyncTask.overrideExecutor(background);
        // Cleared because a static ad left loaded or shown by an earlier test would change which
        // branch back takes.
        FullAdsClass.interstitialAdmob = null;
        screen = Robolectric.buildActivity(list.class).setup().get();
    }

    /** One app as the server lists it, with every field that LoadData reads. */
    private static JSONObject app(String packageName, int priority, int appType) throws Exception {
        // Every value is a string, priority and app_type included. The twelve filler keys are set
        // to "1" only so that each field LoadData reads is present.
        JSONObject app = new JSONObject();
        for (String key : new String[] {"category", "cat_int", "cat_key", "cat_type", "downloads", "rating",
                "size", "version", "website", "developer", "icon", "market_url"}) {
            app.put(key, "1");
        }
        return app.put("package_name", packageName).put("title", "Title " + packageName)
                .put("description", "About " + packageName).put("urlfile", "https://example.com/" + packageName)
                .put("app_type", "" + appType).put("priority", "" + priority).put("screenshots", new JSONArray());
    }

    private Dialog openDialog(JSONObject... apps) throws Exception {
        screen.getSharedPreferences(OWN, Context.MODE_PRIVATE).edit()
                .putString("vitri", new JSONObject().put("results", new JSONArray(Arrays.asList(apps)))
                        .toString()).commit();
        // Calls that open no dialog are retried. If no dialog appears after 100 calls,
        // getLatestDialog stays null and the test fails where it first uses the dialog.
        for (int i = 0; i < 100 && ShadowDialog.getLatestDialog() == null; i++) {
            ShowExit.showExit(screen);
        }
        // Runs the queued background work first, then idles the main looper so that results posted
        // from it reach the dialog; in the other order the idle would find nothing posted yet.
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    /** Runs the action, which must start the Home screen and call System.exit. */
    private void assertExitsHome(Runnable action) {
        SecurityManager previous = System.getSecurityManager();
        // checkPermission allows everything, so setting and restoring the manager still work. Only
        // checkExit throws, and it puts the status in the message so that exit 0 can be told apart
        // from other codes.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            action.run();
            // Reached only if the action returned without calling System.exit.
            fail("System.exit was not called");
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            // Restored in finally so that a failed assert doesn't leave exits blocked for later
            // tests.
            System.setSecurityManager(previous);
        }
        // The Home intent is read after the exception, so it must have been started before exit
        // was called.
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void offlineBackExitsAtOnce() {
        // The default network is marked inactive; list must take this as offline.
        shadowOf((ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setDefaultNetworkActive(false);
        assertExitsHome(screen::onBackPressed);
    }

    @Test
    public void onlineBackShowsAnAdOrTheDialogAndASecondBackExits() {
        screen.onBackPressed();
        assertTrue(ShowExit.isFull);
        // An ad counts as shown when one was created and show has cleared its loaded flag. Exactly
        // one of "ad shown" and "dialog showing" may be true, which assertNotEquals checks.
        boolean adShown = FullAdsClass.interstitialAdmob != null && !FullAdsClass.interstitialAdmob.isLoaded();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotEquals(adShown, dialog != null && dialog.isShowing());
        assertExitsHome(screen::onBackPressed);
    }

    @Test
    public void dialogListsPriorityAppsFirstThenOthersUpToFiveWithoutTheAppItself() throws Exception {
        // Twelve apps: the app's own package, two with priority 1 and nine with priority 0. The
        // list must hold five apps, with p.one and then p.two first in JSON order, no duplicates
        // and no entry for the app itself.
        JSONObject[] apps = new JSONObject[12];
        apps[0] = app(OWN, 1, 0);
        apps[1] = app("p.one", 1, 0);
        apps[2] = app("p.two", 1, 0);
        for (int i = 3; i < apps.length; i++) {
            apps[i] = app("other." + i, 0, 0);
        }
        Dialog dialog = openDialog(apps);

        // A hidden progress bar and a visible list mean that loading has finished.
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.progressBar1).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_list).getVisibility());
        assertEquals(5, LoadData.contactList.size());
        assertEquals("p.one", LoadData.contactList.get(0).getPackage_name());
        assertEquals("p.two", LoadData.contactList.get(1).getPackage_name());
        Set<String> listed = new HashSet<>();
        for (Appinfo1 app : LoadData.contactList) {
            listed.add(app.getPackage_name());
        }
        assertEquals(5, listed.size());
        assertFalse(listed.contains(OWN));

        ListView rows = dialog.findViewById(R.id.lvListApp);
        assertEquals(5, rows.getAdapter().getCount());
        View row = rows.getAdapter().getView(1, null, rows);
        assertEquals("Title p.two", ((TextView) row.findViewById(R.id.tv_app_title)).getText().toString());
        assertEquals("About p.two", ((TextView) row.findViewById(R.id.tv_app_description)).getText().toString());
    }

    @Test
    public void tappingAnAppOpensItsStorePageYouTubeOrUrlAndCloseExits() throws Exception {
        // app_type 0, 3 and 2 cover the three cases of Appinfo1.getApp_type: store page, YouTube
        // and plain url.
        Dialog dialog = openDialog(app("t.store", 1, 0), app("t.video", 1, 3), app("t.web", 1, 2));
        ListView rows = dialog.findViewById(R.id.lvListApp);

        rows.performItemClick(null, 0, 0);
        assertEquals("market://details?id=t.store", shadowOf(screen).getNextStartedActivity().getDataString());
        rows.performItemClick(null, 1, 1);
        Intent video = shadowOf(screen).getNextStartedActivity();
        assertEquals("https://example.com/t.video", video.getDataString());
        // The YouTube intent is pinned to the YouTube package, while a plain url leaves the
        // package null so that any app that views urls can take it.
        assertEquals("com.google.android.youtube", video.getPackage());
        rows.performItemClick(null, 2, 2);
        Intent web = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://example.com/t.web", web.getDataString());
        assertNull(web.getPackage());

        assertExitsHome(() -> dialog.findViewById(R.id.tv_close).performClick());
    }

    @Test
    public void tappingAStoreAppWithNoStoreAndNoUrlDoesNothing() throws Exception {
        ListView rows = openDialog(app("n.store", 1, 0).put("urlfile", "")).findViewById(R.id.lvListApp);
        // checkActivities(true) makes startActivity throw when no activity matches the intent, as
        // on a phone without a store. With an empty urlfile nothing may be started at all.
        shadowOf(screen.getApplication()).checkActivities(true);

        rows.performItemClick(null, 0, 0);
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void anAppWithAMissingFieldEndsTheListAtTheAppsBeforeIt() throws Exception {
        // Without "title" this app can't be read. The list must stop there, keeping b.first and
        // dropping b.after as well.
        JSONObject broken = app("b.broken", 1, 0);
        broken.remove("title");
        openDialog(app("b.first", 1, 0), broken, app("b.after", 1, 0));

        assertEquals(1, LoadData.contactList.size());
        assertEquals("b.first", LoadData.contactList.get(0).getPackage_name());
    }

    @Test
    public void anAppWithANonNumericPriorityEndsTheListLikeAMissingField() throws Exception {
        // An empty priority string can't be parsed as an int, and the list must end at that app in
        // the same way.
        openDialog(app("b.first", 1, 0), app("b.empty", 1, 0).put("priority", ""), app("b.after", 1, 0));

        assertEquals(1, LoadData.contactList.size());
        assertEquals("b.first", LoadData.contactList.get(0).getPackage_name());
    }
}
