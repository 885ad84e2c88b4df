package com.raltelin.salyonmohamed;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.File;

public class ShowVideoActivity extends AppCompatActivity {
    private static final String TAG = "ContentValues";

    PlayerView playerView;
    ProgressBar progressBar;
    Uri videoUrl;
    ExoPlayer player;
    LinearLayout showAdsLayout;
    public int counter = 60;
    TextView counterShow;
    Handler timerHandler = new Handler();
    Runnable timerRunnable;
    String videoString;
    boolean isStarted;
    boolean playingOnPause;

     private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_video);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        playerView = findViewById(R.id.player_view);
        progressBar = findViewById(R.id.progress_bar);
        showAdsLayout = findViewById(R.id.showAdsLayout);
        counterShow = findViewById(R.id.txtCounter);

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        loadAds();
        startTimer();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Only warns with a toast; loading and playback still go ahead when offline.
        checkConnect();

        // A missing "videoUrl" extra gives null here, which Uri.parse does not accept.
        videoString = getIntent().getStringExtra("videoUrl");
        Uri videoURI = Uri.parse(videoString);
        String fileName = videoURI.getLastPathSegment();
        // Looks for a file with the same last path segment under the external storage download
        // folder.
        String setPath = Environment.getExternalStorageDirectory().getPath() + "/download/" + fileName;
        File file = new File(setPath);
        // Prefer a previously downloaded copy over streaming
        if (file.exists()) {
            videoUrl = Uri.parse(setPath);
        } else {
            videoUrl = Uri.parse(videoString);
        }
        player = new ExoPlayer.Builder(ShowVideoActivity.this).build();
        playerView.setPlayer(player);

        MediaItem mediaItem = MediaItem.fromUri(videoUrl);

        player.setMediaItem(mediaItem);
        player.prepare();
        player.play();

        player.addListener(new Player.Listener() {
            @Override
            public void onTimelineChanged(Timeline timeline, int reason) {
                Player.Listener.super.onTimelineChanged(timeline, reason);
            }

            @Override
            public void onPlaybackStateChanged(int state) {
                Player.Listener.super.onPlaybackStateChanged(state);
                if (state == Player.STATE_BUFFERING) {
                    progressBar.setVisibility(View.VISIBLE); // Show progress bar when buffering
                } else if (state == Player.STATE_READY) {
                    progressBar.setVisibility(View.GONE); // Hide progress bar when ready to play
                }

            }

            @Override
            public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
                Player.Listener.super.onPlayWhenReadyChanged(playWhenReady, reason);
            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                Player.Listener.super.onIsPlayingChanged(isPlaying);
                // Drives the ad timer: ticks count only while this flag is true.
                isStarted = isPlaying;
            }
        });
    }

    /**
     * Pauses without releasing, so the current position and the buffer are kept for startPlayer.
     */
    private void pausePlayer() {
        player.setPlayWhenReady(false);
        player.getPlaybackState();
    }
    private void startPlayer() {
        player.setPlayWhenReady(true);
        player.getPlaybackState();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A paused player also holds the ad countdown, which counts only while it plays.
        playingOnPause = player.getPlayWhenReady();
        pausePlayer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (playingOnPause) {
            startPlayer();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The player and the timer are released on back press, and again on any other exit in
        // onDestroy.
        player.release();
        timerHandler.removeCallbacks(timerRunnable);
    }

    @Override
    protected void onDestroy() {
        player.release();
        timerHandler.removeCallbacks(timerRunnable);
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    public void loadAds(){
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, getResources().getString(R.string.admob_interstitial), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Log.i(TAG, "onAdLoaded");

                        //set the full screen content callback
                        // anytime after we load the ad and before we show the ad
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdClicked() {
                                // Called when a click is recorded for an ad.
                                Log.d(TAG, "Ad was clicked.");
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when ad is dismissed.
                                // Set the ad reference to null so you don't show the ad a second time.
                                Log.d(TAG, "Ad dismissed fullscreen content.");
                                // Clearing the reference means the counter reaching zero again
                                // cannot reshow the same, already used ad.
                                mInterstitialAd = null;
                                loadAds();
                                // Playback resumes only after dismissal; the counter was set back
                                // to 60 when the ad was shown.
                                startPlayer();

                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when ad fails to show.
                                Log.e(TAG, "Ad failed to show fullscreen content.");
                                // On a show failure playback resumes at once.
                                mInterstitialAd = null;
                                startPlayer();
                            }

                            @Override
                            public void onAdImpression() {
                                // Called when an impression is recorded for an ad.
                                Log.d(TAG, "Ad recorded an impression.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when ad is shown.
                                Log.d(TAG, "Ad showed fullscreen content.");
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        Log.d(TAG, loadAdError.toString());
                        // Retries the load immediately on every failure, with no delay or attempt
                        // limit.
                        mInterstitialAd = null;
                        loadAds();
                    }
                });
    }


    // Counts playback seconds; announces the ad in the last seconds, then pauses the player and shows it.
    public void startTimer(){
        timerRunnable = new Runnable() {
            @Override
            public void run() {
                if (isStarted) {
                    // Only counts while the player reports it is actually playing, so paused or
                    // buffering time does not bring the ad closer.
                    counter--;
                    // Shows the countdown banner for the last five ticks, when counter is 5 down
                    // to 1, before the ad at zero.
                    if (counter < 6 && counter >0){
                        showAdsLayout.setVisibility(View.VISIBLE);
                        String message = "سوف يظهر إعلان بعد " + counter +" ثواني";

                            counterShow.setText(message);

                    }
                    else if (counter == 0){
                        showAdsLayout.setVisibility(View.GONE);
                        // If an ad is ready, playback pauses here and restarts from the dismiss
                        // callback; the counter starts again at 60 for the next ad.
                        if (mInterstitialAd != null) {
                            pausePlayer();
                            counter = 60;
                            mInterstitialAd.show(ShowVideoActivity.this);
                            // This removal does not stop the runnable, because the postDelayed
                            // below still runs after it and re-queues the same runnable.
                            timerHandler.removeCallbacks(timerRunnable);
                        } else {
                            Log.d("TAG", "The interstitial ad wasn't ready yet.");
                            // No ad loaded in time: restart the 60-tick countdown and request
                            // another ad instead of blocking playback.
                            counter = 60;
                            loadAds();
                        }
                    }

                }
                // Re-posts itself every second whether or not the video is playing, so the loop
                // keeps running until the callbacks are removed.
                timerHandler.postDelayed(this, 1000);
            }
        };
        // The first tick runs synchronously in onCreate; isStarted is still false then, so it only
        // schedules the next tick.
        timerRunnable.run();
    }

    void checkConnect(){
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo datac = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if ((datac == null || datac.getState() != NetworkInfo.State.CONNECTED)
                && (wifi == null || wifi.getState() != NetworkInfo.State.CONNECTED)) {
            Toast.makeText(this, "لا يتوفر اتصال بالانترنت", Toast.LENGTH_SHORT).show();
        }
    }
}
