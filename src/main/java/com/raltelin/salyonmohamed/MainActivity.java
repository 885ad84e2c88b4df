package com.raltelin.salyonmohamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raltelin.salyonmohamed.adapter.MainGridAdapter;
import com.raltelin.salyonmohamed.slider.MainListAdapter;

/**
 * The launcher: a grid of tiles, one for each feature screen. Titles, descriptions, images and
 * the screens they open are read by the same index.
 */
public class MainActivity extends AppCompatActivity {
    String[] titles = {
            "أدعية النبي",
            "رنات إسلامية",
            "السيرة النبوية",
    };
    String[] descriptions = {
            "أدعية من السنة مع النسخ والمشاركة",
            "نغمات إسلامية للاستماع والحفظ في التنزيلات",
            "حلقات السيرة النبوية للمشاهدة والتنزيل",
    };
    int[] images = {
            R.drawable.ic__904588_hand_islamic_pray_prayer_religion_icon,
            R.drawable.ic__559795_media_music_network_social_icon__1_,
            R.drawable.ic__340279_play_video_youtube_youtuber_icon,
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        final Intent[] screens = {
                new Intent(this, DoaaActivity.class),
                new Intent(this, RingsActivity.class),
                new Intent(this, GetVideoListActivity.class),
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
