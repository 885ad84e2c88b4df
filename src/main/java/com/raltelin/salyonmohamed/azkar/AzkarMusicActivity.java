/*
 * Shows three audio azkar as rows in a RecyclerView, each with a play action and a download
 * action. Play records the tapped row in the "savedMusic" preferences and opens
 * musicplayramadanactivity; on API 23–32 it first asks for WRITE_EXTERNAL_STORAGE and finishes in
 * onRequestPermissionsResult. Download records the row in pos, shows a loaded interstitial ad
 * first if there is one, and continues when the ad closes or fails to show. Every download path
 * checks for Downloads/file_azkar_music_<pos>.mp3 and hands urlArray[pos] to DownloadManager only
 * if that file is absent. Ads are loaded only while the "purchase" flag in "purchases" is false.
 */
package com.raltelin.salyonmohamed.azkar;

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
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.raltelin.salyonmohamed.R;
import com.raltelin.salyonmohamed.adapter.AzkarMusicAdapter;
import com.raltelin.salyonmohamed.fasting_ramadan.musicplayramadanactivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AzkarMusicActivity extends AppCompatActivity {
    Context context;
    /**
     * Row titles, filled in onCreate; a row's index is also its index into urlArray and the number
     * in its download file name.
     */
    List<String> azkarMusic = new ArrayList<>();
    RecyclerView rv;
    /**
     * Row of the last play tap, kept because the permission callback receives no position and must
     * save it after the grant.
     */
    int musicPos = 0;
    /**
     * Ordered like azkarMusic; downloadFile indexes it directly, so only positions 0 to 2 are
     * valid.
     */
    String[] urlArray = {"https://www.dropbox.com/s/s2raeotkkgn1gu5/file_morning.mp3?raw=1",
            "https://www.dropbox.com/s/syd5wnvp0e5bkic/file_evening.mp3?raw=1",
    "https://www.dropbox.com/s/tylkicmcwj6pvta/file_roqia.mp3?raw=1"};
    /**
     * The two request codes let onRequestPermissionsResult tell a pending play from a pending
     * download.
     */
    public static final int REQUEST_WRITE_PERMISSION_Play = 54;
    public static final int REQUEST_WRITE_PERMISSION = 55;
    /**
     * Public Downloads directory, resolved when the activity object is built and created by
     * downloadFile if missing.
     */
    File path = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DOWNLOADS);
    /**
     * Row of the pending download; the permission callback and the ad dismiss callback read it
     * later, so it must be set before either is triggered.
     */
    int pos;
    /**
     * Non-null only from a successful load until the ad is shown or fails; whether it is set
     * decides if a download tap shows an ad first.
     */
    private InterstitialAd mInterstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_azkar_music);
        // Must be set before loadAllAds, which reads preferences and loads ads through this field.
        context = this;
        getSupportActionBar().setTitle("الأذكار مسموعة");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        loadAllAds();
        azkarMusic.add("أذكار الصباح");
        azkarMusic.add("أذكار المساء");
        azkarMusic.add("الرقية الشرعية");


        showList();
    }

    public void showList() {
        rv = (RecyclerView) findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(context));
        AzkarMusicAdapter azkarMusicAdapter = new AzkarMusicAdapter(context, azkarMusic,
                new AzkarMusicAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position) {
                        // Written on every play tap, before any branch, so the value is stored
                        // even if the permission is later denied.
                        SharedPreferences.Editor editor = context.getSharedPreferences("ramadanorazkar", MODE_PRIVATE).edit();
                        editor.putInt("num", 1);
                        editor.apply();
                        editor.commit();
                        musicPos = position;
                        // From API 33 on no storage permission is requested, so the position is
                        // saved and the player starts at once.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            SharedPreferences.Editor editor2 = context.getSharedPreferences("savedMusic", MODE_PRIVATE).edit();
                            editor2.putInt("num", position);
                            editor2.apply();
                            editor2.commit();
                            startActivity(new Intent(AzkarMusicActivity.this, musicplayramadanactivity.class));
                        } else {
                            // On API 23–32 playback waits for the permission result; the position
                            // stays in musicPos for that callback.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,},
                                        REQUEST_WRITE_PERMISSION_Play);
                            } else {
                                // Below API 23 the permission is granted at install, so this
                                // matches the API 33 path.
                                SharedPreferences.Editor editor2 = context.getSharedPreferences("savedMusic", MODE_PRIVATE).edit();
                                editor2.putInt("num", position);
                                editor2.apply();
                                editor2.commit();
                                startActivity(new Intent(AzkarMusicActivity.this, musicplayramadanactivity.class));
                            }
                        }

                    }
                }, new AzkarMusicAdapter.OnItemClickListener2() {
            @Override
            public void onItemDownload(View v, int position) {
                // Stored first because the ad and permission paths finish the download later from
                // this field, not from position.
                pos = position;
                // When an ad is ready, nothing is downloaded here; onAdDismissedFullScreenContent
                // or onAdFailedToShowFullScreenContent starts it.
                if (mInterstitialAd != null) {
                    mInterstitialAd.show((Activity) context);
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // For row 1 this builds .../Download/file_azkar_music_1.mp3, the same name
                        // downloadFile writes, so an existing file means an earlier download of
                        // that row.
                        String qMusic = Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_DOWNLOADS) +
                                "/file_azkar_music_" + pos + ".mp3";

                        Toast.makeText(context, "" + qMusic, Toast.LENGTH_SHORT).show();
                        File musFile = new File(qMusic);
                        if (musFile.exists()) {
                            Toast.makeText(context, "تم التنزيل بالفعل", Toast.LENGTH_SHORT).show();
                        } else {
                            downloadFile(position);
                        }
                    } else {
                        // On API 23–32 the download continues in the REQUEST_WRITE_PERMISSION case
                        // once the user answers.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,},
                                    REQUEST_WRITE_PERMISSION);
                        } else {
                            String qMusic = Environment.getExternalStoragePublicDirectory(
                                    Environment.DIRECTORY_DOWNLOADS) +
                                    "/file_azkar_music_" + pos + ".mp3";

                            Toast.makeText(context, "" + qMusic, Toast.LENGTH_SHORT).show();
                            File musFile = new File(qMusic);
                            if (musFile.exists()) {
                                Toast.makeText(context, "تم التنزيل بالفعل", Toast.LENGTH_SHORT).show();
                            } else {
                                downloadFile(position);
                            }
                        }
                    }
                }


            }
        });

        rv.setAdapter(azkarMusicAdapter);
    }

    /**
     * Queues a system download of urlArray[num] into Downloads as file_azkar_music_<num>.mp3 and
     * returns at once; DownloadManager does the transfer and shows a notification during and after
     * it. A num outside 0–2 throws ArrayIndexOutOfBoundsException.
     */
    public void downloadFile(int num) {
        // Creates the public Downloads folder if it does not exist yet; the mkdirs result is not
        // checked.
        if (!path.exists()) {
            path.mkdirs();

        }

        DownloadManager downloadmanager = (DownloadManager) getSystemService(this.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(urlArray[num]);
        DownloadManager.Request request = new DownloadManager.Request(uri);

        request.setVisibleInDownloadsUi(true);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // This name must stay in step with the existence checks built from pos elsewhere in this
        // class.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "file_azkar_music_" + num + ".mp3");
        downloadmanager.enqueue(request);
        Toast.makeText(this, "جاري التنزيل", Toast.LENGTH_SHORT).show();

    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            // Finishes a play tap from API 23–32: on grant it saves musicPos and opens the player;
            // on denial it only shows a toast.
            case REQUEST_WRITE_PERMISSION_Play:
                // Android can deliver an empty array when the request is interrupted.
                if (grantResults.length == 0) {
                    break;
                }
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(context.getApplicationContext(),
                            "لا يمكن تشغيل أغاني رمضان بدون أذن الوصول إلي الوسائط، الرجاء السماح بذلك من خلال إعدادات الهاتف إذا لم يظهر مربع السماح هنا",
                            Toast.LENGTH_SHORT).show();
                }
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    SharedPreferences.Editor editor = context.getSharedPreferences("savedMusic", MODE_PRIVATE).edit();
                    editor.putInt("num", musicPos);
                    editor.apply();
                    editor.commit();
                    startActivity(new Intent(this, musicplayramadanactivity.class));
                }

                break;
            case REQUEST_WRITE_PERMISSION:
                // An empty result array, as from an interrupted request, falls through without
                // downloading.
                if (requestCode == REQUEST_WRITE_PERMISSION && grantResults.length > 0) {
                    if (permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                        // The file is checked again here so that a row already downloaded is not
                        // queued a second time.
                        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            String qMusic = Environment.getExternalStoragePublicDirectory(
                                    Environment.DIRECTORY_DOWNLOADS) +
                                    "/file_azkar_music_" + pos + ".mp3";

                            File fileP = new File(qMusic);
                            if (fileP.exists()) {
                                Toast.makeText(context, "تم التنزيل بالفعل", Toast.LENGTH_SHORT).show();
                            } else {
                                downloadFile(pos);
                            }
                        } else {
                            Toast.makeText(this, "لا يمكن التنزيل بدون هذا الاذن", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                }
        }
    }

    /**
     * Once the full version is bought no ad is loaded, so mInterstitialAd stays null and every
     * download tap goes straight to the file check.
     */
    public void loadAllAds() {
        SharedPreferences shared_purchases;
        shared_purchases = context.getSharedPreferences("purchases", MODE_PRIVATE);
        Boolean isFullVersion = shared_purchases.getBoolean("purchase", false);
        if (!isFullVersion) {
            loadAds();
        }
    }

    public void loadAds() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // The load runs asynchronously; until onAdLoaded runs, download taps skip the ad.
        InterstitialAd.load(context, context.getResources().getString(R.string.admob_interstitial), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                mInterstitialAd = interstitialAd;
                Log.i("TAG", "onAdLoaded");

                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                            // On dismiss, the delayed download for pos resumes. From API 33 on,
                            // where WRITE_EXTERNAL_STORAGE is no longer granted, it downloads
                            // directly.
                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,},
                                    REQUEST_WRITE_PERMISSION);
                        } else {
                            // Below API 23 and from API 33 on, no permission is needed, so the
                            // check and download for pos run directly.
                            String qMusic = Environment.getExternalStoragePublicDirectory(
                                    Environment.DIRECTORY_DOWNLOADS) +
                                    "/file_azkar_music_" + pos + ".mp3";


                            File musFile = new File(qMusic);
                            if (musFile.exists()) {
                                Toast.makeText(context, "تم التنزيل بالفعل", Toast.LENGTH_SHORT).show();
                            } else {
                                downloadFile(pos);
                            }
                        }


                        // Loads the next ad so a later download is also gated. mInterstitialAd is
                        // already null, having been cleared when the ad was shown or failed to show.
                        loadAds();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.

                        Log.d("TAG", "The ad failed to show.");
                        // The ad is spent, so the download it held back goes ahead as on dismiss.
                        mInterstitialAd = null;
                        onAdDismissedFullScreenContent();

                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        mInterstitialAd = null;

                        Log.d("TAG", "The ad was shown.");


                    }
                });
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // Handle the error
                Log.i("TAG", loadAdError.getMessage());
                // No retry is made here, so later downloads go ahead without an ad until this
                // activity loads ads again.
                mInterstitialAd = null;


            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
