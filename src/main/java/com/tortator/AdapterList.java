package com.tortator;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.oplai.oplailybrary.R;

import java.util.ArrayList;

/**
 * Rows of the recommended apps: each shows the app's title and description.
 */
public class AdapterList extends BaseAdapter {

    /**
     * The list is kept as passed, not copied, so a caller that changes it must call
     * notifyDataSetChanged before the rows follow.
     */
    private final ArrayList<Appinfo1> apps;
    private final LayoutInflater inflater;

    /**
     * The language flag is taken as ShowExit passes it; the rows show the server's text as it is.
     */
    public AdapterList(Context context, ArrayList<Appinfo1> apps, boolean bLanguage) {
        this.apps = apps;
        this.inflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return apps.size();
    }

    public Object getItem(int position) {
        return apps.get(position);
    }

    public long getItemId(int position) {
        // The id is the position, so ids are not stable when the list changes.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused. Inflating against the parent without attaching it gives the
        // row the parent's layout params and leaves adding it to the list.
        View row = convertView != null ? convertView : inflater.inflate(R.layout.item_app, parent, false);
        Appinfo1 app = apps.get(position);
        ((TextView) row.findViewById(R.id.tv_app_title)).setText(app.getTitle());
        ((TextView) row.findViewById(R.id.tv_app_description)).setText(app.getDescription());
        return row;
    }
}
