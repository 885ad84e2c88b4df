/*
 * Shows a list of strings as rows, each with a copy button and a share button. The constructor
 * stores the context and the list, onCreateViewHolder inflates R.layout.doaa_item with that stored
 * context, and onBindViewHolder puts the string at the row's position into the text view and wires
 * both buttons. Both buttons read the text back from the row's view, not from the list, and
 * getItemCount follows the list's size.
 */
package com.raltelin.salyonmohamed.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.raltelin.salyonmohamed.R;

import java.util.List;

public class DoaaAdapter extends RecyclerView.Adapter<DoaaAdapter.MyHolder> {

    /**
     * Static, so every instance shares one value; each constructor call overwrites it, and
     * onCreateViewHolder inflates with whichever context was stored last.
     */
    public static Context context;
    private final List<String> txt;

    public DoaaAdapter(Context context, List<String> txt) {

        this.context = context;

        this.txt = txt;
    }


    public static class MyHolder extends RecyclerView.ViewHolder {

        public View container;

        TextView doaaTxt;
        ImageView share,copy;

        public MyHolder(View view) {
            super(view);

            container = view;

            doaaTxt = (TextView) view.findViewById(R.id.txt);
            share = (ImageView) view.findViewById(R.id.share);
            copy = (ImageView) view.findViewById(R.id.copy);
        }

    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.doaa_item, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyHolder myHolder, int position) {

        // Rows are not recycled, so each holder is bound once and its click listeners only ever
        // see this row's text.
        myHolder.setIsRecyclable(false);
        myHolder.doaaTxt.setText(txt.get(position));

        myHolder.copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The text is whatever onBindViewHolder set on this row; the clip label is "text"
                // and the toast confirms the copy.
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
                // The send intent is wrapped in a chooser so the user picks the receiving app each
                // time; the subject extra is an empty string.
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, text);
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
                v.getContext().startActivity(Intent.createChooser(sharingIntent, "مشاركة بواسطة"));
            }
        });

    }


    @Override
    public int getItemCount() {

        // One row per string; an empty list shows no rows.
        return txt.size();
    }

}
