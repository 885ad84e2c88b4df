/*
 * Shows saved bookmarks from the "PREFERENCES_NAME" preferences, where "links" and "title" each
 * hold a JSON array of strings. The two arrays are parallel: entry i of the titles belongs to
 * entry i of the links. onCreate decodes the links only to choose between the empty-state layout
 * and initRecyclerView. initRecyclerView decodes both arrays again, builds Data2 rows and a flag
 * array, and passes them to RV_AdapterForAddandBookmark.
 */
package com.raltelin.salyonmohamed.azkar;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.raltelin.salyonmohamed.R;
import com.raltelin.salyonmohamed.adapter.Data2;
import com.raltelin.salyonmohamed.adapter.RV_AdapterForAddandBookmark;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BookmarkActivity extends AppCompatActivity {

    Context context;
    /**
     * One map per bookmark holding its title and link under TAG_TITLE and TAG_LINK;
     * initRecyclerView rebuilds it each time it runs.
     */
    ArrayList<HashMap<String, String>> listRowData;

    ListView listView;
    ListAdapter adapter;
    LinearLayout linearLayout;
    public static String TAG_LINK = "link";
    public static String TAG_TITLE = "title";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the default night mode for the whole app process, not only this screen, to always
        // light.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        setContentView(R.layout.activity_bookmark);
        context = this;
        getSupportActionBar().setTitle("المفضلات");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        SharedPreferences prefrence = getSharedPreferences("PREFERENCES_NAME", MODE_PRIVATE);
        // Null when nothing was ever saved; Gson then returns null for that list, which the check
        // below treats as empty.
        String links = prefrence.getString("links", null);
        String titles = prefrence.getString("title", null);

        listRowData = new ArrayList<>();
        linearLayout = findViewById(R.id.emptyList);

        ArrayList<String> linkList;
        ArrayList<String> titleList;
        Gson gson = new Gson();
        linkList = gson.fromJson(links, new TypeToken<ArrayList<String>>() {
        }.getType());
        titleList = gson.fromJson(titles, new TypeToken<ArrayList<String>>() {
        }.getType());

        // The empty-state layout shows when the links key is missing or holds an empty array.
        if (linkList != null && linkList.size() > 0) {
            linearLayout.setVisibility(View.GONE);

            initRecyclerView();

        } else {
            linearLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Needs titleList to be at least as long as linkList, because both are indexed by the same i.
     */
    private void initRecyclerView() {

        SharedPreferences prefrence = getSharedPreferences("PREFERENCES_NAME", MODE_PRIVATE);
        String links = prefrence.getString("links", null);
        String titles = prefrence.getString("title", null);

        ArrayList<String> linkList;
        ArrayList<String> titleList;
        listRowData = new ArrayList<>();
        if (links != null && titles != null) {
            Gson gson = new Gson();
            linkList = gson.fromJson(links, new TypeToken<ArrayList<String>>() {
            }.getType());
            titleList = gson.fromJson(titles, new TypeToken<ArrayList<String>>() {
            }.getType());
            HashMap<String, String> rowData;

            for (int i = 0; i < linkList.size(); i++) {
                rowData = new HashMap<>();
                // Empty titles get a 1-based placeholder, so index 0 becomes "Bookmark 1"; only
                // these maps get it, while Data2 below receives the raw title.
                if (titleList.get(i).length() == 0) {

                    rowData.put(TAG_TITLE, "Bookmark " + (i + 1));
                } else {
                    rowData.put(TAG_TITLE, titleList.get(i));
                }
                rowData.put(TAG_LINK, linkList.get(i));
                listRowData.add(rowData);
            }
            List<Data2> data = new ArrayList<>();
            // One flag per bookmark, given to the adapter next to the rows.
            int[] numbers = new int[linkList.size()];

            for (int x = 0; x < linkList.size(); x++) {
                data.add(new Data2(linkList.get(x), titleList.get(x), R.drawable.ic_share
                        , R.drawable.ic_content_copy_black_24dp2, R.drawable.ic_delete_black_24dp,R.drawable.ic_whatsapp,
                        R.drawable.ic_messenger));


                // The flag is 1 only at indexes above 1 that are multiples of 5; with 12 links,
                // indexes 5 and 10 get 1, and index 0 stays 0 because of the x > 1 test.
                if (x > 1) {
                    if (x % 5 == 0) {
                        numbers[x] = 1;
                    } else {
                        numbers[x] = 0;
                    }
                } else {
                    numbers[x] = 0;
                }

            }


            RecyclerView recyclerView = findViewById(R.id.recycler_viewbookmark);
            // The adapter receives the Data2 rows and the flags, not listRowData.
            RV_AdapterForAddandBookmark adapter = new RV_AdapterForAddandBookmark(data, numbers, context);
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(BookmarkActivity.this));
            recyclerView.setLayoutManager(new LinearLayoutManager(BookmarkActivity.this));
            recyclerView.setHasFixedSize(true);
            adapter.notifyDataSetChanged();

        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
