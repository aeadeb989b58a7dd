package com.tortator;

/**
 * These are mutable statics: a change lasts for the whole process until it is set back, which
 * AdsTest does after each test.
 */
public class Config {

    /**
     * The ad network that FullAdsClass shows: FullAdsClass.Admob (0) or FullAdsClass.StartApp (1).
     * Admob matches FullAdsClass.showFullAds and checkLoaded, which always take the Admob path.
     */
    public static int idAd = FullAdsClass.Admob;

    /**
     * The assets folder that holds one "index.html" page per title of the list.
     */
    public static String urlFile = "pages";
}
