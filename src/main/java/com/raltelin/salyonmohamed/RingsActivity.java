/*
 * Shows a scrollable list of ring titles and stops any preview still playing when the user leaves.
 * onCreate fills ring with fourteen titles in a fixed order and then calls showList, which hands
 * them to a RingsAdapter laid out as a vertical list. Playback uses the adapter's static
 * mediaPlayer. The back and up exit paths here each stop and reset that player if it is playing.
 */
package com.raltelin.salyonmohamed;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raltelin.salyonmohamed.adapter.ListAdapter;
import com.raltelin.salyonmohamed.adapter.RingsAdapter;

import java.util.ArrayList;
import java.util.List;

public class RingsActivity extends AppCompatActivity {

    /**
     * Filled once in onCreate; the order of the adds is the order in which the adapter receives
     * the titles.
     */
    List<String> ring = new ArrayList<>();
    RecyclerView rv;
    Context context ;
    int num_run = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rings);

        // The activity context is kept for the layout manager and the adapter built in showList.
        context = RingsActivity.this;

        getSupportActionBar().setTitle("رنات إسلامية");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        ring.add("هل صليت اليوم عليه");
        ring.add("تفداك عيني");
        ring.add("\u0627\u0644\u064a \u0627\u0644\u0644\u0647 \u0646\u0645\u0636\u064a \u064a\u0627 \u0647\u0646\u064a\u064a\u0654\u0627 \u0644\u0645\u0646 \u0633\u0628\u0642\u2665\ufe0f\ud83c\udf3f");
        ring.add("بكت عيني");
        ring.add("\u062a\u0627\u0654\u0645\u0644\u062a \u0648\u0627\u0644\u062f\u0646\u064a\u0627 \u0628\u0647\u0627 \u0627\u0644\u0639\u064f\u062c\u0628 \u0648\u0627\u0644\u0639\u064e\u062c\u0628");
        ring.add("توكلت في رزقي على الله خالقي");
        ring.add("\u064a\u0627\u0631\u0628\u064a \u0627\u0655\u0646 \u0639\u0638\u0645\u062a \u0630\u0646\u0648\u0628\u064a");
        ring.add("طاهر القلب نقي الروح");
        ring.add("\u0627\u0642\u0628\u0644 \u0642\u0645\u0631\u0643 \u0628\u0639\u062f \u063a\u064a\u0627\u0628 \u2665\ufe0f");
        ring.add("\u0623\u0645\u0647\u0627\u062a \u0627\u0644\u0645\u0624\u0645\u0646\u064a\u0646\u2665\ufe0f");
        ring.add("\u062d\u0633\u0628\u064a \u0631\u0628\u064a \u062c\u0644 \u0627\u0644\u0644\u0647\u2665\ufe0f");
        ring.add("\u062c\u064a\u0646\u0627\u0647\u0645 \u0641\u0644\u0633\u0637\u064a\u0646 \u2665\ufe0f");
        ring.add("إذا المرء لا يرعاك");
        ring.add("زوجاته أحدي عشر");
        showList();

    }


    public void showList(){
        rv = (RecyclerView) findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(context));
        // The click listener passed here does nothing.
        RingsAdapter ap = new RingsAdapter(context, ring, new ListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });
        rv.setAdapter(ap);
    }


    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity first; the player is then stopped and reset
        // but not released, so the static reference stays non-null in its idle state.
        super.onBackPressed();
        if (RingsAdapter.mediaPlayer != null && RingsAdapter.mediaPlayer.isPlaying()) {
            RingsAdapter.mediaPlayer.stop();
            RingsAdapter.mediaPlayer.reset();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow performs the same stop and reset as back, then finishes explicitly
            // before returning the superclass result.
            if (RingsAdapter.mediaPlayer != null && RingsAdapter.mediaPlayer.isPlaying()) {
                RingsAdapter.mediaPlayer.stop();
                RingsAdapter.mediaPlayer.reset();
            }
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
