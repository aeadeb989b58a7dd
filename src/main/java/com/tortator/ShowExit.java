/*
 * Handles leaving the app: with a network connected it shows either a full-screen ad or, at
 * random, a dialog of recommended apps; offline it exits at once. The dialog starts an anonymous
 * LoadData whose showList fills the ListView from LoadData.contactList. The item click handler
 * reads that same static list by position, so a click indexes the list the adapter shows. Tapping
 * tv_close calls exitApp, which sends the user to the home screen and ends the process.
 */
package com.tortator;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.oplai.oplailybrary.R;

import java.util.Locale;
import java.util.Random;

public class ShowExit {


    public static boolean isshow = false;
    /**
     * Set to true whenever showExit goes on to show an ad or the dialog.
     */
    public static boolean isFull = false;
    public static boolean isBack = true;

    public static void showExit(final Context ct) {
        // Empties the shared list left by an earlier load; it is null until some LoadData has
        // built it.
        if (LoadData.contactList != null) {
            LoadData.contactList.clear();
        }
        try {
            if (isConnectingToInternet(ct)) {
                Random r = new Random();

                isFull = true;
                // An even chance each time: true loads and shows an interstitial right away, false
                // builds the recommendation dialog.
                if (r.nextBoolean()) {
                    // ct must be an Activity; a failed cast is caught by the outer handler and
                    // nothing is shown.
                    new FullAdsClass((Activity) ct, true);
                } else {

                    Log.v("showExit", "Bat dau");
                    final Dialog dialog = new Dialog(ct);
                    Log.v("showExit", "Khoi tao dialog");
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    // A transparent window background means only the layout's own views are drawn.
                    dialog.getWindow().setBackgroundDrawable(
                            new ColorDrawable(Color.TRANSPARENT));
                    Log.v("showExit", "setBackground");
                    dialog.setContentView(R.layout.listadmod);
                    Log.v("showExit", "setContentViewDialog");
                    final ListView lv = dialog.findViewById(R.id.lvListApp);
                    Log.v("showExit", "setContentViewListView");
                    String url = "https://api.example/action/get-app.php?package_name=" + ct.getPackageName();

                    Log.v("showExit", "setLink");

                    // The dialog's progress bar is passed in so LoadData can show it during the
                    // fetch and hide it before showList runs.
                    new LoadData(ct, dialog.findViewById(R.id.progressBar1)) {

                        @Override
                        public void showList() {
                            Log.v("showExit", "Request");
                            dialog.findViewById(R.id.ll_list).setVisibility(View.VISIBLE);
                            String sysLanguage = Locale.getDefault().getLanguage();
                            Log.e("ngon ngu", "ngon ngu: " + sysLanguage);
                            boolean bLanguage = false;
                            // Only a Vietnamese system language sets the flag passed to
                            // AdapterList.
                            if (sysLanguage.equals("vi")) {
                                bLanguage = true;
                            }
                            lv.setAdapter(new AdapterList(this.ct, contactList, bLanguage));
                        }
                    }.execute(url);

                    lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                        @SuppressLint("NewApi")
                        @Override
                        public void onItemClick(AdapterView<?> arg0, View arg1,
                                                int arg2, long arg3) {

                            // A missing or non-numeric app_type leaves 0, so such entries open the
                            // store page.
                            int app_type = 0;
                            try {
                                app_type = Integer.parseInt(LoadData.contactList.get(arg2).getApp_type());
                            } catch (Exception e) {

                            }
                            try {
                                // Type 0 opens the store page for the package, type 3 opens
                                // urlfile in the YouTube app, and any other type opens urlfile in
                                // whatever app can view it.
                                if (app_type == 0) {
                                    Log.d("onClick Item", "click Quang Cao");
                                    String url = "market://details?id="
                                            + LoadData.contactList.get(arg2).getPackage_name();
                                    Intent storeIntent = new Intent(Intent.ACTION_VIEW);
                                    storeIntent.setData(Uri.parse(url));
                                    Log.e("namePakage", LoadData.contactList.get(arg2).getPackage_name());
                                    ct.startActivity(storeIntent);
                                } else if (app_type == 3) {
                                    Intent yt = new Intent(Intent.ACTION_VIEW, Uri.parse(LoadData.contactList
                                            .get(arg2).getUrlFile()));
                                    yt.setPackage("com.google.android.youtube");
                                    ct.startActivity(yt);
                                } else {
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setData(Uri.parse(LoadData.contactList.get(arg2)
                                            .getUrlFile()));
                                    ct.startActivity(intent);
                                }
                            } catch (Exception e) {
                                // Fallback for any failure above. If it fails too, the click
                                // does nothing.
                                try {
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setData(Uri.parse(LoadData.contactList.get(arg2)
                                            .getUrlFile()));
                                    ct.startActivity(intent);
                                } catch (Exception e2) {
                                }
                            }
                        }
                    });


                    TextView tv_close = dialog.findViewById(R.id.tv_close);
                    // Closing exits the app rather than only dismissing the dialog.
                    tv_close.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            exitApp(ct);
                        }
                    });

                    ((TextView) dialog.findViewById(R.id.tv_title)).setText("Recommend apps");
                    dialog.show();
                }

            } else {

                // Offline, neither the ad nor the list can load, so the app exits directly.
                exitApp(ct);

            }
        } catch (Exception e) {

        }

    }

    /**
     * The home intent is sent before System.exit so the user lands on the launcher;
     * FLAG_ACTIVITY_NEW_TASK lets a context that is not an Activity start it.
     */
    public static void exitApp(Context ct) {
        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ct.startActivity(startMain);
        System.exit(0);
    }

    /**
     * Returns true if any network reports CONNECTED, and false when the service or its list is
     * null or none is connected.
     */
    public static boolean isConnectingToInternet(Context ct) {
        ConnectivityManager connectivity = (ConnectivityManager) ct
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null)
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
        }
        return false;
    }

}
