/*
 * Lists title and URL pairs, each row with a download button whose visibility depends on whether
 * the file already sits in the download folder. txt supplies the titles and the row count, and
 * txt2 the URL at the same index, so txt2 must be at least as long as txt. Taps on a row and on
 * its download button go to the two listeners passed to the constructor, together with the
 * holder's adapter position.
 */
package com.raltelin.salyonmohamed.adapter;

import android.content.Context;
import android.net.Uri;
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

public class ListAdapter extends RecyclerView.Adapter<ListAdapter.MyHolder> {

    public Context context;
    private final List<String> txt;
    private final List<String> txt2;


    public static final int REQUEST_WRITE_PERMISSION = 52;


    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemClickListener2 {
        void onItemDownload(View view, int position);
    }

    private OnItemClickListener mOnItemClickListener;
    private OnItemClickListener2 mOnItemClickListenerDownload;


    public static class MyHolder extends RecyclerView.ViewHolder {

        public View container;

        TextView title, url;
        ImageView downV;

        public MyHolder(View view) {
            super(view);

            container = view;

            title = (TextView) view.findViewById(R.id.txt);
            url = (TextView) view.findViewById(R.id.txt2);
            downV = (ImageView) view.findViewById(R.id.downVideo);
        }

    }

    public ListAdapter(Context context, List<String> txt, List<String> txt2, OnItemClickListener mOnItemClickListener, OnItemClickListener2 mOnItemClickListenerDownload) {

        this.context = context;
        this.mOnItemClickListener = mOnItemClickListener;
        this.mOnItemClickListenerDownload = mOnItemClickListenerDownload;
        this.txt = txt;
        this.txt2 = txt2;

    }


    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.recycle_item, parent, false);
        // Listeners are set once per holder and read the position at click time;
        // getAdapterPosition gives RecyclerView.NO_POSITION (-1) if the row has left the adapter,
        // and that value is passed on unchanged.
        final MyHolder viewHolder = new MyHolder(view);
        viewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(v, viewHolder.getAdapterPosition());

            }
        });
        viewHolder.downV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListenerDownload.onItemDownload(v, viewHolder.getAdapterPosition());

            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final MyHolder myHolder, final int position) {

        // Rows are never recycled, so each bind starts from a freshly inflated layout, and the
        // button keeps the layout's visibility unless the check below changes it.
        myHolder.setIsRecyclable(false);


        myHolder.title.setText(txt.get(position));

        myHolder.url.setText(txt2.get(position));
        String videourl = txt2.get(position);
        Uri uri = Uri.parse(videourl);
        // The last path segment of the URL; for a path ending in /media/clip.mp4 this is clip.mp4.
        String filename = uri.getLastPathSegment();

        String storagePath = Environment.getExternalStorageDirectory().getPath();
        // The expected local copy: the external storage root, then /download/, then that name,
        // e.g. <root>/download/clip.mp4.
        String videodown =storagePath+"/download/"+filename;

        Uri uriagain = Uri.parse(videodown);
        // Parsing the local path yields the same last segment again, clip.mp4.
        String filename2 = uriagain.getLastPathSegment();
        // Hide the download button when the file is already in the download folder
        if(new File(videodown).exists()){
            Uri shownUri = Uri.parse(myHolder.url.getText().toString());
            String shownFilename = shownUri.getLastPathSegment();

            // shownFilename comes from the URL text just set on this row, so with the file present
            // the two names agree and the button is hidden.
            if(shownFilename .equals(filename2)){
                myHolder.downV.setVisibility(View.GONE);
            }
            else {
                myHolder.downV.setVisibility(View.VISIBLE);
            }
        }



    }






    @Override
    public int getItemCount() {

        // The row count follows txt.
        return txt.size();
    }


}
