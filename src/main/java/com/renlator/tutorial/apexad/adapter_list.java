/*
 * Shows a fixed String array as rows of the shared item layout, one row per element.
 */
package com.renlator.tutorial.apexad;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class adapter_list extends BaseAdapter {
    private Context mContext;
    private final String[] items;
    public adapter_list(Context c,String[] items) {
        mContext = c;
        this.items=items;
    }
 
    public int getCount() {
        return items.length;
    }
 
    public Object getItem(int position) {
        // getItem and getItemId return placeholders, null and 0, for every position; the row text
        // comes straight from the array.
        return null;
    }
 
    public long getItemId(int position) {
        return 0;
    }
 
    // inflate a new text row for each item referenced by the Adapter
    public View getView(int position, View convertView, ViewGroup parent) 
    {
        View grid;
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

             // A fresh row is inflated on every call and convertView is not used; passing false
             // leaves attaching the row to the list.
             grid = inflater.inflate(R.layout.item, parent, false);

        TextView nameTv = grid.findViewById(R.id.tv_item_truyen);
        nameTv.setText(items[position]);
          return grid;
    }
}
