/*
 * Lists audio entries by title, and each row has a play button and a download button. Their taps
 * go to two separate listeners supplied at construction. Binding sets the title and hides the
 * download button when a file for that row position already exists in the public Downloads folder,
 * which ties stored files to list order. Click handlers are attached once per holder and look up
 * the position only when tapped.
 */
package com.raltelin.salyonmohamed.adapter;

import android.content.Context;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raltelin.salyonmohamed.R;

import java.io.File;
import java.util.List;

public class AzkarMusicAdapter extends RecyclerView.Adapter<AzkarMusicAdapter.MyHolder> {

    private final List<String> txt;
    public static Context context;

    private OnItemClickListener mOnItemClickListener;
    private OnItemClickListener2 mOnItemClickListenerDownload;


    public AzkarMusicAdapter(Context context, List<String> txt,
                             OnItemClickListener mOnItemClickListener,
                             OnItemClickListener2 mOnItemClickListenerDownload) {
        this.context = context;
        this.mOnItemClickListener = mOnItemClickListener;
        this.mOnItemClickListenerDownload = mOnItemClickListenerDownload;
        this.txt = txt;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final View view = LayoutInflater.from(context).inflate(R.layout.rings_item, parent, false);
        final MyHolder viewHolder = new MyHolder(view);
        viewHolder.play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The play tap passes the tapped image view, not the whole row, together with the
                // holder's position at tap time.
                mOnItemClickListener.onItemClick(v, viewHolder.getAdapterPosition());
            }
        });

        viewHolder.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view held as share carries the download action, and its tap goes to
                // onItemDownload on the second listener.
                mOnItemClickListenerDownload.onItemDownload(v, viewHolder.getAdapterPosition());
            }
        });



        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        // Holders never return to the recycle pool, so a download button hidden here is never
        // carried over to a different row's content.
        holder.setIsRecyclable(false);
        holder.ringsTxt.setText(txt.get(position));

        File sdCard = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // The file name is built from the row index, so row 0 checks file_azkar_music_0.mp3 and
        // row 2 checks file_azkar_music_2.mp3. Reordering the titles changes which row finds which
        // file.
        File file = new File(sdCard, "file_azkar_music_" + position + ".mp3");
        // Only the hide case is handled. A fresh holder starts with the layout's own visibility
        // for the button.
        if (file.exists()) {
            holder.share.setVisibility(View.INVISIBLE);
        }

    }

    String[] urlArray = {
            "https://media.example/s/file_morning.mp3?raw=1",
            "https://media.example/s/file_evening.mp3?raw=1",
            "https://media.example/s/file_roqia.mp3?raw=1",
    };


    @Override
    public int getItemCount() {

        return txt.size();
    }

    // define interface
    public interface OnItemClickListener {

        void onItemClick(View view, int position);
    }


    /**
     * This is a separate interface, so the download callback can be supplied apart from the play
     * callback.
     */
    public interface OnItemClickListener2 {

        void onItemDownload(View view, int position);
    }

    public static class MyHolder extends RecyclerView.ViewHolder {
        TextView ringsTxt;
        ImageView share, play;
        public View container;


        public MyHolder(View container) {
            super(container);
            this.container = container;
            ringsTxt = (TextView) container.findViewById(R.id.ringsName);
            share = container.findViewById(R.id.share);
            play = container.findViewById(R.id.playMusic);

        }
    }
}
