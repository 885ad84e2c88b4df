/*
 * Shows a list of titles in rows that each have a play image and a download image, and sends their
 * clicks, with the row's adapter position, to the two listeners passed in. On bind, a row whose
 * file already exists in the public Downloads folder, under a name built from its position, has
 * its download image hidden. Playback and downloading are left to the listeners.
 */
package com.raltelin.salyonmohamed.adapter;

import android.content.Context;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raltelin.salyonmohamed.R;

import java.io.File;
import java.util.List;

public class RamadanMusicAdapter extends RecyclerView.Adapter<RamadanMusicAdapter.MyHolder> {
    private final List<String> txt;
    /**
     * Static, so every instance shares one context, and each new adapter replaces the value set by
     * the one before it.
     */
    public static Context context;
    private OnItemClickListener mOnItemClickListener;
    private OnItemClickListener2 mOnItemClickListenerDownload;
    int numRun=-1;


    public interface OnItemClickListener {
        void onItemClick(View view, int position);

    }
    public interface OnItemClickListener2 {
        void onItemDownload(View view, int position);

    }


    public RamadanMusicAdapter(Context context, List<String> txt, OnItemClickListener onItemClickListener,OnItemClickListener2 mOnItemClickListenerDownload) {
        RamadanMusicAdapter.context = context;
        this.mOnItemClickListener = onItemClickListener;
        this.mOnItemClickListenerDownload = mOnItemClickListenerDownload;

        this.txt = txt;



    }
    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.rings_item, parent, false);

        final MyHolder viewHolder;
        viewHolder = new MyHolder(view);

        // The position is read at click time with getAdapterPosition rather than fixed when the
        // holder is created, so the callback gets the row's current index.
        viewHolder.play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(v, viewHolder.getAdapterPosition());
            }
        });
        viewHolder.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListenerDownload.onItemDownload(v, viewHolder.getAdapterPosition());



            }
        });


        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // Holders are not recycled, so each keeps the views bound for its own row.
        holder.setIsRecyclable(false);

        holder.ringsTxt.setText(txt.get(position));

        File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

        // Row 3, for example, looks for file_ramadan_music_3.mp3, since the name depends only on
        // the position and not on the title text.
        String fileName = "file_ramadan_music_" + position+".mp3";

        File file = new File(path, fileName);
        if (file.exists()) {
            // already downloaded: hide the download button
            holder.share.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    public int getItemCount() {
        return txt.size();
    }

    /**
     * Holds the title text and the two images of one rings_item row.
     */
    public static class MyHolder extends RecyclerView.ViewHolder {
        public View container;
        TextView ringsTxt;
        ImageView share,play;

        public MyHolder(@NonNull View Item)
        {
            super(Item);
            container = Item;
            ringsTxt = (TextView)Item.findViewById(R.id.ringsName);
            share = (ImageView)Item.findViewById(R.id.share);
            play = (ImageView)Item.findViewById(R.id.playMusic);


        }
    }

}
