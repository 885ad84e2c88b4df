/*
 * Shows DataQuranSave rows in a RecyclerView through ItemViewHolder2, letting each row copy or
 * share its verse and tafseer text or stream the verse audio. Playback goes through one
 * MediaPlayer in a static field, shared by every row and every adapter instance, so a tap on any
 * row pauses whatever is playing. Three filters read fullList on a worker thread and swap list on
 * the main thread, matching verse text stripped of diacritics, souraname or gozaa. Text size from
 * shared preferences and the static flags isTafseerOpen and isToolLayoutOpen are read on every
 * bind, so their changes show only when rows are rebound.
 */
package com.raltelin.salyonmohamed.quransearch;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raltelin.salyonmohamed.R;

import java.io.IOException;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Quran_Save_Adapter extends RecyclerView.Adapter<ViewHolder2> implements Filterable {
    /**
     * View type codes as stored in viewTypes; onCreateViewHolder builds a holder only for ITEM.
     */
    private static final int ITEM = 0;
    private static final int NATIVE_AD = 1;

    /**
     * list is what is shown and is swapped by the filters; fullList keeps the full set to filter
     * from.
     */
    List<DataQuranSave> list = new ArrayList<>();
    List<DataQuranSave> fullList = new ArrayList<>();
    public static MediaPlayer mediaPlayer;
    private Context context;
    /**
     * Verse index from the last play tap whose text was found; a tap whose text is not found
     * reuses the previous value, which starts at 0.
     */
    int positionForSearch ;

    /**
     * Both flags default to true, showing the tool row and tafseer until changed.
     */
    public static boolean isToolLayoutOpen = true;
    public static boolean isTafseerOpen = true;
    int[] viewTypes;


    /**
     * list and fullList start as the same object; filters never change it but point list at
     * fullList or at a new ArrayList. viewTypes is indexed by position in list, so it must have at
     * least as many entries as list.
     */
    public Quran_Save_Adapter(List<DataQuranSave> list , int[] viewTypes, Context context) {

        this.list = list;
        this.fullList = list;
        this.context = context;
        this.viewTypes = viewTypes;

    }

    /**
     * NFKD splits each character into a base and combining marks, then every run of marks is
     * removed; for example "é" becomes "e" plus U+0301 and then "e". Arabic vowel marks are
     * combining marks too, so they are dropped the same way.
     */
    public static String removeDiacriticalMarks(String string) {
        return Normalizer.normalize(string, Normalizer.Form.NFKD)
                .replaceAll("\\p{M}+", "");
    }

    /**
     * Inflates quran_save_layout without attaching it, since RecyclerView adds the row itself; any
     * other view type returns null.
     */
    @NonNull
    @Override
    public ViewHolder2 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        switch (viewType) {
            case ITEM:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.quran_save_layout, parent, false);
                return new ItemViewHolder2(view);
            default:
                return null;
        }
    }

    /**
     * Fills the row from list at this position, reapplies size and visibility, and installs fresh
     * listeners that read the texts shown on screen, so copy, share and play act on what the row
     * displays.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder2 holder, int position) {

        if (holder.getItemViewType() == ITEM){

            ItemViewHolder2 myHolder = (ItemViewHolder2) holder;
            myHolder.txtQuran.setText(list.get(position).getTxtquran());
            myHolder.txtTafseer.setText(list.get(position).getTafseer());
            myHolder.ayaNum.setText(list.get(position).getAyanum());
            myHolder.souraName.setText(list.get(position).getSouraname());
            myHolder.gozaa.setText(list.get(position).getGozaa());

            // Read on each bind with a default of 18, in sp since setTextSize takes sp, so a new
            // size saved in the "size" file shows once rows are rebound.
            SharedPreferences prefs = context.getSharedPreferences("size", Context.MODE_PRIVATE);
            int textSize = prefs.getInt("textSize", 18);
            myHolder.txtQuran.setTextSize(textSize);
            myHolder.txtTafseer.setTextSize(textSize);


            // Both branches set visibility because a recycled holder keeps the state of the row it
            // showed before.
            if (Quran_Save_Adapter.isTafseerOpen){
                myHolder.txtTafseer.setVisibility(View.VISIBLE);
            }else {
                myHolder.txtTafseer.setVisibility(View.GONE);

            }
            if (Quran_Save_Adapter.isToolLayoutOpen){
                myHolder.toolLayout.setVisibility(View.VISIBLE);

            }else {
                myHolder.toolLayout.setVisibility(View.GONE);
            }

            //copy one aya
            myHolder.copyAya.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String quranTexte = myHolder.txtQuran.getText().toString();
                    String tafseerTexte = myHolder.txtTafseer.getText().toString();

                    // Verse and tafseer are joined by a blank line; share builds the same text.
                    String ayaData = quranTexte +"\n\n"+ tafseerTexte;

                    //copied automaticly
                    ClipboardManager clipboard =  (ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("\u062a\u0645 \u0646\u0633\u062e \u0627\u0644\u0622\u064a\u0629",ayaData);
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(view.getContext(), "\u062a\u0645 \u0646\u0633\u062e \u0627\u0644\u0622\u064a\u0629 \u0628\u0646\u062c\u0627\u062d" , Toast.LENGTH_SHORT).show();



                }
            });

            //share button
            myHolder.shareAya.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    String quranTexte = myHolder.txtQuran.getText().toString();
                    String tafseerTexte = myHolder.txtTafseer.getText().toString();

                    String ayaData = quranTexte +"\n\n"+ tafseerTexte;


                    // A plain-text send intent wrapped in a chooser, so the user picks the
                    // receiving app each time.
                    Intent myIntent = new Intent(Intent.ACTION_SEND);
                    myIntent.setType("text/plain");
                    myIntent.putExtra(Intent.EXTRA_TEXT, ayaData);
                    myIntent.putExtra(Intent.EXTRA_SUBJECT,"");
                    view.getContext().startActivity(Intent.createChooser(myIntent, "\u0645\u0634\u0627\u0631\u0643\u0629 \u0628\u0648\u0627\u0633\u0637\u0629"));


                }
            });



            //playing music
            myHolder.playMusic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The verse index is found by matching the displayed text exactly against the
                    // quran_ayat array; indexOf gives the first equal entry.
                    String ayaText = myHolder.txtQuran.getText().toString();

                    List<String> ayaTextList = new ArrayList<>();
                    String[] ayatTextArray = context.getResources().getStringArray(R.array.quran_ayat); //textAyat
                    ayaTextList = Arrays.asList(ayatTextArray);



                    if (ayaTextList.contains(ayaText)){
                        positionForSearch = ayaTextList.indexOf(ayaText); // get Aya number
                    }

                    // The index from quran_ayat, not the adapter position, chooses the audio, so
                    // filtering does not change which verse plays.
                    String musicUrlAya = new MusicManger().musicUrl(positionForSearch);

                    // If any player is playing, even one started from another row, this tap pauses
                    // it and shows play here; otherwise a new player starts for this verse and the
                    // icon turns to pause.
                    if(Quran_Save_Adapter.mediaPlayer!=null && Quran_Save_Adapter.mediaPlayer.isPlaying()){
                        Quran_Save_Adapter.mediaPlayer.pause();
                        myHolder.playMusic.setImageResource(R.drawable.ic_baseline_play_arrow_24);


                    }else{

                        playme(musicUrlAya);
                        myHolder.playMusic.setImageResource(R.drawable.ic_baseline_pause_24);

                    }


                    // Both branches leave mediaPlayer non-null here, so this listener is attached
                    // to the current player; when playback ends it resets the player and turns
                    // this row's icon back to play.
                    Quran_Save_Adapter.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            mediaPlayer.reset();
                            myHolder.playMusic.setImageResource(R.drawable.ic_baseline_play_arrow_24);

                        }
                    });



                }
            });






        }
    }
    /**
     * Each call releases the old player and makes a fresh one.
     */
    public void playme(String url) {
        if (Quran_Save_Adapter.mediaPlayer != null) {
            Quran_Save_Adapter.mediaPlayer.release();
        }
        Quran_Save_Adapter.mediaPlayer = new MediaPlayer();

        try {

            Quran_Save_Adapter.mediaPlayer.reset();

            Quran_Save_Adapter.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            Quran_Save_Adapter.mediaPlayer.setDataSource(url);
            // prepareAsync returns at once; start happens in the onPrepared listener set below,
            // whose callback comes through this thread's looper and so cannot run before this
            // method returns.
            Quran_Save_Adapter.mediaPlayer.prepareAsync();

            // The network check only chooses which toast to show; preparation has already begun
            // either way.
            ConnectivityManager connectionStatus = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // devices without a mobile or wifi radio return null here
            NetworkInfo mobileInfo = connectionStatus.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifiInfo = connectionStatus.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // Connected on either mobile or wifi counts as online.
            if ((mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTED)
                    || (wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.CONNECTED)) {

                Toast.makeText(this.context, "\u062c\u0627\u0631\u064a \u0627\u0644\u062a\u0634\u063a\u064a\u0644" , Toast.LENGTH_SHORT).show();


            } else {
                Toast.makeText(this.context, "\u0644\u0627 \u064a\u0648\u062c\u062f \u0625\u062a\u0635\u0627\u0644 \u0628\u0627\u0644\u0627\u0646\u062a\u0631\u0646\u062a" , Toast.LENGTH_SHORT).show();


            }

        } catch (IllegalArgumentException e) {
            // Failures are only logged; the new player stays in the field and, if preparation
            // never began, onPrepared never fires, so nothing plays.
            e.printStackTrace();

        } catch (IllegalStateException e) {
            e.printStackTrace();


        } catch (IOException e) {
            e.printStackTrace();


        }

        Quran_Save_Adapter.mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {


            @Override
            public void onPrepared(MediaPlayer mp) {
                // Starts the player once the stream is ready; the icon already switched to pause
                // when the row was tapped.
                if (Quran_Save_Adapter.mediaPlayer != null) {
                    Quran_Save_Adapter.mediaPlayer.start();
                }
            }
        });

    }



    @Override
    public int getItemCount() {
        // Counts the shown list, which after filtering can be shorter than fullList.
        return list.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);


    }

    @Override
    public int getItemViewType(int position) {
        // Looked up by position in the list as shown, not by a type stored on the row.
        return viewTypes[position];
    }

    @Override
    public Filter getFilter() {
        // Matches the typed text against verse text, both stripped of marks.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence searchedText) {
                // Both the query and each verse are stripped, so a query typed without marks
                // matches verses that carry them.
                String searchString = removeDiacriticalMarks(searchedText.toString());
                List<DataQuranSave> found;

                if (searchString.isEmpty()) {
                    // Empty input restores the full list; list itself is set only in
                    // publishResults, on the main thread.
                    found = fullList;

                }else {
                    List<DataQuranSave> itemFilter = new ArrayList<>();

                    // Each search scans fullList, so narrowing or widening a query always starts
                    // from the complete set.
                    for (DataQuranSave verse : fullList){
                        String txtVerse = removeDiacriticalMarks(verse.getTxtquran());
                        // A plain substring test: after stripping, a query "ab" keeps a verse
                        // whose text is "xaby".
                        if (txtVerse.contains(searchString)){
                            itemFilter.add(verse);
                        }
                    }

                    found = itemFilter;

                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = found;

                return filterResults;

            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Runs on the main thread; the cast holds because performFiltering stores only a
                // List<DataQuranSave>, which may be fullList itself.
                list = (List<DataQuranSave>) filterResults.values ;
                notifyDataSetChanged();
            }
        };

    }

    /**
     * Same flow as getFilter but matches souraname as stored, without stripping marks, so a query
     * must carry the same marks as the name.
     */
    public Filter getFilterSoura() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence searchedText) {
                String searchString = searchedText.toString();
                List<DataQuranSave> found;

                if (searchString.isEmpty()) {
                    found = fullList;

                }else {
                    List<DataQuranSave> itemFilter = new ArrayList<>();

                    for (DataQuranSave verse : fullList){
                        String txtSoura = verse.getSouraname();
                        // Substring match, so a query can match several names that contain it.
                        if (txtSoura.contains(searchString)){
                            itemFilter.add(verse);
                        }
                    }

                    found = itemFilter;

                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = found;

                return filterResults;

            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                list = (List<DataQuranSave>) filterResults.values ;
                notifyDataSetChanged();
            }
        };

    }

    /**
     * Same flow as getFilterSoura but matches the gozaa text as stored; an empty query brings back
     * fullList.
     */
    public Filter getFilterGozaa() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence searchedText) {
                String searchString = searchedText.toString();
                List<DataQuranSave> found;

                if (searchString.isEmpty()) {
                    found = fullList;

                }else {
                    List<DataQuranSave> itemFilter = new ArrayList<>();

                    for (DataQuranSave verse : fullList){
                        String txtGozaa = verse.getGozaa();
                        // Substring match, so a query "1" keeps every row whose gozaa text
                        // contains "1", such as "10".
                        if (txtGozaa.contains(searchString)){
                            itemFilter.add(verse);
                        }
                    }

                    found = itemFilter;

                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = found;

                return filterResults;

            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                list = (List<DataQuranSave>) filterResults.values ;
                notifyDataSetChanged();
            }
        };

    }










}
