/*
 * Runs the main screen, which lists titles from the list string array and has a search box that
 * filters them as the user types. settingView sets up ads, the share button, the adapter and the
 * search box. Each edit passes the lowercased text to adapter.filter, and the search icon focuses
 * the field and forces the soft keyboard open. Back either exits directly or shows an exit screen,
 * depending on connectivity and the ShowExit.isFull flag, which settingView resets to false.
 */
package com.renlator.tutorial.apexad;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tortator.AdsClass;
import com.tortator.Deckey;
import com.tortator.TortaTorActivity;
import com.tortator.ShowExit;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.Locale;

public class list extends TortaTorActivity {
	ImageView im_share;
	adapter listAdapter;
	public static ArrayList<String> arr_conten = new ArrayList<String>();
	TextView tieu, tvtieude;
	int narr = 0;
	String nameforder = "";

	@Override
	public void onBackPressed() {
		 if(ShowExit.isConnectingToInternet(this))
		    {
		        if(ShowExit.isFull)
		            ShowExit.exitApp(list.this);
		 else
		            ShowExit.showExit(list.this);

		 }
		 else
		        {   ShowExit.exitApp(list.this); }
	}

	@Override
	protected int getLayoutID() {
		return R.layout.list;
	}
	InputMethodManager imm;
	@Override
	protected void settingView() {
		ShowExit.isFull=false;
        new AdsClass(this, "2", "1.0",R.id.admob_list);

        String app_id_app="";
        try {
            // The application id is decrypted at run time; if that throws, it stays empty and is
            // still passed to MobileAds.initialize.
            app_id_app=  Deckey.decrypt("qSYQ2MbzGfYfQYSqkGn+x2BQTyVIGnQvj2fOO93fziVQJnqtaKocSwxK2cwCzDui");
        } catch (Exception e) {
            e.printStackTrace();
        }
        MobileAds.initialize(this, app_id_app);
		im_share = findViewById(R.id.share);
		im_share.setOnClickListener(new View.OnClickListener() {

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

		// nameforder is still empty here, so the adapter forwards an empty folder name to read.
		narr = R.array.list;
		ListView lv =  findViewById(R.id.list);
		listAdapter = new adapter(this, narr,nameforder);
		lv.setAdapter(listAdapter);
		listAdapter.notifyDataSetChanged();
		lv.setCacheColorHint(Color.TRANSPARENT);

		mSearchEdt =  findViewById(R.id.editText1);
		mSearchEdt.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Runs after every edit, so the list always reflects the field's current text.
				listAdapter.filter(mSearchEdt.getText()
						.toString().toLowerCase(Locale.getDefault()));

			}
		});
		findViewById(R.id.timkiem).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mSearchEdt.setFocusableInTouchMode(true);
				// imm is assigned at the end of settingView, so it is set before any click can
				// reach this handler.
				imm.showSoftInput(mSearchEdt, 0);
				imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
				mSearchEdt.requestFocus();

			}
		});

		// Asks for the keyboard to be hidden so it stays closed when the screen first opens.
		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(mSearchEdt.getWindowToken(), 0);
	}

	private EditText mSearchEdt;

}
