package com.raltelin.salyonmohamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raltelin.salyonmohamed.adapter.MainGridAdapter;
import com.raltelin.salyonmohamed.azkar.BookmarkActivity;
import com.raltelin.salyonmohamed.azkar.ShowOneActivity;
import com.raltelin.salyonmohamed.azkar.ShowVariousAzkarActivity;
import com.raltelin.salyonmohamed.slider.MainListAdapter;

/**
 * The launcher: a grid of tiles, one for each feature screen. Titles, descriptions, images and
 * the screens they open are read by the same index.
 */
public class MainActivity extends AppCompatActivity {
    String[] titles = {
            "أدعية النبي",
            "أذكار متنوعة",
            "أذكار الآذان",
            "أذكار بعد الصلاة",
            "المفضلات",
    };
    String[] descriptions = {
            "أدعية من السنة مع النسخ والمشاركة",
            "أدعية المسجد والسفر والطعام وغيرها",
            "صيغ الأذان والإقامة وما يقال عندها",
            "أذكار تعد مرات تكرارها",
            "ما حفظته من الأذكار",
    };
    int[] images = {
            R.drawable.ic__904588_hand_islamic_pray_prayer_religion_icon,
            R.drawable.azkary_image_svg,
            R.drawable.ic_baseline_menu_book_24,
            R.drawable.ic_playlist_add_check_black_24dp,
            R.drawable.ic_heart,
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        final Intent[] screens = {
                new Intent(this, DoaaActivity.class),
                new Intent(this, ShowVariousAzkarActivity.class).putExtra("various", 0),
                new Intent(this, ShowVariousAzkarActivity.class).putExtra("various", 1),
                new Intent(this, ShowOneActivity.class),
                new Intent(this, BookmarkActivity.class),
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
