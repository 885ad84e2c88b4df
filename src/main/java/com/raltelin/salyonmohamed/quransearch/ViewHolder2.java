package com.raltelin.salyonmohamed.quransearch;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The holder type of Quran_Save_Adapter; ItemViewHolder2 and AdViewHolder2 extend it.
 */
public class ViewHolder2 extends RecyclerView.ViewHolder {

    public ViewHolder2(View itemView) {
        super(itemView);
    }
}
