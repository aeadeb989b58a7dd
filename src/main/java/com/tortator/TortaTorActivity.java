package com.tortator;

import android.app.Activity;
import android.os.Bundle;

/**
 * Base of the app's screens: sets the layout that getLayoutID gives, then lets the screen set up
 * its views in settingView.
 */
public abstract class TortaTorActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Activity requires super.onCreate to be called first.
        super.onCreate(savedInstanceState);
        // The layout must be set before settingView, or findViewById there finds nothing.
        setContentView(getLayoutID());
        settingView();
    }

    protected abstract int getLayoutID();

    protected abstract void settingView();
}
