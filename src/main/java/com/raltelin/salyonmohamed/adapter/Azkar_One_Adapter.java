/*
 * Shows each zikr text with its repeat count from two parallel lists, one entry per position. Each
 * row has copy, share, count-down and add-to-favourite actions. Favourites live in the
 * PREFERENCES_NAME preferences as two Gson-encoded string lists under links and title, kept at
 * matching indexes. Binding reads these lists to mark rows that are already saved. Text size comes
 * from the size preferences, with 18 as the default. Tapping the count lowers it by one per tap,
 * and a tap at zero removes that entry from both lists.
 */
package com.raltelin.salyonmohamed.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.raltelin.salyonmohamed.R;

import java.util.ArrayList;
import java.util.List;

public class Azkar_One_Adapter extends RecyclerView.Adapter<Azkar_One_Adapter.MyHolder> {


    /**
     * Parallel to txt2: the entry at each index of txt2 is the repeat count, as decimal text, for
     * the same index here.
     */
    private List<String> txt;
    private final List<String> txt2;
    public Context context;
    /**
     * All rows' count-down handlers share this field. Each tap overwrites it from the tapped row's
     * shown text before using it, so it carries no value from one tap to the next.
     */
    int counter=0;



    public Azkar_One_Adapter(Context context, List<String> txt, List<String> txt2) {
        this.context = context;
        this.txt = txt;
        this.txt2 = txt2;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final View view = LayoutInflater.from(context).inflate(R.layout.azkar_one_item, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyHolder myHolder, final int position) {

        // Bind never resets the favourite icon to its empty state, so holders are kept from being
        // reused by another row that would inherit a filled icon.
        myHolder.setIsRecyclable(false);
        myHolder.zakrTxt.setText(txt.get(position));
        myHolder.repeatT.setText(txt2.get(position));

        // To Load Favorite Items When Activity Loading And Adapter Called
        String txtAz = myHolder.zakrTxt.getText().toString();
        SharedPreferences prefs = context.getSharedPreferences("PREFERENCES_NAME", Context.MODE_PRIVATE);
        // Retrieve an ArrayList from the SharedPreferences as a JSON string
        String linksJson = prefs.getString("links", null);
        // Retrieve an ArrayList from the SharedPreferences as a JSON string
        String titleJson = prefs.getString("title", null);

        // Both keys must be present to check favourites. If either is missing, the row keeps the
        // layout's default icon.
        if (linksJson != null && titleJson != null) {
            Gson gson = new Gson();
            ArrayList<String> links = gson.fromJson(linksJson, new TypeToken<ArrayList<String>>() {}.getType());
            ArrayList<String>title = gson.fromJson(titleJson, new TypeToken<ArrayList<String>>() {}.getType());

            //now that you have your two Lists you can compare them like using [List.contains()}
            if(links.contains(txtAz)){
                myHolder.favourite.setImageResource(R.drawable.ic_favorite_black_24dp);

            }
        }



        // Load Text Size When Activity Loading And Adapter Called
        SharedPreferences prefsSize= context.getSharedPreferences("size", Context.MODE_PRIVATE);
        // The stored int is applied through setTextSize(float), which treats it as scaled pixels.
        int itemSize = prefsSize.getInt("textSize", 18);
        myHolder.zakrTxt.setTextSize(itemSize);



        myHolder.copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String txt = myHolder.zakrTxt.getText().toString();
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
                String txt = myHolder.zakrTxt.getText().toString();
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, txt);
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
                // ACTION_SEND wrapped in a chooser lets the user pick any installed app that
                // accepts text/plain.
                v.getContext().startActivity(Intent.createChooser(sharingIntent, "مشاركة بواسطة"));

            }
        });


        myHolder.repeatT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String repeat = myHolder.repeatT.getText().toString();
                // The count is read back from the view, not from txt2, so each tap works on the
                // value currently shown. Text that is not a whole number makes parseInt throw
                // NumberFormatException.
                counter=Integer.parseInt(repeat);
                // Example: a row showing 3 shows 2, 1, then 0 over three taps. The fourth tap
                // finds 0, takes the else branch and removes the entry.
                if (counter > 0) {
                    counter--;
                }
                else {
                    Toast.makeText(v.getContext(), "انتهت مرات التكرار", Toast.LENGTH_SHORT).show();
                    // position is the index captured when this row was bound. Removing that index
                    // from both lists keeps txt and txt2 aligned.
                    txt.remove(position);
                    txt2.remove(position);
                    notifyItemRemoved(position);
                    notifyItemRangeChanged(position, txt.size());
                    // The full data-set refresh after the item-level calls rebinds every row,
                    // which also re-captures position in each row's handlers.
                    notifyDataSetChanged();
                }
                // Writes the new value into the view so the next tap continues from it. After a
                // removal this writes 0.
                myHolder.repeatT.setText(String.valueOf(counter));

            }
        });

        // Appends the row text to links and a label built from the current count to title, so the
        // two lists stay index-aligned.
        myHolder.favourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String txtAz = myHolder.zakrTxt.getText().toString();
                String repeatText = myHolder.repeatT.getText().toString();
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
                        title.add(" عدد مرات التكرار " + repeatText);

                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putString("links", new Gson().toJson(links));
                        editor.putString("title", new Gson().toJson(title));
                        // apply writes to disk in the background, but the in-memory preferences
                        // change at once, so the next bind already sees the new favourite.
                        editor.apply();
                        Toast.makeText(context, "تمت الإضافة", Toast.LENGTH_SHORT).show();
                        myHolder.favourite.setImageResource(R.drawable.ic_favorite_black_24dp);

                    }
                }else{
                    // No saved favourites yet: both lists start fresh. If only one of the two keys
                    // existed, this branch overwrites it with a one-item list.
                    ArrayList<String> links = new ArrayList<>();
                    ArrayList<String>title = new ArrayList<>();
                    links.add(txtAz);
                    title.add( " عدد مرات التكرار "+repeatText);

                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("links", new Gson().toJson(links));
                    editor.putString("title", new Gson().toJson(title));
                    editor.apply();
                    Toast.makeText(context, "تمت الإضافة", Toast.LENGTH_SHORT).show();
                    myHolder.favourite.setImageResource(R.drawable.ic_favorite_black_24dp);
                }
            }
        });




    }

    @Override
    public int getItemCount() {

        // The count follows txt, so entries removed by the count-down drop out of the list.
        return txt.size();
    }


    public static class MyHolder extends RecyclerView.ViewHolder {

        public View container;
        TextView zakrTxt,repeatT;
        ImageView share,copy,favourite;

        public MyHolder(View container) {
            super(container);
            this.container = container;
            zakrTxt = container.findViewById(R.id.txt);
            share = container.findViewById(R.id.share);
            copy = container.findViewById(R.id.copy);
            repeatT = container.findViewById(R.id.repeatTime);
            favourite = container.findViewById(R.id.favo);
        }
    }
}
