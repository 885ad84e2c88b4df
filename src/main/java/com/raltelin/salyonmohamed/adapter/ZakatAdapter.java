/*
 * Shows a searchable list of texts, each with its question, and offers copy, share and a source
 * dialog for every row. txt, q and txt2 are parallel lists: a shown text is looked up in txt by
 * value, and its index picks the question from q and the source from txt2. getFilter narrows
 * mFilteredList to the entries of txt that contain the query once marks are stripped from both,
 * and the row count follows mFilteredList. The font size for both texts is read from shared
 * preferences on each bind.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raltelin.salyonmohamed.R;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;

public class ZakatAdapter extends RecyclerView.Adapter<ZakatAdapter.MyHolder> implements Filterable {
    private List<String> txt;
    private final List<String> txt2;
    /**
     * Starts as the same list object as txt and is replaced by each filter result; getItemCount
     * and the bind step read from it.
     */
    private List<String> mFilteredList;
    private List<String> q;
    public Context context;



    public ZakatAdapter(Context context, List<String> txt, List<String> txt2, List<String> q) {
        this.context = context;
        this.txt = txt;
        this.txt2 = txt2;
        this.q = q;
        mFilteredList = txt;


    }
    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.zakat_item, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder myHolder, int position) {

        // Holders are not recycled, so the listeners below stay tied to the row they were bound
        // for.
        myHolder.setIsRecyclable(false);
        myHolder.doaaTxt.setText(mFilteredList.get(position));
        // q is read at the shown text's index in the unfiltered list, so a search keeps each
        // question with its text.
        myHolder.qTxt.setText(q.get(txt.indexOf(mFilteredList.get(position))));

        // The size comes from the textSize key of the size preferences file, or 18 when unset, and
        // setTextSize applies it in sp by default.
        SharedPreferences prefs = context.getSharedPreferences("size", Context.MODE_PRIVATE);
        int sizeS = prefs.getInt("textSize", 18);
        myHolder.doaaTxt.setTextSize(sizeS);
        myHolder.qTxt.setTextSize(sizeS);

        //copy button
        myHolder.copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The texts are read from the views, so the copy matches what the row shows; the
                // clip holds the question, a blank line, then the text.
                String doaaS = myHolder.doaaTxt.getText().toString();
                String qS = myHolder.qTxt.getText().toString();
                ClipboardManager clipboard = (ClipboardManager) v.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("text", qS+"\n\n"+doaaS);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(v.getContext(), "تم النسخ", Toast.LENGTH_SHORT).show();
            }
        });
        myHolder.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String doaaS = myHolder.doaaTxt.getText().toString();
                String qS = myHolder.qTxt.getText().toString();
                // Shares the same question-then-text string through the system chooser.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");

                sendIntent.putExtra(Intent.EXTRA_TEXT, qS+"\n\n"+doaaS);
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                v.getContext().startActivity(Intent.createChooser(sendIntent,"مشاركة بواسطة"));

            }
        });
        myHolder.info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                List<String> doaaSource = txt;
                String doaa = myHolder.doaaTxt.getText().toString();
                // look up the source by the text's position in the unfiltered list
                int index=0;
                // When the text is not found in txt, index stays 0 and the first source is shown;
                // with duplicate texts, indexOf returns the source of the first match.
                if (doaaSource.contains(doaa)) {
                   index = doaaSource.indexOf(doaa);
                }
                String source = txt2.get(index);
                Info(source);

            }
        });
    }


    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                String charString = charSequence.toString();
                List<String> found;

                // An empty query restores the full list.
                if (charString.isEmpty()) {

                    found = txt;
                } else {

                    ArrayList<String> filteredList = new ArrayList<>();

                    for (String item : txt) {

                        // The entry and the query both lose their marks.
                        String  normalized = removeDiacriticalMarks(item);
                        // Example: under NFKD an accented e becomes a plain e followed by a
                        // combining mark, which the regex removes, so a query typed without marks
                        // still matches.
                        if (normalized.contains(removeDiacriticalMarks(charString)) ) {

                            filteredList.add(item);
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
                // Results are applied on the main thread here, and then the whole list is redrawn.
                mFilteredList = (ArrayList<String>) filterResults.values;
                notifyDataSetChanged();
            }
        };


    }
    public static String removeDiacriticalMarks(String string) {
        // NFKD splits composed characters into base letters and combining marks, and the pattern
        // deletes each run of marks.
        return Normalizer.normalize(string, Normalizer.Form.NFKD).replaceAll("\\p{M}+", "");
    }


    //alert
    public   void Info(String s) {
        // Shows the source in a cancelable dialog with a fixed title, then centers its message.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        AlertDialog dialog;
        builder.setTitle("المصدر");
        builder.setMessage(s);
        builder.setCancelable(true);
        dialog = builder.show();
        TextView textView = (TextView) dialog.findViewById(android.R.id.message);
        textView.setGravity(Gravity.CENTER);

    }


    @Override
    public int getItemCount() {
        // Counts the filtered list, so the row count drops while a search is active.
        return mFilteredList.size();
    }

    public static class MyHolder extends RecyclerView.ViewHolder {
        public View container;
        TextView doaaTxt,qTxt;
        ImageView share,copy,info;
                public MyHolder(@NonNull View Item)
        {
            super(Item);
            container = Item;
            doaaTxt = (TextView)Item.findViewById(R.id.txt);
            qTxt = (TextView)Item.findViewById(R.id.q);
            share = (ImageView)Item.findViewById(R.id.share);
            copy = (ImageView)Item.findViewById(R.id.copy);
            info = (ImageView)Item.findViewById(R.id.info);
        }
    }

}
