package com.raltelin.salyonmohamed.quranmp3;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.raltelin.salyonmohamed.R;

import java.io.File;
import java.io.IOException;

/**
 * Plays one surah of the reader chosen in NewReader: the "intnumber" extra is the index into that
 * reader's table. A copy that adapteroflisten saved to Downloads is played instead of the URL.
 * Shows the title, play/pause, a seek bar with elapsed and total time, and next/previous.
 */
public class musicplayactivity extends AppCompatActivity {
    String[][] readerArray;
    String folder;
    int songIndex;
    MediaPlayer mediaPlayer = new MediaPlayer();
    Utilities utils = new Utilities();
    Handler mHandler = new Handler();
    TextView songTitle;
    TextView songCurrentDurationLabel;
    TextView songTotalDurationLabel;
    SeekBar songProgressBar;
    ImageButton btnPlay;

    /**
     * Shows the elapsed time and the bar's percentage every 100 ms while a surah is loaded.
     */
    Runnable mUpdateTimeTask = new Runnable() {
        @Override
        public void run() {
            long total = mediaPlayer.getDuration();
            long current = mediaPlayer.getCurrentPosition();
            songTotalDurationLabel.setText(utils.milliSecondsToTimer(total));
            songCurrentDurationLabel.setText(utils.milliSecondsToTimer(current));
            songProgressBar.setProgress(utils.getProgressPercentage(current, total));
            mHandler.postDelayed(this, 100);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_musicplayactivity);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        songTitle = findViewById(R.id.songTitle);
        songCurrentDurationLabel = findViewById(R.id.songCurrentDurationLabel);
        songTotalDurationLabel = findViewById(R.id.songTotalDurationLabel);
        songProgressBar = findViewById(R.id.songProgressBar);
        btnPlay = findViewById(R.id.btnPlay);

        // The same reader number and download folder names as adapteroflisten.
        NewReader.ReaderArrayLists readerArrayLists = new NewReader.ReaderArrayLists();
        SharedPreferences preferences = getSharedPreferences("readerNumber", MODE_PRIVATE);
        if (preferences.getInt("reader", 1) == 2) {
            readerArray = readerArrayLists.islam_sobhy;
            folder = "islam_sobhy";
        } else {
            readerArray = readerArrayLists.khaled_aljaleel;
            folder = "khaled_aljaleel";
        }

        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                btnPlay.setImageResource(R.drawable.ic_pause);
                mHandler.removeCallbacks(mUpdateTimeTask);
                mHandler.post(mUpdateTimeTask);
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                btnPlay.setImageResource(R.drawable.ic_play);
            }
        });
        btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    btnPlay.setImageResource(R.drawable.ic_play);
                } else {
                    mediaPlayer.start();
                    btnPlay.setImageResource(R.drawable.ic_pause);
                }
            }
        });
        findViewById(R.id.btnNext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (songIndex < readerArray.length - 1) {
                    playSong(songIndex + 1);
                }
            }
        });
        findViewById(R.id.btnPrevious).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (songIndex > 0) {
                    playSong(songIndex - 1);
                }
            }
        });
        songProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mHandler.removeCallbacks(mUpdateTimeTask);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mediaPlayer.seekTo(utils.progressToTimer(seekBar.getProgress(), mediaPlayer.getDuration()));
                mHandler.post(mUpdateTimeTask);
            }
        });

        playSong(getIntent().getIntExtra("intnumber", 0));
    }

    /**
     * Loads row index of the reader's table: the file Downloads/<folder><NNN>.mp3 when it is
     * there, else the row's URL; playback starts once the player is prepared.
     */
    public void playSong(int index) {
        songIndex = index;
        String musicUrl = readerArray[index][1];
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                folder + Uri.parse(musicUrl).getLastPathSegment());
        songTitle.setText(readerArray[index][0]);
        mHandler.removeCallbacks(mUpdateTimeTask);
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(file.exists() ? file.getPath() : musicUrl);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            Toast.makeText(this, "تعذر تشغيل السورة", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacks(mUpdateTimeTask);
        mediaPlayer.release();
        super.onDestroy();
    }
}
