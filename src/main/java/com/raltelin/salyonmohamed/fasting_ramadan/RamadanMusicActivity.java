/*
 * Lists a fixed set of Ramadan songs and lets the user either open one in a separate player screen
 * or save its MP3 to the public Downloads folder, possibly after an interstitial ad. Row taps from
 * the adapter store the chosen index in the musicPos or pos field, because the work they start may
 * finish later in onRequestPermissionsResult or in an ad callback that only reads those fields.
 * Playback passes the index to the player screen through the "savedMusic" preferences, and
 * downloads go through the system DownloadManager. From Android 6 up to but not including Android
 * 13, both actions first ask for write storage permission, and the request codes 54 and 55 tell
 * the two apart when the answer arrives.
 */
package com.raltelin.salyonmohamed.fasting_ramadan;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.raltelin.salyonmohamed.R;
import com.raltelin.salyonmohamed.adapter.RamadanMusicAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RamadanMusicActivity extends AppCompatActivity {
    /**
     * Holds this activity itself, set in onCreate before anything reads it; it is used for
     * preferences and toasts, and is cast back to Activity to show the ad.
     */
    Context context;
    RecyclerView rv;
    /**
     * Display titles in the same order as urlArray, because one adapter position indexes both
     * lists; both hold 19 entries, so valid positions run from 0 to 18.
     */
    List<String> azkarMusic = new ArrayList<>();
    /**
     * Index of the last row tapped for playback, kept so the permission result for code 54 can
     * still hand it to the player.
     */
    int musicPos = 0;
    /**
     * Null until an ad finishes loading, and set back to null once it is shown, fails to show or
     * fails to load; whether it is null decides if a download tap shows an ad first.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Index of the last row tapped for download, read later by the permission result for code 55
     * and by the ad dismissal callback.
     */
    int pos;

    /**
     * Request code for the permission asked before playback; onRequestPermissionsResult uses it to
     * start the player with musicPos.
     */
    public static final int REQUEST_WRITE_PERMISSION_Play = 54;
    /**
     * Request code for the permission asked before a download; its result path downloads the song
     * at pos.
     */
    public static final int REQUEST_WRITE_PERMISSION = 55;
    /**
     * Source URLs for downloadFile, position-matched to the titles added in onCreate: entry 0
     * belongs to the first title, entry 18 to the last.
     */
    String[] urlArray = {
            "https://ia600202.us.archive.org/19/items/mohamed-elmougy-el-msahrate/Mohamed_Abdelmetlb_-_Ramdan_Gana.mp3",
            "https://ia800202.us.archive.org/19/items/mohamed-elmougy-el-msahrate/Abdelaziz_Mahmoud_-_Merhb_Shahr_Elsoum.mp3",
            "https://ia600202.us.archive.org/19/items/mohamed-elmougy-el-msahrate/Karem_Mahmoud_-_Asha_Ya_Naiem.mp3",
            "https://ia600202.us.archive.org/19/items/mohamed-elmougy-el-msahrate/Mohamed_Fawzy_-_Hatoo_El_Fawnes.mp3",
            "https://ia600202.us.archive.org/19/items/mohamed-elmougy-el-msahrate/Mohamed_Qandel_-_Wallah_be3oda.mp3",
            "https://ia600202.us.archive.org/19/items/mohamed-elmougy-el-msahrate/Hoda_Sultan_-_Shofoo_Ramadan.mp3",
            "https://ia600202.us.archive.org/19/items/mohamed-elmougy-el-msahrate/Abdo_Elserogy_-_Ahlan_Ramdan.mp3",
            "https://ia600202.us.archive.org/19/items/mohamed-elmougy-el-msahrate/Mohamed_Elmougy_-_El_Msahrate.mp3",
            "https://ia600202.us.archive.org/19/items/mohamed-elmougy-el-msahrate/Sabah_-_Hallo_Ya_Hallo.mp3",
            "https://ia600202.us.archive.org/19/items/mohamed-elmougy-el-msahrate/Elsolasy_Elmareh_-_Aho_Ga_Ya_Willad.mp3",
            "https://ia600202.us.archive.org/19/items/mohamed-elmougy-el-msahrate/Elsolasy_Elmareh_-_Afraho_Ya_Banaet.mp3",
            "https://ia600202.us.archive.org/19/items/mohamed-elmougy-el-msahrate/Ahmed_Abdelqader_-_Wahawy_Ya_Wahawy.mp3",
            "https://ia600202.us.archive.org/19/items/mohamed-elmougy-el-msahrate/Sherefa_Fadel_-_Wallah_Lessa_Badry.mp3",
            "https://ia600202.us.archive.org/19/items/mohamed-elmougy-el-msahrate/Sayed_Mekkawy_-_Elmesahraty.mp3",
            "https://ia600202.us.archive.org/19/items/mohamed-elmougy-el-msahrate/Mohamed_roshdy_-_Ya_Barket_Ramdan.mp3",
            "https://ia600202.us.archive.org/19/items/mohamed-elmougy-el-msahrate/Nagat_Elsghera_-_Kareem_Ya_Shahr_Elseyam.mp3",
            "https://ia600202.us.archive.org/19/items/mohamed-elmougy-el-msahrate/Fatma_Ali_-_Wallah_Zaman_Ya_Ramadan.mp3",
            "https://ia600202.us.archive.org/19/items/mohamed-elmougy-el-msahrate/Fayza_Ahmed_-_Kolk_Maany_Ya_Shahr_Elseyam.mp3",
            "https://ia800202.us.archive.org/19/items/mohamed-elmougy-el-msahrate/Albumaty.Com_hsyn_algsmy_rmdan_fy_msr_hagt_tanyt_-_aalan_awrang.mp3",
    };

    /**
     * Evaluated once when the activity object is constructed; downloadFile creates this directory
     * if it does not exist yet.
     */
    File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setDefaultNightMode applies to the whole app, not just this screen, so the light theme
        // stays forced after leaving here.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        setContentView(R.layout.activity_ramadan_music);
        context=this;
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("أغاني رمضان");
        // The up arrow shown here is handled in onOptionsItemSelected, which closes the screen.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);

        // Must run after context is assigned, since the purchase check reads preferences through
        // it.
        loadAllAds();

        // Titles are added in urlArray order; inserting or reordering one without the other makes
        // a row download a different song.
        azkarMusic.add("محمد عبد المطلب - رمضان جانا");
        azkarMusic.add("عبد العزيز محمود - مرحب شهر الصوم");
        azkarMusic.add("كارم محمود - اصحى يا نايم");
        azkarMusic.add("محمد فوزى - هاتوا الفوانيس");
        azkarMusic.add("محمد قنديل - والله بعودة يا رمضان");
        azkarMusic.add("هدى سلطان - شوفوا رمضان");
        azkarMusic.add("عبدة السروجى - اهلاً رمضان");
        azkarMusic.add("محمد الموجى - المسحراتى");
        azkarMusic.add("صباح - حالو يا حالو");
        azkarMusic.add("الثلاثى المرح - اهو جة يا ولاد");
        azkarMusic.add("الثلاثى المرح - افرحوا يا بنات");
        azkarMusic.add("احمد عبد القادر - وحوى يا وحوى");
        azkarMusic.add("شريفه فاضل - والله لسة بدرى");
        azkarMusic.add(" سيد مكاوي - المسحراتى");
        azkarMusic.add("محمد رشدى - يا بركة رمضان خليكى");
        azkarMusic.add("نجاة الصغيرة - كريم يا شهر الصيام");
        azkarMusic.add("فاطمة على - والله زمان يا رمضان");
        azkarMusic.add("فايزة احمد - كلك معاني يا شهر الصيام");
        azkarMusic.add("حسين الجسمي - رمضان في مصر حاجة تانية");

        // Called after the list is filled, so the adapter receives all 19 titles.
        showList();
    }

    public void showList()
    {
        rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(context));
        // The adapter gets two listeners: the first handles a tap on a row to play, the second a
        // tap on its download control.
        RamadanMusicAdapter  rA = new RamadanMusicAdapter(context, azkarMusic, new RamadanMusicAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // Every play tap writes 0 under "num" in the "ramadanorazkar" preferences before
                // the chosen song is handled.
                SharedPreferences sharedPref = context.getSharedPreferences("ramadanorazkar", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putInt("num", 0);
                editor.apply();
                editor.commit();
                // Stored before any permission request, because the answer arrives later in
                // onRequestPermissionsResult and has no other way to know the row.
                musicPos = pos;
                // On Android 13 and later no write storage permission is requested, so the player
                // opens at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    SharedPreferences sharedPref2 = context.getSharedPreferences("savedMusic", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor2 = sharedPref2.edit();
                    // The chosen index reaches the player screen only through the "num" key of the
                    // "savedMusic" preferences; the Intent carries no extra.
                    editor2.putInt("num", pos);
                    editor2.apply();
                    editor2.commit();
                    Intent i = new Intent(RamadanMusicActivity.this, musicplayramadanactivity.class);
                    startActivity(i);
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // The player is not started here; it starts in onRequestPermissionsResult
                        // under code 54 if the permission is granted.
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_PERMISSION_Play);
                    } else {
                        SharedPreferences sharedPref2 = context.getSharedPreferences("savedMusic", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor2 = sharedPref2.edit();
                        editor2.putInt("num", pos);
                        editor2.apply();
                        editor2.commit();
                        Intent i = new Intent(RamadanMusicActivity.this, musicplayramadanactivity.class);
                        startActivity(i);
                    }
                }
            }
        }, new RamadanMusicAdapter.OnItemClickListener2() {
            @Override
            public void onItemDownload(View view, int pos) {
                // Kept in the field because the ad dismissal callback and the permission result
                // read the index later, outside this call.
                RamadanMusicActivity.this.pos = pos;
                if (mInterstitialAd != null) {
                    // When an ad is ready no download starts here; it starts in
                    // onAdDismissedFullScreenContent, or in the failure-to-show callback that
                    // calls it.
                    mInterstitialAd.show((Activity)context);
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // Built from the same folder and name pattern that downloadFile passes to
                        // DownloadManager, so a song saved before is found: row 3 checks
                        // file_ramadan_music_3.mp3 in Downloads.
                        String file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/file_ramadan_music_" + RamadanMusicActivity.this.pos + ".mp3";
                        // Shows the full target path to the user before the existence check.
                        Toast.makeText(context, "" + file, Toast.LENGTH_SHORT).show();
                        boolean exists = (new File(file)).exists();
                        if (exists) {
                            Toast.makeText(context, "تم التنزيل بالفعل", Toast.LENGTH_SHORT).show();
                        }
                        else {
                            downloadFile(pos);
                        }
                    }
                    else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // The download then continues in onRequestPermissionsResult under code
                            // 55, which repeats the existence check using pos.
                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_PERMISSION);
                        }
                        else {
                            String file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/file_ramadan_music_" + RamadanMusicActivity.this.pos + ".mp3";
                            Toast.makeText(context, "" + file, Toast.LENGTH_SHORT).show();
                            boolean exists = (new File(file)).exists();
                            if (exists) {
                                Toast.makeText(context, "تم التنزيل بالفعل", Toast.LENGTH_SHORT).show();
                            }
                            else {
                                downloadFile(pos);
                            }
                        }
                    }

                }

            }
        });
        rv.setAdapter(rA);
    }

    public void downloadFile(int pos)
    {
        // Creates the public Downloads folder when it is missing before the request is enqueued.
        if (!path.exists()) {
            path.mkdirs();
        }
        DownloadManager mManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        // Picks the URL by the same index that names the file, so the saved file matches the
        // existence checks elsewhere.
        Uri uri = Uri.parse(urlArray[pos]);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setVisibleInDownloadsUi(true);
        // Keeps the system notification visible after the download completes, not only while it
        // runs.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "file_ramadan_music_" + pos + ".mp3");
        // enqueue only hands the request to the system service and returns; the download runs in
        // the background, and the returned id is not kept.
        mManager.enqueue(request);
        Toast.makeText(this, "جاري التنزيل", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 55 answers a download request and code 54 a playback request; any other code is
        // ignored.
        switch (requestCode) {
            case REQUEST_WRITE_PERMISSION: {
                 //If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                {
                    // On grant it performs the same existence check as the tap handler, so a file
                    // already present is not downloaded twice.
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        String file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/file_ramadan_music_" + pos + ".mp3";
                        boolean exists = (new File(file)).exists();
                        if (exists) {
                            Toast.makeText(context, "تم التنزيل بالفعل", Toast.LENGTH_SHORT).show();
                        }
                        else {
                            downloadFile(pos);
                        }
                    }
                    else {
                        // On denial it only shows a toast, and the user must tap download again
                        // once the permission is granted.
                        Toast.makeText(this, "لا يمكن التنزيل بدون أذن الوصول إلي الوسائط، الرجاء السماح بذلك من خلال إعدادات الهاتف إذا لم يظهر مربع السماح هنا" ,Toast.LENGTH_SHORT).show();
                    }

                }
            }
            break;
            case REQUEST_WRITE_PERMISSION_Play:
            {
                // An empty result array means the request was cancelled, so neither the toast nor
                // the player runs.
                if (grantResults.length == 0) {
                    break;
                }
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {

                    Toast.makeText(context.getApplicationContext(), "لا يمكن تشغيل أغاني رمضان بدون أذن الوصول إلي الوسائط، الرجاء السماح بذلك من خلال إعدادات الهاتف إذا لم يظهر مربع السماح هنا"
                            , Toast.LENGTH_SHORT).show();
                }
                // On grant it stores musicPos and opens the player, just as the tap handler does
                // when no permission is needed.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    SharedPreferences sharedPref2 = context.getSharedPreferences("savedMusic", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor2 = sharedPref2.edit();
                    editor2.putInt("num", musicPos);
                    editor2.apply();
                    editor2.commit();
                    Intent i = new Intent(RamadanMusicActivity.this, musicplayramadanactivity.class);
                    startActivity(i);
                }
            }
        }
    }

    public void loadAllAds()
    {
        // Ads load unless "purchase" is true; a missing key reads as false, so a fresh install
        // loads them.
        SharedPreferences sharedPref = context.getSharedPreferences("purchases", Context.MODE_PRIVATE);
        Boolean purch = sharedPref.getBoolean("purchase", false);
        if(!purch)
        {
            loadAds();
        }
    }

    /**
     * The ad unit id comes from R.string.admob_interstitial. The loaded ad is held in
     * mInterstitialAd until it is shown, fails to show or fails to load.
     */
    public void loadAds()
    {
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loading is asynchronous; until onAdLoaded runs, mInterstitialAd stays null and download
        // taps skip the ad.
        InterstitialAd.load(context, context.getResources().getString((R.string.admob_interstitial)), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Log.i("TAG", "onAdLoaded");
                        // A new content callback is attached to each loaded ad, and it carries out
                        // the download that the ad held back.
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                                    // From Android 6 up to but not including Android 13,
                                    // permission is asked again after the ad; the download then
                                    // happens under code 55 in onRequestPermissionsResult.
                                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_PERMISSION);
                                }
                                else {
                                    // Android 13 and later, and versions before 6, need no runtime
                                    // permission, so the file is checked and downloaded directly.
                                    String file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/file_ramadan_music_" + pos + ".mp3";
                                    boolean exists = (new File(file)).exists();

                                    if (exists) {
                                        Toast.makeText(context, "تم التنزيل بالفعل", Toast.LENGTH_SHORT).show();
                                    }
                                    else {
                                        downloadFile(pos);
                                    }
                                }
                                // Each shown ad is cleared in onAdShowedFullScreenContent (or on
                                // a failure to show), so a new one is loaded here for the next
                                // download click.
                                loadAds();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                Log.d("TAG", "The ad failed to show.");
                                // The ad is spent, so the download it held back goes ahead as on
                                // dismiss.
                                mInterstitialAd = null;
                                onAdDismissedFullScreenContent();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                mInterstitialAd = null;
                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.i("TAG", loadAdError.getMessage());
                        // Cleared so later download taps go straight to the version branches
                        // instead of waiting on an ad.
                        mInterstitialAd = null;
                    }
                });
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                // The up arrow closes this screen; the break then falls through to the superclass
                // call, whose result is returned.
                this.finish();
            }
            break;
        }
        return super.onOptionsItemSelected(item);
    }
}
