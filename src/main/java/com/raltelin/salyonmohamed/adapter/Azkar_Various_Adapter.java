/*
 * Shows zikr texts that can be narrowed by a search query that ignores diacritical marks. Each row
 * has copy, share, info and add-to-favourite actions. The full list txt pairs by index with txt2,
 * which holds a note for each text. Rows are drawn from mFilteredList, which starts as txt itself
 * and is replaced by each published filter result. After filtering, a row's position no longer
 * matches txt, so the info and favourite actions find the note by searching txt for the row's
 * text. Favourites go to the same PREFERENCES_NAME links and title lists used by the other zikr
 * list, here with the note as the title entry.
 */
package com.raltelin.salyonmohamed.adapter;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.raltelin.salyonmohamed.R;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;

public class Azkar_Various_Adapter extends RecyclerView.Adapter<Azkar_Various_Adapter.MyHolder> implements Filterable {

    /**
     * The full, unfiltered list. Filtering always searches this list, so widening a query brings
     * back items hidden by an earlier one.
     */
    private List<String> txt;
    private final List<String> txt2;
    public Context context;

    /**
     * The displayed list, read by getItemCount and onBindViewHolder. The constructor makes it the
     * same object as txt until a filter result is published.
     */
    private List<String> mFilteredList = new ArrayList<>();

    public Azkar_Various_Adapter(Context context, List<String> txt, List<String> txt2) {
        this.context = context;
        this.txt = txt;
        this.txt2 = txt2;

        mFilteredList = txt;


    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final View view = LayoutInflater.from(context).inflate(R.layout.azkar_various_item, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyHolder myHolder, final int position) {

        // Bind never resets the favourite icon, so holders are kept out of reuse by rows that
        // would inherit a filled icon.
        myHolder.setIsRecyclable(false);
        myHolder.variousZakrTxt.setText(mFilteredList.get(position));

        // To Load Favorite Items When Activity Loading And Adapter Called
        String txtAz = myHolder.variousZakrTxt.getText().toString();
        SharedPreferences prefs = context.getSharedPreferences("PREFERENCES_NAME", Context.MODE_PRIVATE);
        // Retrieve an ArrayList from the SharedPreferences as a JSON string
        String linksJson = prefs.getString("links", null);
        // Retrieve an ArrayList from the SharedPreferences as a JSON string
        String titleJson = prefs.getString("title", null);

        if (linksJson != null && titleJson != null) {
            Gson gson = new Gson();
            ArrayList<String> links = gson.fromJson(linksJson, new TypeToken<ArrayList<String>>() {}.getType());
            ArrayList<String>title = gson.fromJson(titleJson, new TypeToken<ArrayList<String>>() {}.getType());

            //now that you have your two Lists you can compare them like using [List.contains()}
            if(links.contains(txtAz)){
                myHolder.fav.setImageResource(R.drawable.ic_favorite_black_24dp);

            }
        }


        // Load Text Size When Activity Loading And Adapter Called
        SharedPreferences prefsSize= context.getSharedPreferences("size", Context.MODE_PRIVATE);
        int itemSize = prefsSize.getInt("textSize", 18);
        // The stored size defaults to 18 and is applied as scaled pixels.
        myHolder.variousZakrTxt.setTextSize(itemSize);


        myHolder.copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String txt = myHolder.variousZakrTxt.getText().toString();
                ClipboardManager clipboard = (ClipboardManager) v.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("text", txt);// A clipData's object
                // This replaces whatever was on the system clipboard with the row text as plain
                // text.
                clipboard.setPrimaryClip(clip);

                Toast.makeText(v.getContext(), "تم النسخ", Toast.LENGTH_SHORT).show();
            }
        });

        myHolder.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String txt = myHolder.variousZakrTxt.getText().toString();
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");

                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, txt);

                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");

                // ACTION_SEND inside a chooser lets the user pick any app that accepts text/plain.
                v.getContext().startActivity(Intent.createChooser(sharingIntent, "مشاركة بواسطة"));

            }
        });

        myHolder.info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is captured into txtF before the local String txt declared next
                // shadows it.
                List<String> txtF=txt;
                String txt = myHolder.variousZakrTxt.getText().toString();
                int index =0;
                // The note index is found in the full list. If the text is not there, index stays
                // 0 and the first note is used. Example: with txt = [a, b, c] filtered to [c], row
                // 0 shows c, indexOf gives 2, and txt2.get(2) is used.
                if (txtF.contains(txt)) {
                    index = txtF.indexOf(txt);
                }
                String note=txt2.get(index);

                Info(note);

            }
        });

        myHolder.fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String txtAz = myHolder.variousZakrTxt.getText().toString();

                List<String> txtF=txt;
                String txt = myHolder.variousZakrTxt.getText().toString();
                int index =0;
                if (txtF.contains(txt)) {
                    index = txtF.indexOf(txt);
                }
                // This uses the same lookup as the info action, so the saved title is the note
                // that belongs to this text in the full list.
                String note=txt2.get(index);



                SharedPreferences prefs = view.getContext().getSharedPreferences("PREFERENCES_NAME", Context.MODE_PRIVATE);
                // Retrieve an ArrayList from the SharedPreferences as a JSON string
                String linksJson = prefs.getString("links", null);
                // Retrieve an ArrayList from the SharedPreferences as a JSON string
                String titleJson = prefs.getString("title", null);

                if (linksJson != null && titleJson != null) {
                    Gson gson = new Gson();
                    ArrayList<String> links = gson.fromJson(linksJson, new TypeToken<ArrayList<String>>() {}.getType());
                    ArrayList<String>title = gson.fromJson(titleJson, new TypeToken<ArrayList<String>>() {}.getType());

                    //now that you have your two Lists you can compare them like using [List.contains()}
                    if(!links.contains(txtAz)){
                        links.add(txtAz);
                        title.add(note);

                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putString("links", new Gson().toJson(links));
                        editor.putString("title", new Gson().toJson(title));
                        // apply updates the in-memory preferences at once, so a later bind sees
                        // the new favourite before it reaches disk.
                        editor.apply();
                        Toast.makeText(context, "تمت الإضافة", Toast.LENGTH_SHORT).show();
                        myHolder.fav.setImageResource(R.drawable.ic_favorite_black_24dp);

                    }
                }else{
                    // No saved favourites yet: both lists start fresh. If only one key existed,
                    // this overwrites it with a one-item list.
                    ArrayList<String> links = new ArrayList<>();
                    ArrayList<String>title = new ArrayList<>();
                    links.add(txtAz);
                    title.add(note);

                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("links", new Gson().toJson(links));
                    editor.putString("title", new Gson().toJson(title));
                    editor.apply();
                    Toast.makeText(context, "تمت الإضافة", Toast.LENGTH_SHORT).show();
                    myHolder.fav.setImageResource(R.drawable.ic_favorite_black_24dp);
                }
            }
        });


    }


    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                String charString = constraint.toString();
                List<String> found;
                // An empty query returns the full list object itself rather than a copy.
                if (charString.isEmpty()) {
                    found = txt;
                } else {
                    List<String> filteredList = new ArrayList<>();
                    for (String item : txt) {
                        // The items and the query both lose their diacritics.
                        if (removeDiacriticalMarks(item).contains(removeDiacriticalMarks(charString))) {
                            filteredList.add(item);
                        }
                    }
                    // The shown list is set only in publishResults, on the UI thread.
                    found = filteredList;
                }
                FilterResults results = new FilterResults();
                results.values = found;
                return results;

            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The filtered branch always builds an ArrayList. The empty-query branch returns
                // txt itself, so txt must be an ArrayList for this cast to succeed.
                mFilteredList = (ArrayList<String>)results.values;
                notifyDataSetChanged();

            }
        };
    }

    public static String removeDiacriticalMarks(String string) {
        // NFKD splits letters from their combining marks and turns compatibility forms into plain
        // ones. Then \p{M}+ deletes every run of marks. Example: é becomes e plus a combining
        // acute, and the acute is dropped, leaving e.
        return Normalizer.normalize(string, Normalizer.Form.NFKD).replaceAll("\\p{M}+", "");
    }

    /**
     * Shows the given note in a cancelable dialog with a fixed title.
     */
    public void Info(String txt){
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("متي يُقال؟!");

        builder.setMessage(txt);

        builder.setCancelable(true);

// create an alert dialog
        AlertDialog alert = builder.show();
        // The message view is fetched only after show(), because the dialog builds its views then.
        // The message is then centered.
        TextView textView = (TextView) alert.findViewById(android.R.id.message);
        textView.setGravity(Gravity.CENTER);



    }


    @Override
    public int getItemCount() {

       // The count follows the current filter result, not the full list.
       return mFilteredList.size();
    }


    public static class MyHolder extends RecyclerView.ViewHolder {

        public View container;
        TextView variousZakrTxt;
        ImageView share,copy,info,fav;

        public MyHolder(View container) {
            super(container);
            this.container = container;
            variousZakrTxt = container.findViewById(R.id.txt);
            share = container.findViewById(R.id.share);
            copy = container.findViewById(R.id.copy);
            info = container.findViewById(R.id.info);
            fav = container.findViewById(R.id.fav);

        }
    }
}
