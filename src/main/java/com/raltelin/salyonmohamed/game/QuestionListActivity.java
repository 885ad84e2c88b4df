/*
 * Lists the levels of the "deen.json" quiz and opens unlocked ones. savedJson first syncs the
 * bundled asset into a SharedPreferences file named "deen.json" under the key "levels". On first
 * launch it copies the whole asset; later it appends only levels that the asset has beyond the
 * stored count. loadActivityData then parses that stored string into names and completion flags,
 * and feeds them to QuestListAdapter. A tap on an unlocked row starts quizshow with the level
 * index. onResume reloads the list so stored changes show up when the user returns.
 */
package com.raltelin.salyonmohamed.game;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.raltelin.salyonmohamed.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuestionListActivity extends AppCompatActivity {
    RecyclerView rv;
    /**
     * Used both as the SharedPreferences file name and as the "jsonName" extra passed to quizshow.
     */
    String categoryNamefromJson;
    /**
     * Holds the index of the level most recently opened from the list.
     */
    int position;
    Context context;

    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycleview);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("أسئلة دينية");

        categoryNamefromJson = "deen.json";
        context = this;


        rv = findViewById(R.id.rv);

        // Must run before loadActivityData, because on first launch it writes the "levels" string
        // that loadActivityData reads.
        savedJson();

        //Banner

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        // onResume calls this again right after onCreate, so on creation the list is built twice.
        loadActivityData();
    }


    public void loadActivityData() {
        SharedPreferences sh = getSharedPreferences(categoryNamefromJson, Context.MODE_PRIVATE);

        String levelsJson = sh.getString("levels", null);
        try {

            JSONObject obj = new JSONObject(levelsJson);
            // The stored shape is an object with a "levelquest" array whose elements carry
            // "levelname" and "isComplete".
            final JSONArray jarray = obj.getJSONArray("levelquest");

            List<String> list = new ArrayList<>();
            List<String> isComplete = new ArrayList<>();


            for (int i = 0; i < jarray.length(); ++i) {
                JSONObject jObject = jarray.getJSONObject(i);
                String levelName = jObject.getString("levelname");
                // getString turns a non-string value into text, so a JSON boolean true becomes
                // "true" and matches the adapter's check.
                String completed = jObject.getString("isComplete");

                list.add(levelName);
                isComplete.add(completed);

                // This runs once per level, and each pass installs a new adapter over the same
                // growing lists. After the last pass the adapter covers all levels. With an empty
                // array no adapter is set.
                rv.setLayoutManager(new LinearLayoutManager(QuestionListActivity.this));


                final QuestListAdapter adapter = new QuestListAdapter(QuestionListActivity.this, list, isComplete,
                        new QuestListAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, final int position) {
                                if (Objects.equals(isComplete.get(position), "true")) {
                                    QuestionListActivity.this.position = position;


                                    Intent in = new Intent(QuestionListActivity.this, quizshow.class);
                                    // Sends a zero-based index and the total count. For example,
                                    // tapping the third of five levels sends levelNumber 2 and
                                    // levelSize 5.
                                    in.putExtra("levelNumber", position);
                                    in.putExtra("jsonName", categoryNamefromJson);
                                    in.putExtra("levelSize", jarray.length());
                                    startActivity(in);
                                } else {
                                    Toast.makeText(context, "هذا المستوي مغلق", Toast.LENGTH_SHORT).show();
                                }


                            }

                        });


                rv.setAdapter(adapter);

            }

        } catch (JSONException e) {
            e.printStackTrace();
            // Also shows the parse error text to the user, and the list is left as it was.
            Toast.makeText(context, "" + e, Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from SharedPreferences so changes to the stored "levels" made while another
        // screen was in front appear on return.
        loadActivityData();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    public void savedJson() {
        SharedPreferences sharedPref = QuestionListActivity.this.getSharedPreferences("App", Context.MODE_PRIVATE);

        // The flag defaults to true, so a missing key takes the full-copy path.
        if (sharedPref.getBoolean("firstOpen", true)) {
            try {
                // If reading or parsing fails here, nothing is stored and "firstOpen" stays true,
                // so the copy is retried on the next launch.
                String jsonString = AssetJSONFile("deen.json", QuestionListActivity.this);
                JSONObject jsonObject = new JSONObject(jsonString);
                String jsonAsString = jsonObject.toString();

                SharedPreferences sh = getSharedPreferences("deen.json", MODE_PRIVATE);
                SharedPreferences.Editor myEdit = sh.edit();
                myEdit.putString("levels", jsonAsString);
                myEdit.apply();

                SharedPreferences.Editor editor = sharedPref.edit();
                // The flag is cleared only after the levels string has been queued for saving.
                editor.putBoolean("firstOpen", false);
                editor.apply();


            } catch (JSONException | IOException e) {
                e.printStackTrace();
            }
        } else {
            try {
                String jsonString = AssetJSONFile("deen.json", QuestionListActivity.this);
                JSONObject jsonObject = new JSONObject(jsonString);
                JSONArray jsonArray = jsonObject.getJSONArray("levelquest");


                SharedPreferences sh = getSharedPreferences(categoryNamefromJson, MODE_PRIVATE);

                String levelsJson = sh.getString("levels", null);

                JSONObject myjsonObject = new JSONObject(levelsJson);
                JSONArray myjsonArray = myjsonObject.getJSONArray("levelquest");


                // Only appends, so stored entries keep their isComplete values and changes to
                // existing asset entries are not picked up. For example, with 3 stored and 5 in
                // the asset, entries 3 and 4 are copied.
                if (jsonArray.length() > myjsonArray.length()) {
                    for (int pos = myjsonArray.length(); pos < jsonArray.length(); pos++) {

                        myjsonArray.put(jsonArray.getJSONObject(pos));
                        // Saves after each append, and the last save holds the full array.
                        SharedPreferences.Editor myEdit = sh.edit();
                        myEdit.putString("levels", myjsonObject.toString());
                        myEdit.apply();

                    }

                } else {
                    Log.e("noLevel", "no new level to add and not the first time");
                }

            } catch (JSONException | IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Reads the whole asset into one buffer sized by available(), then decodes it with the
     * platform default charset.
     */
    public String AssetJSONFile(String filename, Context context) throws IOException {
        AssetManager manager = context.getAssets();
        InputStream file = manager.open(filename);
        byte[] buffer = new byte[file.available()];
        file.read(buffer);
        file.close();

        return new String(buffer);
    }

}
