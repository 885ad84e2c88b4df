/*
 * Shows listenData names in a RecyclerView, with a download button and a row tap on each row, plus
 * a search filter. Both click handlers read the int "reader" from the "readerNumber" preferences,
 * pick the matching two-column array from NewReader.ReaderArrayLists, and look up the row's
 * displayed name in column 0 to get an index into that array. The download button turns column 1
 * into a URL and queues it with DownloadManager unless the file is already on disk. A row tap
 * opens musicplayactivity with that index. The filter searches fullList and swaps list on the main
 * thread.
 */
package com.raltelin.salyonmohamed.quranmp3;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.raltelin.salyonmohamed.R;
import com.raltelin.salyonmohamed.quransearch.Quran_Save_Adapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class adapteroflisten extends RecyclerView.Adapter<adapteroflisten.MyHolder> implements Filterable {
    /**
     * The filter swaps which list this field points to. fullList always keeps the full list that
     * searches run against.
     */
    List<listenData> list = new ArrayList<>();
    List<listenData> fullList = new ArrayList<>();
    List<listenData> list2;
    private Context context;
    public static Boolean isdownloadiing=false;
    /**
     * Index into readerArray shared by both click handlers; when a row's name is missing from
     * column 0 it keeps the value left by an earlier click, starting at 0.
     */
    int positionForSearch;
    /**
     * Rows of the current reader: column 0 is the name compared with the row text, column 1 is the
     * address that gets downloaded.
     */
    String[][] readerArray;
    String musicUrl;
    public adapteroflisten(Context context, List<listenData> list) {

        this.context =context;
        this.list = list;
        // All three fields start as the same list object from the caller, so filtering only
        // repoints list while fullList stays the caller's list.
        fullList = list;
        list2 = list;
    }
    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View itemCardLayout = LayoutInflater.from(context)
                .inflate(R.layout.single_rowayalist_new_reader,parent,false);

        return new MyHolder(itemCardLayout);
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        // position indexes the possibly filtered list, so the handlers below find the reader index
        // by this displayed name rather than by position.
        holder.textView.setText(list.get(position).getName());

        holder.layoutdownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String folder = "";
                NewReader.ReaderArrayLists readerArrayLists =
                        new NewReader.ReaderArrayLists();

                SharedPreferences preferences =
                        context.getSharedPreferences("readerNumber",
                                Context.MODE_PRIVATE);
                // Defaults to reader 1 when nothing was saved; only 1 and 2 select an array, and
                // the folder name feeds both the existence check and the download destination.
                switch (preferences.getInt("reader",1)){
                    case 1:
                        readerArray=readerArrayLists.khaled_aljaleel;
                        folder = "khaled_aljaleel";
                        break;
                    case 2:
                        readerArray=readerArrayLists.islam_sobhy;
                        folder = "islam_sobhy";
                        break;
                }
                List<String> stringList = new ArrayList<>();
                for(int i = 0 ; i < readerArray.length ; i++){
                    stringList.add(readerArray[i][0]);
                }
                String selectedName = holder.textView.getText().toString();
                // indexOf returns the first row with that name, so duplicate names all map to the
                // first one.
                if (stringList.contains(selectedName)){
                    positionForSearch = stringList.indexOf(selectedName);
                }

                musicUrl = readerArray[positionForSearch][1];
                Uri fileUri = Uri.parse(musicUrl);
                String fileName = fileUri.getLastPathSegment();
                // Folder and file name are joined with no separator, the same string given to
                // setDestinationInExternalPublicDir below; e.g. folder khaled_aljaleel and file
                // 001.mp3 give .../download/khaled_aljaleel001.mp3.
                String filePath  = Environment.getExternalStorageDirectory().getPath()+"/download/"+folder+fileName;
                File file = new File(filePath);


                // An existing file only shows a toast; nothing is queued.
                if (file.exists()){
                    Toast.makeText(context,"تم التنزيل بالفعل",Toast.LENGTH_SHORT).show();
                }
                else{
                    Uri mUri = Uri.parse(musicUrl);
                    DownloadManager.Request mRequest = new DownloadManager.Request(mUri);

                    mRequest.setDescription(" يرجى الانتظار قليلاً حتي يكتمل التنزيل");
                    mRequest.setTitle("جاري التزيل");
                    // Lets the media scanner index the finished file and keeps the system
                    // notification visible while downloading and after it completes.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                        mRequest.allowScanningByMediaScanner();
                        mRequest.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    }
                    mRequest.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,folder+fileName);

                    // DownloadManager runs the transfer outside this adapter; the toast only
                    // reports that the request was queued.
                    DownloadManager mManager = (DownloadManager)context.getSystemService(context.DOWNLOAD_SERVICE);
                    mManager.enqueue(mRequest);
                    Toast.makeText(context, "جاري التنزيل",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewReader.ReaderArrayLists readerArrayLists =
                        new NewReader.ReaderArrayLists();
                SharedPreferences preferences =
                        context.getSharedPreferences("readerNumber",
                                Context.MODE_PRIVATE);
                // Same lookup as the download button, without the folder; the index found is what
                // musicplayactivity receives as intnumber.
                switch (preferences.getInt("reader",1)){
                    case 1:
                        readerArray=readerArrayLists.khaled_aljaleel;
                        break;
                    case 2:
                        readerArray=readerArrayLists.islam_sobhy;
                }
                List<String> stringList = new ArrayList<>();
                for(int i = 0 ; i < readerArray.length ; i++){
                    stringList.add(readerArray[i][0]);
                }
                String selectedName = holder.textView.getText().toString();
                if (stringList.contains(selectedName)){
                    positionForSearch = stringList.indexOf(selectedName);
                }
                Intent intent = new Intent(context, musicplayactivity.class);
                intent.putExtra("intnumber",positionForSearch);
                context.startActivity(intent);

            }
        });
    }
    @Override
    public int getItemCount() {
        // Counts list, so the row count follows the latest filter result.
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    /**
     * Looks up the row's views once so binding only sets text and listeners.
     */
    public static class MyHolder extends RecyclerView.ViewHolder{

        TextView textView;
        TextView textView2;
        ImageView imageView;
        ImageView layoutdownload;
        public MyHolder(View v) {
            super(v);
            textView = v.findViewById(R.id.textView1);
            textView2 = v.findViewById(R.id.textView2);
            imageView = v.findViewById(R.id.imageView);
            layoutdownload = v.findViewById(R.id.button);

        }
    }





    @Override
    public Filter getFilter() {

        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence s) {

                // The names and the query are both lowercased and both lose their marks.
                String query = s.toString();
                List<listenData> found;
                // An empty query returns fullList itself, so clearing the search restores every
                // row.
                if (query.isEmpty()) {
                    found = fullList;
                } else {
                    List<listenData> filteredList = new ArrayList<>();
                    for (listenData item : fullList) {
                        // Each name is lowercased and stripped, then tested for containing the
                        // query treated the same way; e.g. query "AL" becomes "al" and keeps a
                        // name "Al-Baqara".
                        if (Quran_Save_Adapter.removeDiacriticalMarks(item.getName().toLowerCase())
                                .contains(Quran_Save_Adapter.removeDiacriticalMarks(query.toLowerCase()))) {
                            filteredList.add(item);
                        }
                    }

                    // list itself is set only in publishResults, on the main thread.
                    found = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = found;

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {


                // Replaces the reference only; fullList is untouched, so later searches still run
                // over every item.
                list = (List<listenData>) results.values;
                notifyDataSetChanged();

            }
        };
    }
}
