package com.raltelin.salyonmohamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raltelin.salyonmohamed.adapter.MainGridAdapter;
import com.raltelin.salyonmohamed.azan.AdanActivity;
import com.raltelin.salyonmohamed.azkar.AzkarMusicActivity;
import com.raltelin.salyonmohamed.azkar.BookmarkActivity;
import com.raltelin.salyonmohamed.azkar.ShowOneActivity;
import com.raltelin.salyonmohamed.azkar.ShowVariousAzkarActivity;
import com.raltelin.salyonmohamed.azkaryonscreen.MainAzkaryOnScreenActivity;
import com.raltelin.salyonmohamed.fasting_ramadan.RamadanActivity;
import com.raltelin.salyonmohamed.game.QuestionListActivity;
import com.raltelin.salyonmohamed.messagesFromAllah.MessageActivity;
import com.raltelin.salyonmohamed.quranmp3.NewReader;
import com.raltelin.salyonmohamed.quransearch.SaveQuranActivity;
import com.raltelin.salyonmohamed.slider.MainListAdapter;
import com.raltelin.salyonmohamed.zakat.ZakatActivity;

/**
 * The launcher: a grid of tiles, one for each feature screen. Titles, descriptions, images and
 * the screens they open are read by the same index.
 */
public class MainActivity extends AppCompatActivity {
    String[] titles = {
            "أدعية النبي",
            "رسالة من الله",
            "البحث في القرآن",
            "الزكاة",
            "الأربعون النووية",
            "السبحة الألكترونية",
            "تذكير الصلاة على النبي",
            "أذكار متنوعة",
            "أذكار الآذان",
            "أذكار بعد الصلاة",
            "المفضلات",
            "أذكاري على الشاشة",
            "القارئ خالد الجليل",
            "القارئ إسلام صبحي",
            "أسئلة دينية",
            "رنات إسلامية",
            "السيرة النبوية",
            "مواقيت الصلاة والآذان",
            "رمضان والصيام",
            "الأذكار مسموعة",
    };
    String[] descriptions = {
            "أدعية من السنة مع النسخ والمشاركة",
            "آية مع تفسيرها عند كل فتح لقفل الهاتف",
            "البحث في الآيات بالنص والسورة والجزء مع التفسير والاستماع",
            "أسئلة وأجوبة عن الزكاة وحاسبة لها",
            "أحاديث الإمام النووي مع البحث والنسخ",
            "عداد التسبيح وإحصائيات الأذكار",
            "تذكير صوتي بالصلاة على محمد وعند فتح الهاتف",
            "أدعية المسجد والسفر والطعام وغيرها",
            "صيغ الأذان والإقامة وما يقال عندها",
            "أذكار تعد مرات تكرارها",
            "ما حفظته من الأذكار",
            "ذكر يظهر كل بضع دقائق بإشعار أو نافذة",
            "سور القرآن بصوته: استماع وتنزيل",
            "سور القرآن بصوته: استماع وتنزيل",
            "مسابقة بمستويات ونقاط ومساعدات",
            "نغمات إسلامية للاستماع والحفظ في التنزيلات",
            "حلقات السيرة النبوية للمشاهدة والتنزيل",
            "مواقيت الصلاة لموقعك والآذان في وقت كل صلاة",
            "تنبيه الإمساك وصيام الإثنين والخميس وفتاوى وأدعية وأغاني رمضان",
            "أذكار الصباح والمساء والرقية الشرعية: استماع وتنزيل",
    };
    int[] images = {
            R.drawable.ic__904588_hand_islamic_pray_prayer_religion_icon,
            R.drawable.baseline_message_24,
            R.drawable.ic_baseline_search_24,
            R.drawable.ic_baseline_attach_money_24,
            R.drawable.ic_nawawi_icon,
            R.drawable.ic__455858_arabic_bead_islam_muslim_rosary_icon,
            R.drawable.ic__069624_alarm_alert_bell_outline_reminder_icon,
            R.drawable.ic_baseline_star,
            R.drawable.ic_baseline_menu_book_24,
            R.drawable.ic_playlist_add_check_black_24dp,
            R.drawable.ic_heart,
            R.drawable.azkary_image_svg,
            R.drawable.quranlogo,
            R.drawable.quranlogo,
            R.drawable.ic_baseline_videogame_asset_24,
            R.drawable.ic__559795_media_music_network_social_icon__1_,
            R.drawable.ic__340279_play_video_youtube_youtuber_icon,
            R.drawable.mosque_islam_svgrepo_com,
            R.drawable.ramadan,
            R.drawable.musicimage,
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        final Intent[] screens = {
                new Intent(this, DoaaActivity.class),
                new Intent(this, MessageActivity.class),
                new Intent(this, SaveQuranActivity.class),
                new Intent(this, ZakatActivity.class),
                new Intent(this, NawawiActivity.class),
                new Intent(this, SabhaActivity.class),
                new Intent(this, ActivateNotificationActivity.class),
                new Intent(this, ShowVariousAzkarActivity.class).putExtra("various", 0),
                new Intent(this, ShowVariousAzkarActivity.class).putExtra("various", 1),
                new Intent(this, ShowOneActivity.class),
                new Intent(this, BookmarkActivity.class),
                new Intent(this, MainAzkaryOnScreenActivity.class),
                new Intent(this, NewReader.class).putExtra("reader", 1),
                new Intent(this, NewReader.class).putExtra("reader", 2),
                new Intent(this, QuestionListActivity.class),
                new Intent(this, RingsActivity.class),
                new Intent(this, GetVideoListActivity.class),
                new Intent(this, AdanActivity.class),
                new Intent(this, RamadanActivity.class),
                new Intent(this, AzkarMusicActivity.class),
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
