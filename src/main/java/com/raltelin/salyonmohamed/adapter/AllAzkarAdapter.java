/*
 * Shows a list of strings in a RecyclerView, one azkar_all_item row per entry, and passes a tap on
 * a row to the listener given at construction. Each holder's click handler is attached once in
 * onCreateViewHolder, and onBindViewHolder only puts the text for that position into the row.
 */
package com.raltelin.salyonmohamed.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raltelin.salyonmohamed.R;

import java.util.List;

public class AllAzkarAdapter extends RecyclerView.Adapter<AllAzkarAdapter.MyHolder> {

    /**
     * The list reference is kept as given. Its size is the item count, so the caller's list must
     * stay in step with what is shown.
     */
    private final List<String> txt;
    public static Context context;

    private OnItemClickListener mOnItemClickListener;

    public AllAzkarAdapter(Context context, List<String> txt, OnItemClickListener mOnItemClickListener) {
        this.context = context;
        this.mOnItemClickListener = mOnItemClickListener;
        this.txt = txt;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final View view = LayoutInflater.from(context).inflate(R.layout.azkar_all_item, parent, false);
        final MyHolder viewHolder = new MyHolder(view);
        viewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens rather than when the holder is
                // created, so it follows the row's current place. It can be
                // RecyclerView.NO_POSITION (-1) while the row is being removed.
                mOnItemClickListener.onItemClick(view, viewHolder.getAdapterPosition());

            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        // The holder is kept out of the recycle pool, so RecyclerView creates new holders instead
        // of reusing this one for other rows.
        holder.setIsRecyclable(false);

        holder.txt_azkar.setText(txt.get(position));

    }



    @Override
    public int getItemCount() {

        return txt.size();
    }

    // define interface
    public interface OnItemClickListener {

        void onItemClick(View view, int position);
    }

     public static class MyHolder extends RecyclerView.ViewHolder {

        public View container;
        TextView txt_azkar;



        public MyHolder(View container) {
            super(container);
            this.container = container;
            txt_azkar=(TextView)container.findViewById(R.id.txt);
        }
    }
}
