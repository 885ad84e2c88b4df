/*
 * Fills grid cells from three parallel arrays of titles, descriptions and image resource ids. It
 * reuses the recycled cell view when one is given and inflates the mobile layout otherwise.
 */
package com.raltelin.salyonmohamed.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltelin.salyonmohamed.R;

public class gridAdapter extends BaseAdapter {
    private final String[] mTitles;
    private final String[] mDes;
    private final int[] myimage;
    private Context context;
    TextView textView,textViewDes;
    ImageView imageView;
    public gridAdapter(Context c, String[] titles, String[] descriptions, int[] images) {
        context = c;
        mTitles=titles;
        mDes=descriptions;
        myimage=images;
    }
    public int getCount() {
        // The count follows mTitles, so mDes and myimage must be at least as long.
        return mTitles.length;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }
    /**
     * No item object or stable id is offered: getItem returns null and every id is 0.
     */
    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            LayoutInflater inf  = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView=inf.inflate(R.layout.mobile,null);
        }

         // The views are looked up on every call and stored in fields, so the fields hold the
         // views of the last cell drawn.
         textView = (TextView) convertView.findViewById(R.id.txt);
        textViewDes = (TextView) convertView.findViewById(R.id.txtDes);
         imageView = (ImageView) convertView.findViewById(R.id.flag);
        textView.setText(mTitles[position]);
        textViewDes.setText(mDes[position]);
        imageView.setImageResource(myimage[position]);



        return convertView;
    }

}
