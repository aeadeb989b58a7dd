/*
 * Fetches a JSON list of apps in the background, using a string cached in shared preferences first
 * and going to the network only when that string is empty. doInBackground parses each entry of the
 * results array into an Appinfo1 in the static contactListTemp. onPostExecute then runs buildList,
 * which fills the static contactList, and calls the subclass's showList. buildList puts the
 * priority-1 apps first, then adds other apps in random order until at least five are listed,
 * skipping the running app's own package in both passes. Both lists are static, so each load
 * replaces the results of the one before.
 */
package com.tortator;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the app list in the background, then builds contactList on the UI thread. Subclasses
 * fill the view in showList.
 */
public abstract class LoadData extends AsyncTask<String, Void, Void> {

    private static final String ticon = "icon";
    /**
     * ticon_72 holds the same key as ticon, and tnumber_ratings the same key as trating, so each
     * pair reads one JSON field.
     */
    private static final String ticon_72 = "icon";
    private static final String tpackage_name = "package_name";
    private static final String tcategory = "category";
    private static final String tcat_int = "cat_int";
    private static final String tcat_key = "cat_key";
    private static final String tcat_type = "cat_type";
    private static final String tapp_type = "app_type";
    private static final String tdescription = "description";
    private static final String tdownloads = "downloads";
    private static final String turlfile = "urlfile";
    private static final String trating = "rating";
    private static final String tsize = "size";
    private static final String ttitle = "title";
    private static final String tversion = "version";
    private static final String twebsite = "website";
    private static final String tdeveloper = "developer";
    private static final String tnumber_ratings = "rating";
    private static final String tscreenshots = "screenshots";
    private static final String tcontent_rating = "content_rating";
    private static final String tmarket_url = "market_url";
    private static final String tpriority = "priority";
    public static ArrayList<Appinfo1> contactList;
    /**
     * Reset by each constructor; buildList removes the priority-1 entries it moves into
     * contactList.
     */
    private static ArrayList<Appinfo1> contactListTemp;
    private ProgressBar progressBar;
    String id;
    JSONArray contacts = null;
    Context ct;

    public LoadData(Context ct, ProgressBar progressBar) {
        this.ct = ct;
        contactListTemp = new ArrayList<Appinfo1>();
        this.progressBar = progressBar;
    }

    /**
     * Runs on the UI thread before doInBackground, so the bar is visible during the fetch.
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the string stored under vitri in the preferences file named after the package, or
     * defaultValue when nothing is stored there.
     */
    public String readCache(String defaultValue, Context ct) {

        SharedPreferences pre = ct.getSharedPreferences(ct.getPackageName(), Context.MODE_PRIVATE);

        return pre.getString("vitri", defaultValue);

    }

    @Override
    protected Void doInBackground(String... urls) {
        String jsonStr = readCache("", ct);
        // A non-empty cached string skips the network; a failed fetch is swallowed and jsonStr
        // keeps its value.
        if (jsonStr.length() < 1) {
            try {
                ServiceHandler sh = new ServiceHandler();
                jsonStr = sh.makeServiceCall(urls[0], ServiceHandler.GET);
                Log.e("vao day", urls[0]);
            } catch (Exception e) {
            }
        }


        // Any JSONException, including a missing field in one entry, ends the whole loop; entries
        // parsed before it stay in contactListTemp.
        if (jsonStr != null) {
            try {
                JSONObject jsonObj = new JSONObject(jsonStr);
                // Getting JSON Array node
                contacts = jsonObj.getJSONArray("results");
                Log.e("ServiceHandler", "Couldn't get any data from the url" + jsonStr);
                // looping through All Contacts
                for (int i = 0; i < contacts.length(); i++) {
                    JSONObject contact = contacts.getJSONObject(i);
                    String package_name = contact.getString(tpackage_name);
                    String category = contact.getString(tcategory);
                    String cat_int = contact.getString(tcat_int);
                    String cat_key = contact.getString(tcat_key);
                    String cat_type = contact.getString(tcat_type);
                    String apptype = contact.getString(tapp_type);
                    String description = contact.getString(tdescription);
                    String downloads = contact.getString(tdownloads);
                    String urlfile = contact.getString(turlfile);
                    String rating = contact.getString(trating);
                    // size is the only optional field: when it is missing, the default string is
                    // kept and parsing goes on.
                    String size = "100000";
                    try {
                        size = contact.getString(tsize);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String title = contact.getString(ttitle);
                    String version = contact.getString(tversion);
                    String website = contact.getString(twebsite);
                    String developer = contact.getString(tdeveloper);
                    String number_ratings = contact.getString(tnumber_ratings);
                    String icon = contact.getString(ticon);
                    String icon_72 = contact.getString(ticon_72);
                    String market_url = contact.getString(tmarket_url);
                    // A non-numeric priority throws JSONException, like a missing field.
                    int priority = contact.getInt(tpriority);
                    JSONArray jscreenshots = contact.getJSONArray(tscreenshots);
                    ArrayList<String> screenshots = new ArrayList<String>();
                    for (int j = 0; j < jscreenshots.length(); j++)
                        screenshots.add(jscreenshots.getString(j));

                    contactListTemp.add(new Appinfo1(package_name, category, cat_int, cat_key, apptype, "4",
                            description, downloads, urlfile, rating, size, screenshots, title, version, website,
                            developer, number_ratings, icon, icon_72, market_url, priority));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            Log.e("ServiceHandler", "Couldn't get any data from the url");
        }

        return null;
    }

    public abstract void showList();

    @Override
    protected void onPostExecute(Void result) {
        // Runs on the UI thread, so buildList and showList can touch views. contactList is rebuilt
        // before showList reads it.
        super.onPostExecute(result);
        // Hide the progress bar
        progressBar.setVisibility(View.INVISIBLE);
        buildList();
        showList();
    }

    /**
     * The first pass moves each priority-1 entry other than this app into contactList. Removing an
     * entry shifts the later ones down, so i-- keeps the next entry from being skipped: with
     * [A(1), B(0), C(1)], A moves, B lands at index 0 and is checked next, then C moves.
     */
    void buildList() {
        contactList = new ArrayList<Appinfo1>();
        try {
            for (int i = 0; i < contactListTemp.size(); i++) {
                Appinfo1 tmp = contactListTemp.get(i);
                if (tmp.getPriority() == 1) {

                    if (!tmp.getPackage_name().equals(ct.getPackageName())) {
                        contactList.add(tmp);
                        contactListTemp.remove(tmp);
                        i--;
                    }
                }
            }
        } catch (Exception e) {
        }
        // The second pass walks the remaining entries in random order, skipping this app. The size
        // check comes after each add, so when the first pass already gave five or more, one more
        // entry is still added. The loop ends at the break, or when order runs out and the index
        // exception is caught; with no entries left, that happens at once.
        try {
            ListRandom listRandom = new ListRandom();
            int[] order=listRandom.randomPermutation(contactListTemp.size());
            int i=0;

            // fill up with random entries until five apps are listed; running out of entries ends it via the exception
            while (true){

                Appinfo1 tmp=contactListTemp.get(order[i]);
                if(!tmp.getPackage_name().equals(ct.getPackageName()))
                    contactList.add(tmp);
                i++;

                if(contactList.size()>=5) break;


            }


        } catch (Exception e) {
        }

    }
}
