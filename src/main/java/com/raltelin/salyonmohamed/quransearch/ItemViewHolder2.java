/*
 * Looks up, once per row inflated from quran_save_layout, the text views, icons and tool layout
 * that Quran_Save_Adapter fills and wires on every bind, so binding never searches the view tree
 * again. Each field is found by id in the constructor, and findViewById gives null for an id the
 * layout lacks.
 */
package com.raltelin.salyonmohamed.quransearch;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.raltelin.salyonmohamed.R;

class ItemViewHolder2 extends ViewHolder2{

    TextView txtQuran;
    TextView ayaNum;
    TextView souraName;
    TextView gozaa;
     TextView txtTafseer;
    ImageView copyAya;
    ImageView playMusic;

    ImageView shareAya;
    /**
     * Shown or hidden as a whole by the adapter according to Quran_Save_Adapter.isToolLayoutOpen.
     */
    LinearLayout toolLayout;

    ItemViewHolder2(@NonNull View itemView) {
        super(itemView);

        txtQuran = itemView.findViewById(R.id.txtQuran);
        ayaNum = itemView.findViewById(R.id.ayanum);
        gozaa = itemView.findViewById(R.id.gozaa);
        souraName = itemView.findViewById(R.id.souraname);
        txtTafseer = itemView.findViewById(R.id.txtTafseer);
        playMusic = itemView.findViewById(R.id.playMusic);
        copyAya = itemView.findViewById(R.id.copyAya);
        toolLayout = itemView.findViewById(R.id.layoutTools);
        // The share icon is looked up under the id shar.
        shareAya = itemView.findViewById(R.id.shar);


    }
}
