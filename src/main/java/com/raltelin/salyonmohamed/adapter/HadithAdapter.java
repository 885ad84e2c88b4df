/*
 * Shows a searchable list of texts, each row with copy, share and info buttons; the info button
 * opens a dialog with the matching note from a second list. txt holds the full texts and txt2 the
 * notes at the same indices, while mFilteredList is what the rows show and starts as txt itself.
 * getFilter replaces mFilteredList with the rows whose text contains the query once combining
 * marks are stripped from both, then refreshes every row. Each row's text size is read from the
 * "size" preferences file on every bind.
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

import com.raltelin.salyonmohamed.R;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;

public class HadithAdapter extends RecyclerView.Adapter<HadithAdapter.MyHolder> implements Filterable {

    public Context context;
    private List<String> txt;
    private final List<String> txt2;
    /**
     * What the rows display: after an empty query it is txt again, otherwise a new list holding
     * only the matching rows in their original order.
     */
    private List<String> mFilteredList = new ArrayList<>();

    public HadithAdapter(Context context, List<String> txt, List<String> txt2) {

        this.context = context;

        this.txt = txt;

        this.txt2 = txt2;

        // The same list object as txt, not a copy, until the first non-empty search.
        mFilteredList = txt;
    }


    public static class MyHolder extends RecyclerView.ViewHolder {

        public View container;

        TextView doaaTxt;
        ImageView share, copy, info;

        public MyHolder(View view) {
            super(view);

            container = view;

            doaaTxt = (TextView) view.findViewById(R.id.txt);
            share = (ImageView) view.findViewById(R.id.share);
            copy = (ImageView) view.findViewById(R.id.copy);

            info = (ImageView) view.findViewById(R.id.info);
        }

    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.hadith_item, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyHolder myHolder, int position) {

        myHolder.setIsRecyclable(false);
        // Positions index the filtered list, so after a search position 0 may hold any entry of
        // txt.
        myHolder.doaaTxt.setText(mFilteredList.get(position));

        SharedPreferences prefs = context.getSharedPreferences("size", Context.MODE_PRIVATE);
        // Falls back to 18 when no size has been saved; setTextSize(float) takes it as scaled
        // pixels.
        int textSize = prefs.getInt("textSize",18);
        myHolder.doaaTxt.setTextSize(textSize);

        myHolder.copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String text = myHolder.doaaTxt.getText().toString();
                ClipboardManager clipboard = (ClipboardManager) v.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("text", text);
                clipboard.setPrimaryClip(clip);

                Toast.makeText(v.getContext(), "تم النسخ", Toast.LENGTH_SHORT).show();


            }
        });


        myHolder.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = myHolder.doaaTxt.getText().toString();
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, text);
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
                v.getContext().startActivity(Intent.createChooser(sharingIntent, "مشاركة بواسطة"));
            }
        });


        myHolder.info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The new ArrayList is replaced at once by txt, so the lookup runs over the full,
                // unfiltered list.
                List<String> list = new ArrayList<>();
                list = txt;

                String notetxt = myHolder.doaaTxt.getText().toString();
                int where = 0;
                // Maps a filtered row back to its note: the shown text is looked up in txt and
                // that index is used in txt2. If the text is absent, where stays 0 and the first
                // note is shown; with duplicate texts, indexOf gives the first one's note.
                // Example: txt = [a, b, c] filtered down to [c]; the row at position 0 shows c,
                // indexOf gives 2, and txt2.get(2) is shown.
                if (list.contains(notetxt)) {
                    where = list.indexOf(notetxt);
                }

                String note = txt2.get(where);

                Info(note);

            }
        });

    }


    @Override
    public int getItemCount() {

        return mFilteredList.size();
    }

    @Override
    public Filter getFilter() {
        // An empty query restores the full list; otherwise a row matches when its text with marks
        // removed contains the query with marks removed.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Per the Filter contract this runs on a worker thread and publishResults runs on
                // the UI thread.
                String charString = charSequence.toString();
                List<String> found;
                if (charString.isEmpty()) {
                    found = txt;
                } else {
                    List<String> filteredList = new ArrayList<>();
                    for (String row : txt) {

                        // The query is stripped again for every row; matching is case-sensitive,
                        // since neither side is lowercased.
                        if (removeDiacriticalMarks(row).contains(removeDiacriticalMarks(charString))) {
                            filteredList.add(row);
                        }
                    }
                    found = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = found;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // notifyDataSetChanged rebinds every row against the new list.
                mFilteredList = (ArrayList<String >) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public static String removeDiacriticalMarks(String string) {
        // NFKD splits letters from their combining marks and maps compatibility forms, then \p{M}+
        // deletes the marks; "é" becomes "e", and Arabic short-vowel marks, which are combining
        // marks, are dropped, so a query typed without them still matches text written with them.
        return Normalizer.normalize(string, Normalizer.Form.NFKD).replaceAll("\\p{M}+", "");
    }
    public void Info(String message){
        final AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setTitle("عن الحديث");
        alert.setMessage(message);
        alert.setCancelable(true);

        // show() creates and displays the dialog, and only after that does the built-in message
        // view exist for findViewById.
        AlertDialog dialog= alert.show();
        TextView messageText = (TextView)dialog.findViewById(android.R.id.message);
        // Centres the note text inside the dialog.
        messageText.setGravity(Gravity.CENTER);
    }

}
