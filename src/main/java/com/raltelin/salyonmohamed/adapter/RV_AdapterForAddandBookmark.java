/*
 * Shows a list of Data2 items as rows with copy, share, bookmark and two app-specific send
 * buttons. Each row's text, count label and icons come from the item at its position, and its text
 * size comes from the "size" preferences file. The bookmark button keeps two parallel JSON string
 * lists in the PREFERENCES file, texts under WEB_LINKS and count labels under WEB_TITLE. It adds
 * the row's pair, or, if the text is already saved, deletes the pair and drops the row from the
 * adapter's list. The two send buttons target fixed packages and show a toast when that app is
 * missing.
 */
package com.raltelin.salyonmohamed.adapter;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.raltelin.salyonmohamed.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class RV_AdapterForAddandBookmark extends RecyclerView.Adapter<ItemViewHolderbook> {
    int counter;
    /**
     * The initial empty list is replaced by the constructor argument, which the adapter edits in
     * place when a bookmark is removed, so the caller's list shrinks too.
     */
    List<Data2> list = new ArrayList<>();
    private Context context;
    private static final int ITEM = 0;
    private static final int NATIVE_AD = 1;


    /**
     * One entry per row, returned by getItemViewType.
     */
    int[] viewTypes;


    public RV_AdapterForAddandBookmark(List<Data2> list, int[] viewTypes, Context context) {

        this.list = list;
        this.context = context;
        this.viewTypes = viewTypes;

    }

    @NonNull
    @Override
    public ItemViewHolderbook onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Every view type gets the same layout, so the values in viewTypes do not change what is
        // inflated.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout2big, parent, false);
        return new ItemViewHolderbook(view);

    }


    @Override
    public void onBindViewHolder(@NonNull ItemViewHolderbook myHolder, final int position) {

        // The text, the count label and all five icon resources come from the same item at this
        // position.
        myHolder.textView.setText(list.get(position).getName());
        myHolder.textViewcount.setText(list.get(position).getNamenum());
        myHolder.imageshare.setImageResource(list.get(position).getName2());
        myHolder.imagecopy.setImageResource(list.get(position).getImage());
        myHolder.imageface.setImageResource(list.get(position).getFace());
        myHolder.imagewhats.setImageResource(list.get(position).getWhats());
        myHolder.imagemessenger.setImageResource(list.get(position).getMessenger());


        SharedPreferences prefs = context.getSharedPreferences("size", Context.MODE_PRIVATE);
        // Same "size" file and "textSize" key as the hadith list, but the default here is 14.
        int textSize = prefs.getInt("textSize", 14);
        myHolder.textView.setTextSize(textSize);

        // Copies the row's shown text under the clip label "text".
        myHolder.imagecopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String text = myHolder.textView.getText().toString();
                ClipboardManager clipboard = (ClipboardManager) v.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("text", text);
                clipboard.setPrimaryClip(clip);

                Toast.makeText(v.getContext(), "تم النسخ بنجاح", Toast.LENGTH_SHORT).show();


            }
        });

        myHolder.imageshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The send intent is wrapped in a chooser with an empty subject, so the user picks
                // the app each time.
                String text = myHolder.textView.getText().toString();

                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, text);
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
                v.getContext().startActivity(Intent.createChooser(sharingIntent, "مشاركة بواسطة"));

            }
        });

        // Toggles the item in the saved bookmark lists
        myHolder.imageface.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The saved pair is the row's shown text and count label, read back from the
                // views.
                String text = myHolder.textView.getText().toString();
                String textnum = myHolder.textViewcount.getText().toString();

                SharedPreferences sharedPreferences = v.getContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);

                String linksJson = sharedPreferences.getString(WEB_LINKS, null);
                String titlesJson = sharedPreferences.getString(WEB_TITLE, null);

                // The saved lists are edited only when both keys exist; if either one is missing,
                // the else branch overwrites both keys with fresh one-element lists.
                if (linksJson != null && titlesJson != null) {


                    Gson gson2 = new Gson();
                    Type listType = new TypeToken<ArrayList<String>>() {
                    }.getType();
                    ArrayList<String> links = gson2.fromJson(linksJson, listType);
                    ArrayList<String> titles = gson2.fromJson(titlesJson, listType);


                    // Bookmarks are matched by exact text.
                    if (links.contains(text)) {
                        // The count is removed at the text's index, so the two lists stay in step
                        // even when two items have the same count.
                        int index = links.indexOf(text);
                        links.remove(index);
                        titles.remove(index);

                        SharedPreferences.Editor editor = sharedPreferences.edit();

                        Gson gson = new Gson();

                        String jsonText = gson.toJson(links);
                        String jsonTitle = gson.toJson(titles);
                        editor.putString(WEB_LINKS, jsonText);
                        editor.putString(WEB_TITLE, jsonTitle);

                        // Both keys go through one editor, so apply() stores them together,
                        // writing to disk asynchronously.
                        editor.apply();


                        // Sets the delete icon on this holder before its row is removed.
                        myHolder.imageface.setImageResource(R.drawable.ic_delete_black_24dp);

                        // position is the value captured at bind time. notifyItemRangeChanged
                        // rebinds the rows after it, so their listeners pick up their shifted
                        // positions; removing position 1 of 4 leaves 3 items, and the rows now at
                        // 1 and 2 rebind with those positions.
                        list.remove(position);
                        notifyItemRemoved(position);
                        notifyItemRangeChanged(position, list.size());


                        Toast.makeText(context, "تم الحذف", Toast.LENGTH_SHORT).show();

                    } else if (!links.contains(text)) {


                        // Appends the new pair at the end of both lists, so their indices still
                        // line up.
                        links.add(text);
                        titles.add(textnum);

                        SharedPreferences.Editor editor = sharedPreferences.edit();

                        Gson gson = new Gson();
                        String jsonText = gson.toJson(links);
                        String jsonTitle = gson.toJson(titles);
                        editor.putString(WEB_LINKS, jsonText);
                        editor.putString(WEB_TITLE, jsonTitle);
                        editor.apply();
                        Toast.makeText(context, "تم الإضافة", Toast.LENGTH_SHORT).show();


                        myHolder.imageface.setImageResource(R.drawable.ic_favorite_black_24dp);

                    }


                } else {

                    // Starts both lists with this single pair when no saved lists were found.
                    ArrayList<String> links = new ArrayList<>();
                    ArrayList<String> titles = new ArrayList<>();


                    links.add(text);
                    titles.add(textnum);


                    SharedPreferences.Editor editor = sharedPreferences.edit();

                    Gson gson = new Gson();
                    String jsonText = gson.toJson(links);
                    String jsonTitle = gson.toJson(titles);
                    editor.putString(WEB_LINKS, jsonText);
                    editor.putString(WEB_TITLE, jsonTitle);
                    editor.apply();
                    Toast.makeText(context, "تم الإضافة", Toast.LENGTH_SHORT).show();


                    myHolder.imageface.setImageResource(R.drawable.ic_favorite_black_24dp);
                }


            }
        });

        myHolder.imagewhats.setOnClickListener(new View.OnClickListener()

        {
            public void onClick(View v) {

                String message = myHolder.textView.getText().toString();
                // Targets one fixed package. startActivity throws ActivityNotFoundException when
                // that package is not installed, and the catch turns this into a long toast
                // instead of a crash.
                Intent sendIntent = new Intent("android.intent.action.SEND");
                sendIntent.setType("text/plain");
                sendIntent.setPackage("com.whatsapp");
                sendIntent.putExtra("android.intent.extra.TEXT", message);
                try {
                    v.getContext().startActivity(sendIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(v.getContext(), "قم بتثبت واتس آب أولا ", Toast.LENGTH_LONG).show();
                }


            }
        });

        myHolder.imagemessenger.setOnClickListener(new View.OnClickListener()

        {
            public void onClick(View v) {
                String message = myHolder.textView.getText().toString();
                // Same pattern with a different fixed package; because the package is set, no
                // chooser is shown.
                Intent objShareIntent = new Intent();
                objShareIntent.setAction(android.content.Intent.ACTION_SEND);
                objShareIntent.putExtra(Intent.EXTRA_TEXT, message);
                objShareIntent.setType("text/plain");
                objShareIntent.setPackage("com.facebook.orca");
                try {
                    v.getContext().startActivity(objShareIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(v.getContext(), "قم بتثبيت ماسنجر أولا", Toast.LENGTH_LONG).show();
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public int getItemViewType(int position) {
        // The entry is returned as is; a position past the end of viewTypes throws
        // ArrayIndexOutOfBoundsException.
        return viewTypes[position];
    }

    /**
     * Name of the preferences file holding the bookmarks; WEB_LINKS keys the JSON list of saved
     * texts and WEB_TITLE the list of their count labels, kept index for index.
     */
    public static final String PREFERENCES = "PREFERENCES_NAME";
    public static final String WEB_LINKS = "links";
    public static final String WEB_TITLE = "title";

}
