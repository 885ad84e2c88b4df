/*
 * Runs one quiz level. It reads the level's questions from preferences, shows one question per
 * page in a horizontal RecyclerView, and handles the screenshot-and-share path used by the friend
 * help. Many fields are static so that needHelpDialog, rightAnswerDialog and RecyclerViewAdapter
 * can reach the activity, list, layout manager and root view; onCreate sets them, and they stay
 * pointed at the latest instance. takeScreenshot writes imageFile and reveals the share bar, and
 * allshare and sharePhoto then send that file as a FileProvider uri. onPause and onResume set
 * isAppPause, and leaving the screen cancels the adapter's timer and resets its right-answer
 * count.
 */
package com.raltelin.salyonmohamed.game;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.raltelin.salyonmohamed.R;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class quizshow extends AppCompatActivity {

    /**
     * Static references to the latest quizshow instance, used by the dialogs and the static
     * takeScreenshot.
     */
    public static Context context;
    public static Activity act;
    ContentResolver contentResolver;
    public static RecyclerView recyclerView;
    RecyclerViewAdapter myAdapter;
    public static View rootView;
    /**
     * Last screenshot written by takeScreenshot. The share actions read it, so a screenshot must
     * exist before any share button is used.
     */
    public static File imageFile;
    public static LinearLayout sharelayout;
    /**
     * levelNum selects the entry in "levelquest"; both values come from the launching intent.
     */
    public static int levelNum, levelSize;
    public static LinearLayoutManager layoutManager;
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;
    /**
     * Name of the preferences file that holds this category's level JSON.
     */
    public static String categoryJson;
    /**
     * True while the activity is paused. Also cleared by needHelpDialog when a help finishes.
     */
    public static boolean isAppPause;
    settingOfApp setApp=new settingOfApp();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quizshow);
        // SCREEN_ORIENTATION_LOCKED keeps whatever orientation the screen had on entry.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);

        act = this;

        context = this;
        contentResolver = getContentResolver();
        sharelayout = (LinearLayout) findViewById(R.id.layoutofshare);

        // The decor view's root covers the whole window, so screenshots capture everything drawn
        // in it.
        rootView = getWindow().getDecorView().getRootView();


        recyclerView = (RecyclerView) findViewById(R.id.recycler_quizshow);

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // reverseLayout is true, so position 0 sits at the right end and later pages lie to its
        // left.
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true);
        recyclerView.setLayoutManager(layoutManager);

        // Missing extras default to 0, which selects the first level.
        levelSize = getIntent().getIntExtra("levelSize", 0);
        levelNum = getIntent().getIntExtra("levelNumber", 0);
        categoryJson = getIntent().getStringExtra("jsonName");

        try {
            final SharedPreferences prefs = getSharedPreferences(categoryJson
                    , MODE_PRIVATE);
            // The level data is a JSON string stored under "levels" in preferences named after the
            // category. If it is missing, the empty string fails to parse and the screen is left
            // without an adapter.
            final String jsonString = prefs.getString("levels", "");
            final JSONObject obj = new JSONObject(jsonString);
            // Expected shape: an object whose "levelquest" array holds levels; each level has a
            // "question" array of objects with "quest", "correctanswer" and a "chooses" array.
            JSONArray levelquest = obj.getJSONArray("levelquest");

            List<String> questionTxt = new ArrayList<>();
            List<JSONArray> answers = new ArrayList<>();

            List<String> correctAnswer = new ArrayList<>();
            // A levelNum outside "levelquest" throws JSONException, leaving the list without an
            // adapter.
            JSONArray jArray = levelquest.getJSONObject(levelNum).getJSONArray("question");
            // Fills three parallel lists with one entry per question, so index i refers to the
            // same question in all three.
            for (int i = 0; i < jArray.length(); i++) {
                JSONArray jArray2 = levelquest.getJSONObject(levelNum).getJSONArray("question");
                questionTxt.add(jArray2.getJSONObject(i).getString("quest"));
                correctAnswer.add(levelquest.getJSONObject(levelNum).getJSONArray("question").getJSONObject(i).getString("correctanswer"));

                answers.add(jArray2.getJSONObject(i).getJSONArray("chooses"));
            }

            // The item click callback given to the adapter does nothing.
            myAdapter = new RecyclerViewAdapter(this, questionTxt, answers, correctAnswer, new RecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int pos) {
                }
            });


            recyclerView.setAdapter(myAdapter);
            // A suppressed RecyclerView ignores scrolls and layout, so the player cannot swipe to
            // another question. rightAnswerDialog lifts this briefly to move to the next page.
            recyclerView.suppressLayout(true);

            // Snaps the list to whole pages, one question at a time.
            SnapHelper helper = new PagerSnapHelper();
            helper.attachToRecyclerView(recyclerView);
        } catch (JSONException e) {
            // A parse failure is only logged, and the screen stays empty.
            e.printStackTrace();
        }


    }


    /**
     * Removes the title and sets the fullscreen flag. requestWindowFeature works only before
     * content is set, so this must run before setContentView.
     */
    public void makeFullScreen() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

    }


    @Override
    public void onBackPressed() {
        // The adapter's timer may not exist yet, hence the null check. numOfRightAnswer is static,
        // so it would otherwise carry its count into the next level.
        if (RecyclerViewAdapter.timer != null) {
            RecyclerViewAdapter.timer.cancel();
        }
        RecyclerViewAdapter.numOfRightAnswer = 0;
        super.onBackPressed();
    }


    @Override
    protected void onDestroy() {
        // Same cleanup as onBackPressed, for when the activity ends some other way.
        if (RecyclerViewAdapter.timer != null) {
            RecyclerViewAdapter.timer.cancel();
        }
        RecyclerViewAdapter.numOfRightAnswer = 0;
        super.onDestroy();
    }


    @Override
    protected void onPause() {
        super.onPause();
        isAppPause=true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isAppPause=false;
    }

    //takescreenshot method
    public static void takeScreenshot() {

        try {
            // Screenshots go to the download folder on external storage; the file name comes from
            // the current second, e.g. 20240101_120000.jpg, so two shots in the same second share
            // a name.
            File mainDir = new File(Environment.getExternalStorageDirectory().getPath() + "/download");


            SimpleDateFormat sdf =
                    new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH);
            Date now = new Date();
            String fileName = sdf.format(now) + ".jpg";
            imageFile = new File(mainDir, fileName);


            // With the drawing cache on, getDrawingCache returns a bitmap of the screen.
            // createBitmap copies it before the cache is switched off.
            rootView.setDrawingCacheEnabled(true);

            Bitmap bitmap = Bitmap.createBitmap(rootView.getDrawingCache());
            rootView.setDrawingCacheEnabled(false);


            // Throws if the folder is missing or storage access is refused. The catch below then
            // opens this app's settings page.
            FileOutputStream outputStream = new FileOutputStream(imageFile);

            int quality = 100;
            // The data is written as JPEG at quality 100, matching the .jpg name.
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
                outputStream.flush();
            } finally {
                outputStream.close();
            }

            // Asks the media scanner to index the new file so it appears in gallery apps; the
            // callback only logs the result.
            MediaScannerConnection.scanFile(context, new String[]{imageFile.getAbsolutePath()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String path, Uri uri) {
                            Log.i("ExternalStorage", "Scanned " + path + ":");
                            Log.i("ExternalStorage", "-> uri=" + uri);
                        }
                    });


            // Reveals the share bar so the player can pick where to send the image.
            if (sharelayout.getVisibility() == View.GONE) {
                sharelayout.setVisibility(View.VISIBLE);
            }


        } catch (Throwable e) {
            Toast.makeText(act, "لا تستطيع استخدام هذه الوسيلة بدون أذن الوصول إلي الوسائط", Toast.LENGTH_SHORT).show();
            // Opens the system details page for this package, where the storage permission can be
            // granted.
            Intent i = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:com.raltelin.salyonmohamed"));
            context.startActivity(i);

            e.printStackTrace();
        }
    }


    /**
     * Each service button tries to send the screenshot to one app, then hides the share bar. An
     * ActivityNotFoundException, thrown when that app is missing, becomes a toast instead of a
     * crash.
     */
    public void allshare(View view) {
        if (view != null) {
            switch (view.getId()) {
                case R.id.instagram:
                    try {
                        sharePhoto(constant.INSTA);
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(context, "التطبيق غير موجود علي جهازك", Toast.LENGTH_LONG).show();
                    }
                    sharelayout.setVisibility(View.GONE);

                    break;
                case R.id.share:
                    // The generic share names no package and lets the user choose through a
                    // chooser.
                    sharelayout.setVisibility(View.GONE);
                    Uri uri = createCacheFile();
                    if (uri != null) {

                        Intent share = new Intent();
                        share.setAction(Intent.ACTION_SEND);
                        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // The MIME type is read from the content resolver for the provider uri.
                        share.setDataAndType(uri, contentResolver.getType(uri));
                        share.putExtra(Intent.EXTRA_STREAM, uri);
                        context.startActivity(Intent.createChooser(share, "Choose an app"));


                    } else {
                        Toast.makeText(context, "Fail to sharing", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.whatsapp:
                    try {
                        sharePhoto(constant.WHATSAPP);
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(context, "التطبيق غير موجود علي جهازك", Toast.LENGTH_LONG).show();
                    }
                    sharelayout.setVisibility(View.GONE);

                    break;

                case R.id.email:
                    try {
                        sharePhoto(constant.GMAIL);
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(context, "التطبيق غير موجود علي جهازك", Toast.LENGTH_LONG).show();
                    }
                    sharelayout.setVisibility(View.GONE);

                    break;

                case R.id.facebook:
                    try {
                        sharePhoto(constant.FACE);
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(context, "التطبيق غير موجود علي جهازك", Toast.LENGTH_LONG).show();
                    }
                    sharelayout.setVisibility(View.GONE);
                    break;

                case R.id.messenger:
                    try {
                        sharePhoto(constant.MESSEGER);
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(context, "التطبيق غير موجود علي جهازك", Toast.LENGTH_LONG).show();
                    }
                    sharelayout.setVisibility(View.GONE);
                    break;

                case R.id.twitter:
                    try {
                        sharePhoto(constant.TWITTER);
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(context, "التطبيق غير موجود علي جهازك", Toast.LENGTH_LONG).show();
                    }
                    sharelayout.setVisibility(View.GONE);
                    break;

            }
        }
    }


    /**
     * setPackage limits the send to one app. startActivity then throws ActivityNotFoundException
     * if that app is not installed, which allshare catches.
     */
    public void sharePhoto(String packageName) {
        Uri uri = createCacheFile();

        if (uri != null) {
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            share.setDataAndType(uri, contentResolver.getType(uri));
            share.putExtra(Intent.EXTRA_STREAM, uri);
            share.setPackage(packageName);


            context.startActivity(share);
        }
    }

    /**
     * Wraps imageFile in a content uri from the FileProvider authority, so the receiving app reads
     * it through the granted read permission rather than a file path.
     */
    private Uri createCacheFile() {
        return FileProvider.getUriForFile(context, "com.raltelin.salyonmohamed.provider",
                new File(String.valueOf(imageFile)));

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 52 is the code needHelpDialog uses when it requests the storage permission.
        if (requestCode == 52) {

            // Only the first entry is checked, since that request asks for WRITE_EXTERNAL_STORAGE
            // alone.
            if (grantResults.length > 0 && permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Same charge-then-screenshot steps as needHelpDialog uses on versions that
                    // need no runtime request.
                    final int points =context.getSharedPreferences("points", Context.MODE_PRIVATE).getInt("getpoints", 0);
                    if (points >= setApp.need_help_friend) {
                        SharedPreferences.Editor editor = context.getSharedPreferences("points", Context.MODE_PRIVATE).edit();
                        editor.putInt("getpoints", points - setApp.need_help_friend);
                        editor.commit();
                        int remainingPoints = points - setApp.need_help_friend;
                        RecyclerViewAdapter.pointsShow.setText(""+remainingPoints);
                        takeScreenshot();
                        isAppPause = false;

                    } else {
                        isAppPause = false;
                        Toast.makeText(this, "ليس لديك نقاط كافية", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // If the permission is refused, no points are taken.
                    Toast.makeText(this, "لن تستطيع استخدام مساعدة صديق بدون هذا الأذن", Toast.LENGTH_SHORT).show();
                }
            }
        }


    }

    /**
     * Loads an interstitial into mInterstitialAd. Once that ad is dismissed, this activity
     * finishes.
     */
    public void loadAds() {
        InterstitialAd.load(quizshow.this, "ca-app-pub-0000000000000000/0000000000",
                new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Log.i("TAG", "onAdLoaded");

                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                finish();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                Log.d("TAG", "The ad failed to show.");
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
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        Log.i("TAG", loadAdError.getMessage());
                        // A failed load leaves no ad to show.
                        mInterstitialAd = null;
                    }
                });
    }


}
