/*
 * A row holder that only passes its view up to ViewHolder2.
 */
package com.raltelin.salyonmohamed.quransearch;

import android.view.View;

class AdViewHolder2 extends ViewHolder2 {

    public AdViewHolder2(View itemView) {
        super(itemView);

    }
}
