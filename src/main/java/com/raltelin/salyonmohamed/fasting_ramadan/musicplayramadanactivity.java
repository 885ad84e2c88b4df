/*
 * Plays one of two fixed audio lists, one track at a time, and offers play/pause, seek,
 * track-stepping and repeat, shuffle and next-play modes. onCreate reads a stored flag to pick a
 * list and a stored index to pick the first track, wires every control, and calls playSong.
 * playSong plays the track from a file in the Downloads folder when one exists and otherwise
 * streams its URL. Either way it starts a task that updates the seek bar and the elapsed-time
 * label once per second. The completion listener and all navigation buttons share currentTrack and
 * the three mode flags.
 */
package com.raltelin.salyonmohamed.fasting_ramadan;

import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.raltelin.salyonmohamed.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class musicplayramadanactivity extends AppCompatActivity {

    /**
     * Starting track index read from the "savedMusic" preferences; it must be a valid index into
     * the chosen list, because it is used directly with azkarMusic.get and urlArray.
     */
    int musicnumber;
    MediaPlayer mediaPlayer;
    TextView totaltime;
    TextView seektotime;
    SeekBar mseekbar;
    /**
     * Track addresses, in the same order as the titles in azkarMusic, so index i gives both the
     * URL and the action-bar title of one track.
     */
    String[] urlArray;
    private Handler mHandler = new Handler();
    LinearLayout layoutcolor;
    ImageView btnRepeat;
    ImageView plystop;
    ImageView stopmusic;
    private ImageButton btnForward;
    private ImageButton btnBackward;
    private ImageButton btnNext;
    private ImageButton btnPrevious;
    ImageView btnNextPlay;
    private ImageButton btnShuffle;
    /**
     * Display titles that match urlArray by index; filled once in onCreate from the same branch
     * that fills urlArray.
     */
    List<String> azkarMusic = new ArrayList<String>();
    /**
     * The button handler that moves playback forward reads this value; the one that moves it back
     * reads seekBackwardTime.
     */
    private int seekForwardTime = 5000; // 5000 milliseconds
    private int seekBackwardTime = 5000; // 5000 milliseconds
    private boolean isShuffle = false;
    private boolean isNextplay = false;
    /**
     * Static, so these two panels stay reachable outside an instance; onCreate assigns them before
     * playSong first toggles their visibility.
     */
    public static LinearLayout plWait;
    public static LinearLayout noInternet;
    String musicUrl = "";
    /**
     * Selects the list in onCreate and the local file-name prefix in playSong: 0 means the music
     * list, and any other value means the three-item list.
     */
    int ramadan_azkar;
    int currentTrack;
    String zakrnamemusic;
    boolean isRepeat = false;
    AdView mAdView;
    /**
     * Kept in a field so playSong can attach the same listener again to a player made by
     * MediaPlayer.create, which replaces the field's player.
     */
    OnCompletionListener onCompletion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_musicplayramadanactivity);
        plystop = (ImageView) findViewById(R.id.playandstop);
        btnRepeat = (ImageView) findViewById(R.id.loopmusic);
        mseekbar = (SeekBar) findViewById(R.id.seekbarmusic);
        totaltime = (TextView) findViewById(R.id.totaltime);
        seektotime = (TextView) findViewById(R.id.seektothis);
        plWait = (LinearLayout) findViewById(R.id.pleaseWait);
        noInternet = (LinearLayout) findViewById(R.id.nointernet);
        layoutcolor = (LinearLayout) findViewById(R.id.layoutofactivity);
        btnForward = (ImageButton) findViewById(R.id.btnForward);
        btnBackward = (ImageButton) findViewById(R.id.btnBackward);
        btnNext = (ImageButton) findViewById(R.id.btnNext);
        btnPrevious = (ImageButton) findViewById(R.id.btnPrevious);
        btnNextPlay = findViewById(R.id.btnNextPlay);
        btnShuffle = (ImageButton) findViewById(R.id.btnShuffle);

        ////////////////////////////////////////// ramadan sharedpref and url array

        SharedPreferences defaultDataRamdan = getSharedPreferences("ramadanorazkar", 0);
        // A missing key gives 0, so a first run with no saved value shows the music list.
        ramadan_azkar = defaultDataRamdan.getInt("num", 0);

        // Both branches fill urlArray and azkarMusic with the same count (19 and 3), which keeps
        // the parallel indexes aligned.
        if (ramadan_azkar == 0) {
            String[] tempArr = {"https://ia600202.us.archive.org/19/items/mohamed-elmougy-el-msahrate/Mohamed_Abdelmetlb_-_Ramdan_Gana.mp3", "https://ia800202.us.archive.org/19/items/mohamed-elmougy-el-msahrate/Abdelaziz_Mahmoud_-_Merhb_Shahr_Elsoum.mp3", "https://ia600202.us.archive.org/19/items/mohamed-elmougy-el-msahrate/Karem_Mahmoud_-_Asha_Ya_Naiem.mp3", "https://ia600202.us.archive.org/19/items/mohamed-elmougy-el-msahrate/Mohamed_Fawzy_-_Hatoo_El_Fawnes.mp3", "https://ia600202.us.archive.org/19/items/mohamed-elmougy-el-msahrate/Mohamed_Qandel_-_Wallah_be3oda.mp3", "https://ia600202.us.archive.org/19/items/mohamed-elmougy-el-msahrate/Hoda_Sultan_-_Shofoo_Ramadan.mp3", "https://ia600202.us.archive.org/19/items/mohamed-elmougy-el-msahrate/Abdo_Elserogy_-_Ahlan_Ramdan.mp3", "https://ia600202.us.archive.org/19/items/mohamed-elmougy-el-msahrate/Mohamed_Elmougy_-_El_Msahrate.mp3", "https://ia600202.us.archive.org/19/items/mohamed-elmougy-el-msahrate/Sabah_-_Hallo_Ya_Hallo.mp3", "https://ia600202.us.archive.org/19/items/mohamed-elmougy-el-msahrate/Elsolasy_Elmareh_-_Aho_Ga_Ya_Willad.mp3", "https://ia600202.us.archive.org/19/items/mohamed-elmougy-el-msahrate/Elsolasy_Elmareh_-_Afraho_Ya_Banaet.mp3", "https://ia600202.us.archive.org/19/items/mohamed-elmougy-el-msahrate/Ahmed_Abdelqader_-_Wahawy_Ya_Wahawy.mp3", "https://ia600202.us.archive.org/19/items/mohamed-elmougy-el-msahrate/Sherefa_Fadel_-_Wallah_Lessa_Badry.mp3", "https://ia600202.us.archive.org/19/items/mohamed-elmougy-el-msahrate/Sayed_Mekkawy_-_Elmesahraty.mp3", "https://ia600202.us.archive.org/19/items/mohamed-elmougy-el-msahrate/Mohamed_roshdy_-_Ya_Barket_Ramdan.mp3", "https://ia600202.us.archive.org/19/items/mohamed-elmougy-el-msahrate/Nagat_Elsghera_-_Kareem_Ya_Shahr_Elseyam.mp3", "https://ia600202.us.archive.org/19/items/mohamed-elmougy-el-msahrate/Fatma_Ali_-_Wallah_Zaman_Ya_Ramadan.mp3", "https://ia600202.us.archive.org/19/items/mohamed-elmougy-el-msahrate/Fayza_Ahmed_-_Kolk_Maany_Ya_Shahr_Elseyam.mp3", "https://ia800202.us.archive.org/19/items/mohamed-elmougy-el-msahrate/Albumaty.Com_hsyn_algsmy_rmdan_fy_msr_hagt_tanyt_-_aalan_awrang.mp3"};
            // The array literal is assigned through a local variable because an array initializer
            // can only be used in a declaration.
            urlArray = tempArr;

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
        } else {
            // Any non-zero stored value lands here, giving indexes 0 to 2 only, so a saved
            // musicnumber of 3 or more would be out of range for this list.
            String[] tempArr = {"https://www.dropbox.com/s/s2raeotkkgn1gu5/file_morning.mp3?raw=1", "https://www.dropbox.com/s/syd5wnvp0e5bkic/file_evening.mp3?raw=1", "https://www.dropbox.com/s/tylkicmcwj6pvta/file_roqia.mp3?raw=1"};
            urlArray = tempArr;
            azkarMusic.add("أذكار الصباح");
            azkarMusic.add("أذكار المساء");
            azkarMusic.add("الرقية الشرعية");
        }


        SharedPreferences defaultData = getSharedPreferences("savedMusic", 0);
        // Read from a separate preferences file from the list selector, so the index must fit
        // whichever list the other file selected.
        musicnumber = defaultData.getInt("num", 0);
        // currentTrack is the current track index that every navigation and completion handler reads
        // and updates. musicnumber keeps only the starting value.
        currentTrack = musicnumber;
        // The title must be set before playback so that it matches the track that
        // playSong(currentTrack) starts below.
        getSupportActionBar().setTitle(azkarMusic.get(musicnumber));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // This player serves streaming; playSong may release it and swap in a new one when a local
        // file exists.
        mediaPlayer = new MediaPlayer();

        // The empty callback ignores the initialization result; the banner request below is sent
        // without waiting for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        // Runs before the listeners below are set. If the first track comes from a local file, the
        // player created there is the one the later setOnCompletionListener call reaches through
        // the field.
        playSong(currentTrack);


        // Seekbar for the playback position (in seconds)

        mseekbar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Only user drags seek, so the once-per-second setProgress calls from playSong do
                // not send the player back to where it already is. The bar's unit is seconds:
                // progress 75 seeks to 75000 ms.
                if (mediaPlayer != null && fromUser) {
                    mediaPlayer.seekTo(progress * 1000);
                }


            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

        });


        plystop.setOnClickListener(new View.OnClickListener() {

            // The icon always shows the action that the next tap will take: a pause icon while
            // playing, a play arrow while paused.
            public void onClick(View v) {
                // perform action on click

                if (mediaPlayer.isPlaying()) {

                    if (mediaPlayer != null) {

                        mediaPlayer.pause();

                        plystop.setImageResource(R.drawable.play_arrow);

                    }


                } else {

                    if (mediaPlayer != null) {

                        mediaPlayer.start();

                        plystop.setImageResource(R.drawable.pause_play);

                    }

                }


            }


        });
        // Assigning the listener to the field inside the call keeps one instance, which the
        // local-file path of playSong attaches to each new player.
        mediaPlayer.setOnCompletionListener(onCompletion = new OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                // Repeat is checked before shuffle, and shuffle before next-play. The toggle
                // handlers keep at most one of the three flags true, so one branch applies. With
                // no flag set, the player keeps its track and the button shows play again.
                if (isRepeat) {
                    // repeat is on play same song again
                    playSong(currentTrack);
                    getSupportActionBar().setTitle(azkarMusic.get(currentTrack));
                } else if (isShuffle) {
                    // shuffle is on - play a random song
                    Random rand = new Random();
                    // (length - 1 - 0) + 1 reduces to length, so this is nextInt(length) and gives
                    // 0 to length-1. With 3 tracks it yields 0, 1 or 2 and may repeat the track
                    // that just ended.
                    currentTrack = rand.nextInt((urlArray.length - 1 - 0) + 1) + 0;
                    playSong(currentTrack);
                    getSupportActionBar().setTitle(azkarMusic.get(currentTrack));
                } else if (isNextplay) {
                    // Advances with wrap-around. With 19 tracks, finishing index 18 goes to the
                    // else branch and plays index 0.
                    if (currentTrack < (urlArray.length - 1)) {
                        playSong(currentTrack + 1);
                        currentTrack = (currentTrack + 1);
                        getSupportActionBar().setTitle(azkarMusic.get(currentTrack));
                    } else {
                        // play first song
                        playSong(0);
                        // currentTrack is updated after playSong, so the title and later
                        // navigation refer to the track just started.
                        currentTrack = 0;
                        getSupportActionBar().setTitle(azkarMusic.get(currentTrack));
                    }
                } else {
                    // The player keeps its source, so play starts the track again.
                    plystop.setImageResource(R.drawable.play_arrow);
                }
            }
        });
        btnRepeat.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (isRepeat) {

                    Toast.makeText(musicplayramadanactivity.this, "تم إيقاف التكرار", Toast.LENGTH_SHORT).show();
                    noloop();
                } else {

                    Toast.makeText(musicplayramadanactivity.this, "تم تعيين التكرار", Toast.LENGTH_SHORT).show();

                    loopme();
                }

            }
        });

        // Forward button click event
        btnForward.setOnClickListener(new View.OnClickListener() {

            // Despite the button's name, this handler moves playback back by seekBackwardTime and
            // clamps at 0. At position 3000 ms, 3000 - 5000 is negative, so it seeks to 0.
            public void onClick(View v) {
                // get current song position
                int currentPosition = mediaPlayer.getCurrentPosition();
                // check if seeking back stays at or after 0 sec
                if (currentPosition - seekBackwardTime >= 0) {
                    // rewind song
                    mediaPlayer.seekTo(currentPosition - seekBackwardTime);
                } else {
                    // backward to starting position
                    mediaPlayer.seekTo(0);
                }

            }
        });

        // Backward button click event
        btnBackward.setOnClickListener(new View.OnClickListener() {

            // This handler moves playback forward by seekForwardTime and clamps at the duration.
            // At 58000 ms in a 60000 ms track, 63000 exceeds the duration, so it seeks to 60000.
            public void onClick(View v) {
                // get current song position
                int currentPosition = mediaPlayer.getCurrentPosition();
                // check if seekForward time is lesser than song duration
                if (currentPosition + seekForwardTime <= mediaPlayer.getDuration()) {
                    // forward song
                    mediaPlayer.seekTo(currentPosition + seekForwardTime);
                } else {
                    // forward to end position
                    mediaPlayer.seekTo(mediaPlayer.getDuration());
                }
            }
        });

        // Next button click event
        // Plays the song at currentSongIndex - 1
        btnNext.setOnClickListener(new View.OnClickListener() {

            // Steps to the lower index and wraps to the last track from 0. With 3 tracks, index 0
            // goes to index 2.
            public void onClick(View v) {

                // check if there is a song before the current one
                if (currentTrack > 0) {
                    currentTrack = currentTrack - 1;
                    playSong(currentTrack);
                    getSupportActionBar().setTitle(azkarMusic.get(currentTrack));
                } else {
                    // wrap around to the last song
                    currentTrack = urlArray.length - 1;
                    playSong(currentTrack);
                    getSupportActionBar().setTitle(azkarMusic.get(currentTrack));
                }

            }
        });

        // Back button click event
        // Plays the song at currentSongIndex + 1
        btnPrevious.setOnClickListener(new View.OnClickListener() {

            // Steps to the higher index and wraps to 0 after the last track. With 3 tracks, index
            // 2 goes to index 0.
            public void onClick(View v) {
                if (currentTrack < (urlArray.length - 1)) {
                    currentTrack = currentTrack + 1;
                    playSong(currentTrack);
                    getSupportActionBar().setTitle(azkarMusic.get(currentTrack));
                } else {
                    // wrap around to the first song
                    currentTrack = 0;
                    playSong(currentTrack);
                    getSupportActionBar().setTitle(azkarMusic.get(currentTrack));
                }

            }
        });

        // Button Click event for Repeat button
        /**
         * Toggles the repeat flag
         * */
        btnRepeat.setOnClickListener(new View.OnClickListener() {

            // A view keeps one click listener, so this handler replaces the earlier one set on
            // btnRepeat and is the one that runs. It changes only the flag, which the completion
            // listener reads.
            public void onClick(View v) {
                if (isRepeat) {
                    isRepeat = false;
                    Toast.makeText(getApplicationContext(), "Repeat is OFF", Toast.LENGTH_SHORT).show();
                    btnRepeat.setImageResource(R.drawable.repeat);
                } else {
                    // make repeat to true
                    isRepeat = true;
                    Toast.makeText(getApplicationContext(), "Repeat is ON", Toast.LENGTH_SHORT).show();
                    // make shuffle to false
                    isShuffle = false;
                    isNextplay = false;
                    btnRepeat.setImageResource(R.drawable.btn_repeat_focused);
                    btnShuffle.setImageResource(R.drawable.shuffle);
                }
            }
        });
        // Button Click events for Next Play button
        /**
         * Toggles the Next_Play flag
         * */
        btnNextPlay.setOnClickListener(new View.OnClickListener() {

            // Turning next-play on clears the other two flags, so only the next-play branch
            // applies at completion.
            public void onClick(View v) {
                if (isNextplay) {
                    isNextplay = false;
                    Toast.makeText(getApplicationContext(), "Next play is OFF", Toast.LENGTH_SHORT).show();

                } else {
                    // make next play to true
                    isNextplay = true;
                    Toast.makeText(getApplicationContext(), "Next play is ON", Toast.LENGTH_SHORT).show();
                    // make shuffle and repeat to false
                    isShuffle = false;
                    isRepeat = false;

                }
            }
        });

        // Button Click event for Shuffle button
        /**
         * Toggles the shuffle flag
         * */
        btnShuffle.setOnClickListener(new View.OnClickListener() {

            // Turning shuffle on clears repeat and next-play and resets the repeat icon, which
            // keeps at most one mode shown as active.
            public void onClick(View v) {
                if (isShuffle) {
                    isShuffle = false;
                    Toast.makeText(getApplicationContext(), "Shuffle is OFF", Toast.LENGTH_SHORT).show();
                    btnShuffle.setImageResource(R.drawable.shuffle);
                } else {
                    // make shuffle to true
                    isShuffle = true;
                    Toast.makeText(getApplicationContext(), "Shuffle is ON", Toast.LENGTH_SHORT).show();
                    // make repeat and next play to false
                    isRepeat = false;
                    isNextplay = false;
                    btnShuffle.setImageResource(R.drawable.btn_shuffle_focused);
                    btnRepeat.setImageResource(R.drawable.repeat);
                }
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the action-bar up arrow is handled here; every item still reaches the superclass
        // call, whose result is returned.
        switch (item.getItemId()) {
            case android.R.id.home:  //ID of back press button
                // The player is reset only while it is playing, so a paused or still-preparing
                // player reaches onDestroy unchanged after finish().
                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.reset();
                    }
                }
                finish();
        }

        return super.onOptionsItemSelected(item);
    }

    //////////////////////////////repeat methods ////////////////////////////////////////////////////////////////////
    public void loopme() {
        // Besides setting the flag, this makes the player loop on its own. A looping player does
        // not raise completion, so the repeat branch of the listener is not reached while looping
        // is set.
        isRepeat = true;
        mediaPlayer.setLooping(true);


    }

    /**
     * Clears looping as well as the flag, so the next end of track reaches the completion listener
     * again.
     */
    public void noloop() {
        isRepeat = false;
        mediaPlayer.setLooping(false);
    }

    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void onDestroy() {
        // The player is stopped and released before the handler is cleared. mHandler is set to
        // null only after its pending callbacks are removed, so no queued update can reach a null
        // handler.
        mediaPlayer.stop();
        mediaPlayer.release();
        // Remove pending progress updates so the handler does not leak the activity
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        super.onDestroy();


    }

    @Override
    protected void onPause() {
        Runnable r = new Runnable() {
            @Override
            public void run() {

            }
        };

        mHandler.removeCallbacks(r);

        super.onPause();


    }


    /**
     * Starts track playnumber, which must be a valid index into urlArray. It chooses between a
     * local file and streaming, and in both cases it schedules a self-repeating UI update. Callers
     * set currentTrack and the title themselves.
     */
    public void playSong(int playnumber) {

        plystop.setImageResource(R.drawable.pause_play);
        // The URL is read before the file check; the streaming branch reads it again from the same
        // index.
        musicUrl = urlArray[playnumber];
        String filePrefix = "";
        if (ramadan_azkar == 0) {
            filePrefix = "file_ramadan_music_";
        } else {
            filePrefix = "file_azkar_music_";
        }
        // The local name combines the list prefix and the index. With ramadan_azkar 0 and index 4,
        // the file checked is file_ramadan_music_4.mp3 in the public Downloads directory.
        File f = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), filePrefix + playnumber + ".mp3");
        boolean fileExists;
        if (!f.exists()) {
            fileExists = false;
        } else {
            fileExists = true;
        }
        // No local file, so the same player is reset and then prepared asynchronously from the
        // URL; it starts only when onPrepared runs.
        if (!(fileExists)) {
            musicUrl = urlArray[playnumber];
            try {
                // reset returns the player to the idle state, which setDataSource needs whatever
                // track it held before.
                mediaPlayer.reset();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                /////////////////////////////////////////////////////
                mediaPlayer.setDataSource(musicUrl); // play from url
                /////////////////////////////////////////////////////
                mediaPlayer.prepareAsync();
                // The wait panel is shown before the connection check, so it is visible while
                // preparation runs.
                plWait.setVisibility(View.VISIBLE);
                // Connectivity is checked after prepareAsync has begun, so this only chooses which
                // panel to show; it does not stop the preparation.
                ConnectivityManager connManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
                NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                NetworkInfo mMobile = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

                // Offline means neither mobile nor Wi-Fi is reported as CONNECTED, with a missing
                // network counting as not connected. Then the no-internet panel replaces the wait
                // panel.
                if ((mMobile == null || mMobile.getState() != NetworkInfo.State.CONNECTED) && (mWifi == null || mWifi.getState() != NetworkInfo.State.CONNECTED)) {
                    noInternet.setVisibility(View.VISIBLE);
                    plWait.setVisibility(View.GONE);

                } else {
                    plWait.setVisibility(View.VISIBLE);
                    noInternet.setVisibility(View.GONE);
                }
            } catch (IllegalArgumentException e) {
                // Each failure is only printed. playSong then goes on to attach the prepared
                // listener, and the wait panels keep the state they had.
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }


            // Set on every streaming call, replacing the previous listener; it runs once
            // preparation of the current source finishes.
            mediaPlayer.setOnPreparedListener(new OnPreparedListener() {

                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Duration is in milliseconds and the seek bar counts seconds, so a 185000 ms
                    // track gives a maximum of 185.
                    int duration = mediaPlayer.getDuration();
                    mseekbar.setMax(duration / 1000);
                    plWait.setVisibility(View.GONE);
                    noInternet.setVisibility(View.GONE);

                    if (mediaPlayer != null) {
                        mediaPlayer.start();
                        mseekbar.setMax(mediaPlayer.getDuration() / 1000);
                        // Whole seconds are split into minutes and seconds with no zero padding:
                        // 185000 ms gives 3 and 5, shown as "3:5".
                        long minutes = (mediaPlayer.getDuration() / 1000) / 60;
                        int seconds = (mediaPlayer.getDuration() / 1000) % 60;
                        totaltime.setText(minutes + ":" + seconds);

                        // Called on the UI thread, runOnUiThread runs the first update at once;
                        // the runnable then posts itself again every second.
                        musicplayramadanactivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mediaPlayer != null) {
                                    // The position is truncated to whole seconds, and the label
                                    // uses the same unpadded minutes:seconds format as the total
                                    // time.
                                    int positionSeconds = (mediaPlayer.getCurrentPosition() / 1000);
                                    mseekbar.setProgress(positionSeconds);
                                    seektotime.setText(String.valueOf(positionSeconds / 60) + ":" + String.valueOf(positionSeconds % 60));
                                }
                                // Rescheduling does not depend on the null check, so the loop
                                // keeps running until onDestroy removes the handler's callbacks.
                                mHandler.postDelayed(this, 1000);
                            }
                        });


                    }

                }

            });

        } else {

            // File found in the file directory
            mediaPlayer.reset();
            // Local-file branch: the old player is reset and released, and a new one is created
            // from the file, so the prepare step and listener that streaming needs are not used
            // here.
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // MediaPlayer.create returns a new, already prepared player that replaces the field,
            // so the old one is released and the completion listener is set on the new one. The
            // path here is built from the storage root plus "/download/", while the existence
            // check above used the public Downloads directory.
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(musicplayramadanactivity.this, Uri.parse(Environment.getExternalStorageDirectory().getPath() + "/download/" + filePrefix + playnumber + ".mp3"));
            mediaPlayer.setOnCompletionListener(onCompletion);
            // The player made by MediaPlayer.create is already prepared, so its duration is
            // available at once and playback starts right after the labels are set.
            int duration = mediaPlayer.getDuration();
            mseekbar.setMax(duration / 1000);
            // Same split as in the streaming path: 245 seconds gives 4 minutes and 5 seconds,
            // shown as "4:5".
            long minutes = (duration / 1000) / 60;
            int seconds = (duration / 1000) % 60;
            totaltime.setText(minutes + ":" + seconds);
            mediaPlayer.start();
            // The update runnable reads the mediaPlayer field on each run, so it follows the newly
            // created player rather than the released one.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mediaPlayer != null) {
                        int positionSeconds = (mediaPlayer.getCurrentPosition() / 1000);
                        mseekbar.setProgress(positionSeconds);
                        seektotime.setText(String.valueOf(positionSeconds / 60) + ":" + String.valueOf(positionSeconds % 60));
                    }
                    // As in the streaming path, the runnable reposts itself every second until
                    // onDestroy clears the handler.
                    mHandler.postDelayed(this, 1000);
                }
            });
        }
    }

}
