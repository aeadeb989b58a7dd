package com.tortator;

import java.util.ArrayList;

/**
 * One recommended app, as LoadData reads it from the server's JSON. Only the fields that the app
 * reads are kept.
 */
public class Appinfo1 {

    /**
     * All fields are final, so an app's data never changes after LoadData builds it.
     */
    private final String package_name;
    private final String app_type;
    private final String description;
    private final String urlFile;
    private final String title;
    /**
     * This is an int, so the server's priority text must be numeric. ExitTest shows that an empty
     * value ends the list at that app.
     */
    private final int priority;

    /**
     * Takes every field the server lists but keeps only the six above. The others are dropped.
     */
    public Appinfo1(String package_name, String category, String cat_int, String cat_key, String app_type,
                    String content_rating, String description, String downloads, String urlFile, String rating,
                    String size, ArrayList<String> screenshots, String title, String version, String website,
                    String developer, String number_ratings, String icon, String icon_72, String market_url,
                    int priority) {
        this.package_name = package_name;
        this.app_type = app_type;
        this.description = description;
        this.urlFile = urlFile;
        this.title = title;
        this.priority = priority;
    }

    public String getPackage_name() {
        return package_name;
    }

    /**
     * 0 opens the store page, 3 the url in YouTube, any other value the url.
     */
    public String getApp_type() {
        return app_type;
    }

    public String getDescription() {
        return description;
    }

    public String getUrlFile() {
        return urlFile;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Apps with priority 1 are listed first.
     */
    public int getPriority() {
        return priority;
    }
}
