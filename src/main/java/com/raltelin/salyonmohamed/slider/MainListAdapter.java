package com.raltelin.salyonmohamed.slider;

import android.view.View;

/**
 * Holds the click listener type that MainGridAdapter reports its taps through.
 */
public class MainListAdapter {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
