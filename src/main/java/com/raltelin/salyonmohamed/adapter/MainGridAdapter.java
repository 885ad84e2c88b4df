/*
 * Binds a grid of cards, each showing a title, a caption and an image loaded through Glide, and
 * reports taps to the click listener given to the constructor. That listener is of the type
 * declared in MainListAdapter, not the interface nested here.
 */
package com.raltelin.salyonmohamed.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.raltelin.salyonmohamed.R;
import com.raltelin.salyonmohamed.slider.MainListAdapter;

/**
 * Grid of titled, captioned images; the three arrays are read by the same index and mTitles sets
 * the count.
 */
public class MainGridAdapter extends RecyclerView.Adapter<MainGridAdapter.RecyclerViewHolder> {
    /**
     * Used only for Glide.with; inflation uses the parent's context instead.
     */
    private Context mcontext;
    private final String[] mTitles;
    private final int[] myimage;
    private final String[] mDes;
    private MainListAdapter.OnItemClickListener mOnItemClickListener;

    public MainGridAdapter(Context c, String[] mTitles,String[] mDes, int[] myimage, MainListAdapter.OnItemClickListener mOnItemClickListener) {
        mcontext = c;
        this.mTitles = mTitles;
        this.myimage = myimage;
        this.mDes = mDes;
        this.mOnItemClickListener = mOnItemClickListener;


    }

    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private final TextView txt;
        private final ImageView imageView;
        private final TextView textViewDes;
        public View container;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            container = itemView;

            txt = (TextView) itemView.findViewById(R.id.txt);
            imageView = (ImageView) itemView.findViewById(R.id.flag);
            textViewDes = itemView.findViewById(R.id.txtDes);

        }

    }

    @NonNull
    @Override
    public MainGridAdapter.RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent's context keeps the parent's theme; attachToRoot is false
        // because RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mobile, parent, false);
        final RecyclerViewHolder viewHolder = new RecyclerViewHolder(view);
        // Set once per holder. The position is read at click time, so it stays correct after
        // rebinding, and it is RecyclerView.NO_POSITION (-1) if the item was removed.
        viewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(v, viewHolder.getAdapterPosition());

            }
        });

        return viewHolder;

    }

    @Override
    public void onBindViewHolder(MainGridAdapter.RecyclerViewHolder holder, int position) {
        holder.txt.setText(mTitles[position]);
        holder.textViewDes.setText(mDes[position]);
        // myimage holds drawable resource ids. Glide shows R.drawable.loading until the image is
        // ready, and it replaces any earlier request on the same ImageView when a holder is
        // rebound.
        Glide.with(mcontext).load(myimage[position]).placeholder(R.drawable.loading).into(holder.imageView);


    }


    @Override
    public int getItemCount() {
        // mDes and myimage must be at least as long as mTitles.
        return mTitles.length;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
