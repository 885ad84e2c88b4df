package com.raltelin.salyonmohamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raltelin.salyonmohamed.adapter.MainGridAdapter;
import com.raltelin.salyonmohamed.game.QuestionListActivity;
import com.raltelin.salyonmohamed.slider.MainListAdapter;

/**
 * The launcher: a grid of tiles, one for each feature screen. Titles, descriptions, images and
 * the screens they open are read by the same index.
 */
public class MainActivity extends AppCompatActivity {
    String[] titles = {
            "أدعية النبي",
            "أسئلة دينية",
    };
    String[] descriptions = {
            "أدعية من السنة مع النسخ والمشاركة",
            "مسابقة بمستويات ونقاط ومساعدات",
    };
    int[] images = {
            R.drawable.ic__904588_hand_islamic_pray_prayer_religion_icon,
            R.drawable.ic_baseline_videogame_asset_24,
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        final Intent[] screens = {
                new Intent(this, DoaaActivity.class),
                new Intent(this, QuestionListActivity.class),
        };

        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new GridLayoutManager(this, 2));
        rv.setAdapter(new MainGridAdapter(this, titles, descriptions, images, new MainListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                startActivity(screens[position]);
            }
        }));
    }
}
