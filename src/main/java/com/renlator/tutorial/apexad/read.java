/*
 * Shows one entry of a string array as a title plus an HTML page from the app's assets, with next
 * and previous buttons. settingView reads the array resource id and the starting index from the
 * intent extras "ten" and "vt", both sent as strings, and k then tracks the current index.
 * loadPage loads assets/<Config.urlFile>/<index>.html into the web view, so each array entry needs
 * a page file named by its index.
 */
package com.renlator.tutorial.apexad;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.tortator.AdsClass;
import com.tortator.Config;

public class read extends FragmentActivitiApps1pro {
	TextView title;
	String[] arr;
	int k;
	String nameforder;
	Context ct;
	int vt;
	TextView tv_stt;
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@SuppressLint("NewApi")
	void loadPage(int vt) {
		WebView wv = findViewById(R.id.read);
		wv.loadUrl("file:///android_asset/"+ Config.urlFile+"/" + vt+ ".html");
		wv.getSettings().setBuiltInZoomControls(true);
		wv.getSettings().setDisplayZoomControls(false);
	}
	@Override
	protected int getLayoutID() {
		return R.layout.read;
	}
	@Override
	protected void settingView() {

		new AdsClass(this, "2", "1.0",R.id.admob);
		// Integer.parseInt throws if the extra is missing or not a number; the adapter sends it as
		// the resource id in text form.
		int arrayId = Integer.parseInt(getIntent().getStringExtra("ten"));
		title = findViewById(R.id.tv_title);
		tv_stt=findViewById(R.id.tv_stt);
		// The title size is fixed at 26 sp; the width, height and density read below are only
		// logged.
		float ts = 26;
		Log.d("SIZE", "26");
		// get the display dimensions
		Display display = getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();
		Log.d("width", width + "");
		Log.d("height", height + "");

		title.setTextSize(ts);

		// get the screen density
		float scale = getResources().getDisplayMetrics().density;
		Log.d("SIZE", scale + "");

        arr=getResources().getStringArray(arrayId);

		nameforder = getIntent().getStringExtra("nameforder");
		vt = Integer.parseInt(getIntent().getStringExtra("vt"));
		k = vt;
        // The counter shows the current index over the last index, e.g. 0/9 for a ten-item array.
        tv_stt.setText(k+"/"+(arr.length-1));
		title.setText(arr[vt]);
		loadPage(vt);
		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				read.this.onBackPressed();

			}
		});

		// click nut share
		findViewById(R.id.im_chiase).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent emailIntent = new Intent(Intent.ACTION_SEND);
				emailIntent.setType("text/plain");
				emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
				emailIntent
						.putExtra(
								Intent.EXTRA_TEXT,
								"https://play.google.com/store/apps/details?id="
										+ getPackageName());
				startActivity(emailIntent);
			}
		});

		findViewById(R.id.im_next).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// k is clamped to the last index, so pressing next on the final entry reloads the
				// same page.
				k++;
				if (k >= arr.length) {
					k = arr.length - 1;
				}
				title.setText(arr[k]);
				loadPage(k);
                tv_stt.setText(k+"/"+(arr.length-1));
			}
		});
		findViewById(R.id.im_back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// k stops at 0, so pressing previous on the first entry reloads it.
				k--;
				if (k <= 0) {
					k = 0;
				}
				title.setText(arr[k]);
				loadPage(k);
                tv_stt.setText(k+"/"+(arr.length-1));
			}
		});
	}

}
