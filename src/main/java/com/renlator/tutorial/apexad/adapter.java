/*
 * Backs a list view with titles read from a string-array resource and narrows them by a search
 * string. The constructor copies the array into two lists: mStringList holds what is shown and is
 * rebuilt by filter, while mStringFilterList keeps the full list in its original order. Tapping a
 * row opens read, passing the array resource id and the row's index in the full list, so a row
 * picked from filtered results still opens the matching entry.
 */
package com.renlator.tutorial.apexad;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

@SuppressLint("NewApi")
public class adapter extends BaseAdapter {
	Context ct;
	
	private LayoutInflater mInflater;
	public ArrayList<String> mStringList=new ArrayList<String>();
	private ArrayList<String> mStringFilterList;
	String nameforder="";
	int narr=0;
	/**
	 * arr must be a string-array resource id; it is kept in narr and forwarded to read as text.
	 */
	public adapter(Context context,int arr,String namefolder) {
		this.ct=context;
		String[] sarr=ct.getResources().getStringArray(arr);
		mStringList.clear();
		for (String string : sarr) {
			mStringList.add(string);
		}
		
		mStringFilterList = new ArrayList<String>();
		mStringFilterList.addAll(mStringList);
		mInflater = LayoutInflater.from(context);
		nameforder=namefolder;
		narr=arr;
	}

	public int getCount() {
		return mStringList.size();
	}

	public Object getItem(int arg0) {
		return mStringList.get(arg0);
	}

	public long getItemId(int arg0) {
		return arg0;
	}

	private class Holder {
		TextView nameTv;
		
	}

	public View getView(final int position, View arg1, ViewGroup arg2) {
		Holder viewHolder = null;
		if (arg1 == null) {
			viewHolder = new Holder();
			arg1 = mInflater.inflate(R.layout.item, null);
			viewHolder.nameTv =  arg1.findViewById(R.id.tv_item_truyen);
			arg1.setTag(viewHolder);
		} else {
			viewHolder = (Holder) arg1.getTag();
		}
		viewHolder.nameTv.setText(mStringList.get(position));
		arg1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent tt = new Intent(ct, read.class);
				tt.putExtra("ten", "" + narr);
				// position indexes the filtered list, so the title is mapped back to the full
				// list; e.g. if only the fourth title matches, position is 0 but vt is 3.
				tt.putExtra("vt", "" + indexInFullList(mStringList.get(position)));
				tt.putExtra("nameforder", nameforder);
				Log.e("position", "position: "+position);
				ct.startActivity(tt);
				
			}
		});
		return arg1;
	}

	public void filter(String charText) {
		// Matching is a case-insensitive substring test in the default locale, and an empty query
		// restores every title in its original order.
		charText = charText.toLowerCase(Locale.getDefault());
		mStringList.clear();
		Log.e(mStringList.size()+"", mStringFilterList.size()+"");
		if (charText.length() == 0) {
			mStringList.addAll(mStringFilterList);
		} else {
			for (String wp : mStringFilterList) {
				if (wp.toLowerCase(Locale.getDefault()).contains(charText)) {
					mStringList.add(wp);
				}
			}
		}
		notifyDataSetChanged();
	}
	/**
	 * Returns the first index whose title equals the given one, or 0 if none does, so duplicate
	 * titles all map to the first.
	 */
	int indexInFullList(String title){
		for (int i = 0; i < mStringFilterList.size(); i++) {
			if (title.equals(mStringFilterList.get(i))) {
				return i;
			}
		}
		return 0;
	}
}
