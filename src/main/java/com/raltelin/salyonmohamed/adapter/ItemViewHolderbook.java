/*
 * Holds one bookmark row's views, looked up once by id: a text, a count label, five icons and the
 * row's layout. It is the holder type of RV_AdapterForAddandBookmark, which reads these
 * package-private fields directly.
 */
package com.raltelin.salyonmohamed.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raltelin.salyonmohamed.R;

class ItemViewHolderbook extends RecyclerView.ViewHolder {

    TextView textView;
    /**
     * Each icon's picture is set by the adapter from the row's data, and imageface acts there as
     * the bookmark toggle.
     */
    ImageView imageshare,imagecopy,imageface,imagewhats,imagemessenger;
    LinearLayout layoutofitem;
    TextView textViewcount;

    ItemViewHolderbook(View itemView) {
        super(itemView);

        textView = (TextView) itemView.findViewById(R.id.txt);
        textViewcount = (TextView) itemView.findViewById(R.id.numbercount);
        imageshare = (ImageView) itemView.findViewById(R.id.shar);
        imagecopy = (ImageView) itemView.findViewById(R.id.cop);
        imageface = (ImageView) itemView.findViewById(R.id.face);
        imagewhats = (ImageView) itemView.findViewById(R.id.whats);
        imagemessenger = (ImageView) itemView.findViewById(R.id.messenger);
        layoutofitem = (LinearLayout) itemView.findViewById(R.id.layoutofitem);

    }
}
