package com.tortator;

public class Deckey {

    /**
     * The arguments are hidden strings that are not decoded here: this always throws, and every
     * caller catches it and goes on with an empty id.
     */
    public static String decrypt(String text) throws Exception {
        throw new Exception("hidden strings are not decoded in this build");
    }
}
