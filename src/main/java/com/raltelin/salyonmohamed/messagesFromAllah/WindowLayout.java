package com.raltelin.salyonmohamed.messagesFromAllah;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.raltelin.salyonmohamed.R;
import com.raltelin.salyonmohamed.quransearch.MusicManger;

import java.io.IOException;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Manages the display of Quranic verses in a floating window.
 * <p>
 * This class is responsible for creating and managing a floating window that displays
 * Quranic verses, their interpretations (tafseer), and related information. It supports
 * navigation between verses using touch gestures and provides audio playback of verses.
 * </p>
 */
public class WindowLayout {

    /**
     * This constant and x1/x2 are not read by the swipe handler, which compares horizontal and
     * vertical travel instead.
     */
    static final int MIN_DISTANCE = 150;
    private float x1;
    private float x2;

    /**
     * List of all Quranic data without filtering.
     * <p>
     * This list contains all the Quranic data loaded from resources, with no filtering applied.
     * It's used as the source data for filtering operations.
     * </p>
     */
    List<DataNakhtm> dataNotFilter = new ArrayList<>(); //Quran Data

    /**
     * List of Quranic data after filtering or the complete data if no filtering is applied.
     * <p>
     * This list contains the active Quranic data that will be displayed to the user.
     * It may be filtered based on user preferences such as surah or gozaa (juz) selection.
     * </p>
     */
    List<DataNakhtm> data = new ArrayList<>(); //Filtered Quran Data

    /**
     * Settings object containing Quranic data from resources.
     */
    SettingsOfApp set = new SettingsOfApp();

    /** Context used to access application resources and preferences */
    private Context context;
    
    /** Parameters for the overlay window */
    private WindowManager.LayoutParams mParams;
    
    /** System service for managing windows */
    private WindowManager mWindowManager;
    
    /** Layout inflater for creating the view hierarchy */
    private LayoutInflater layoutInflater;
    
    /** The main view of the floating window */
    private View mView;

    /** MediaPlayer for audio playback of Quranic verses */
    MediaPlayer mediaPlayer;
    
    /** Button to play/pause audio playback of Quranic verses */
    ImageView playstop; //player button

    /**
     * Creates a new WindowLayout with the specified context.
     * <p>
     * This constructor initializes the window parameters, inflates the layout,
     * sets up click listeners, and loads the Quranic verse to display based on
     * user preferences.
     * </p>
     * <p>
     * The constructor performs the following steps:
     * <ul>
     *   <li>Initializes window parameters based on Android version</li>
     *   <li>Inflates the layout from XML</li>
     *   <li>Sets up UI components and click listeners</li>
     *   <li>Loads user preferences (current verse, soura filter, etc.)</li>
     *   <li>Filters the data based on user preferences</li>
     *   <li>Sets up touch event handlers for navigation and clipboard operations</li>
     *   <li>Initializes the MediaPlayer for audio playback</li>
     * </ul>
     * </p>
     *
     * @param context Application context used to access resources and preferences
     */
    public WindowLayout(final Context context) {

        // Shared by the load loop; it holds the last ayah created.
        DataNakhtm tmp;

        this.context = context;

        //Layout Parameter of Window Manager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Below Android 8.0 the overlay type is TYPE_PHONE instead. FLAG_NOT_FOCUSABLE lets
            // key input reach the app underneath.
            mParams = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT);
        } else {
            mParams = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT);
        }
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        //Inflate the popup_window layout
        mView = layoutInflater.inflate(R.layout.popup_window, null);

        //Get reference of the main TextView
        final TextView titleText = (TextView) mView.findViewById(R.id.titleText);
        //Get reference of the ayaNumber TextView
        final TextView ayaNumber = (TextView) mView.findViewById(R.id.ayanumber);
        //Get reference of the souraName TextView
        final TextView souraName = (TextView) mView.findViewById(R.id.souraname);
        //Get reference of the tafseer TextView
        final TextView tafseer = (TextView) mView.findViewById(R.id.tafseer);
        //Get reference of the goza TextView
        final TextView gozaa = (TextView) mView.findViewById(R.id.gozaa);

        //SCroll Tafseer TextView
        tafseer.setMovementMethod(new ScrollingMovementMethod());

        //Scroll title TextView
        titleText.setMovementMethod(new ScrollingMovementMethod());

        //Get the Shared Preference which saves the current aya position.
        SharedPreferences SaveIteams = context.getSharedPreferences(
                "aya", Context.MODE_PRIVATE);

        //Get the int ("ayanumber") -> Location of aya
        int ayaPosition = SaveIteams.getInt("ayanumber", 0);

        // The text size saved in settings applies to both the ayah and the tafseer; 14 sp is the
        // default when nothing is saved.
        SharedPreferences Size = context.getSharedPreferences(
                "size", Context.MODE_PRIVATE);
        int appSize = Size.getInt("textSize", 14);
        titleText.setTextSize(appSize);
        tafseer.setTextSize(appSize);

        // The loop length comes from quranAyat; any shorter parallel array throws
        // ArrayIndexOutOfBoundsException here.
        for (int i = 0; i < set.quranAyat.length; i++) {
            tmp = new DataNakhtm(set.quranAyat[i], set.ayatNumber[i], set.souraName[i], set.quranTafseer[i], set.gozaa[i]);
            dataNotFilter.add(tmp);
        }

        SharedPreferences soura_name = context.getSharedPreferences(
                "soura", Context.MODE_PRIVATE);
        String nameSoura = soura_name.getString("name", "");
        // Choosing this "whole Quran" entry is stored as a name but treated as no filter, which
        // selects every ayah.
        if (nameSoura.equals(MessageActivity.ALL_QURAN)) {
            nameSoura = "";
        }
        SharedPreferences SouraOrgozaa = context.getSharedPreferences(
                "Soura_Gozaa", Context.MODE_PRIVATE);
        // The flag defaults to true, so filtering is by surah name unless the user chose juz
        // filtering.
        if (SouraOrgozaa.getBoolean("soura", true)) {
            search(nameSoura);
        } else {
            searchGozaa(nameSoura);
        }
        // The saved position is an index into the filtered list, not the full one. If the filter
        // shrank since it was saved, or no ayah matched, get throws IndexOutOfBoundsException.
        titleText.setText(data.get(ayaPosition).getTxtquran());

        //Set thw "ayaNumber" counter to the TextView
        ayaNumber.setText(data.get(ayaPosition).getAyanum());

        souraName.setText(data.get(ayaPosition).getSouraname());

        tafseer.setText(data.get(ayaPosition).getTafseer());

        gozaa.setText(data.get(ayaPosition).getGozaa()); //Set Aya Gozaa

        //Horizontal swipe moves to the next/previous aya, any other touch copies the aya.
        mView.findViewById(R.id.titleText).setOnTouchListener(new View.OnTouchListener() {
            // The final copies let the anonymous listener reach the views set up above.
            final TextView titleText2 = titleText;
            final TextView ayaNumber2 = ayaNumber;
            final TextView souraName2 = souraName;
            final TextView tafseer2 = tafseer;

            float firstX_point, firstY_point, lastX_point, lastY_point;

            public boolean onTouch(View view, MotionEvent me) {

                switch (me.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                        // Raw coordinates are screen-based, so they stay steady even when the text
                        // view scrolls its content during the gesture.
                        firstX_point = me.getRawX();
                        firstY_point = me.getRawY();
                        break;

                    case MotionEvent.ACTION_UP:
                        lastX_point = me.getRawX();
                        lastY_point = me.getRawY();
                        //Calculate the direction
                        int x = (int) (lastX_point - firstX_point);
                        int y = (int) (lastY_point - firstY_point);

                        //Horizontal swipe
                        if (Math.abs(x) > Math.abs(y)) {
                            // A left-to-right swipe moves forward; the other direction moves back.
                            if (firstX_point < lastX_point) {
                                // mediaPlayer is created later in the constructor, but before any
                                // touch can arrive, so it is never null here.
                                if (mediaPlayer.isPlaying()) {
                                    playstop.setImageResource(R.drawable.ic_baseline_play_arrow_24);
                                    mediaPlayer.stop();
                                }

                                // The position is read from preferences on every gesture, not from
                                // a field, so it is always the last saved value.
                                int savedPosition = context.getSharedPreferences(
                                        "aya", Context.MODE_PRIVATE).getInt("ayanumber", 0);

                                int newPosition;

                                // Forward wraps to 0 after the last ayah. With 10 filtered ayat,
                                // index 9 goes to 0.
                                if (savedPosition < data.size() - 1) {
                                    newPosition = savedPosition + 1;
                                    SharedPreferences SaveIteams = context.getSharedPreferences(
                                            "aya", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor edit = SaveIteams.edit();
                                    edit.putInt("ayanumber", newPosition);
                                    // apply followed by commit writes the same value twice; commit
                                    // also blocks until it is on disk.
                                    edit.apply();
                                    edit.commit();
                                } else {
                                    newPosition = 0;
                                    SharedPreferences SaveIteams = context.getSharedPreferences(
                                            "aya", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor edit = SaveIteams.edit();
                                    edit.putInt("ayanumber", newPosition);
                                    edit.apply();
                                    edit.commit();
                                }
                                titleText2.setTextSize(appSize);
                                tafseer2.setTextSize(appSize);
                                titleText2.setText(data.get(newPosition).getTxtquran());
                                ayaNumber2.setText(data.get(newPosition).getAyanum());
                                souraName2.setText(data.get(newPosition).getSouraname());
                                tafseer2.setText(data.get(newPosition).getTafseer());
                                gozaa.setText(data.get(newPosition).getGozaa());

                            } else {

                                if (mediaPlayer.isPlaying()) {
                                    playstop.setImageResource(R.drawable.ic_baseline_play_arrow_24);
                                    mediaPlayer.stop();
                                }
                                //Get the saved aya position
                                int savedPosition = context.getSharedPreferences(
                                        "aya", Context.MODE_PRIVATE).getInt("ayanumber", 0);

                                int newPosition;

                                // Going back stops at 0 and does not wrap to the end.
                                if (savedPosition > 0) {
                                    newPosition = savedPosition - 1;
                                    SharedPreferences SaveItems = context.getSharedPreferences(
                                            "aya", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor edit = SaveItems.edit();
                                    edit.putInt("ayanumber", newPosition);
                                    edit.apply();
                                    edit.commit();
                                } else {
                                    newPosition = 0;

                                    SharedPreferences SaveItems = context.getSharedPreferences(
                                            "aya", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor edit = SaveItems.edit();
                                    edit.putInt("ayanumber", newPosition);
                                    edit.apply();
                                    edit.commit();
                                }

                                //Show the aya
                                titleText2.setTextSize(appSize);
                                tafseer2.setTextSize(appSize);
                                titleText2.setText(data.get(newPosition).getTxtquran());
                                ayaNumber2.setText(data.get(newPosition).getAyanum());
                                souraName2.setText(data.get(newPosition).getSouraname());
                                tafseer2.setText(data.get(newPosition).getTafseer());
                                gozaa.setText(data.get(newPosition).getGozaa());
                            }
                        } else {
                            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                            // Any touch that ends without a mainly horizontal move, such as a tap
                            // or a vertical scroll, copies the ayah.
                            ClipData clip = ClipData.newPlainText("آية", titleText.getText().toString());
                            clipboard.setPrimaryClip(clip);

                            Toast.makeText(context, "تم نسخ الآية", Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
                // Returning false lets the text view still get the event, so its scrolling keeps
                // working.
                return false;
            }
        });
        //Click listner

        mView.findViewById(R.id.tafseerclick).setOnClickListener(new View.OnClickListener() {
            final TextView tafseer2 = tafseer;

            @Override
            public void onClick(View view) {
                // The tafseer visibility toggle holds only while this window exists; a new window
                // starts with the layout's default.
                if (tafseer2.getVisibility() == View.GONE) {
                    tafseer2.setVisibility(View.VISIBLE);
                } else {
                    tafseer2.setVisibility(View.GONE);
                }
            }
        });


        mediaPlayer = new MediaPlayer();
        mView.findViewById(R.id.window_close).setOnClickListener(new View.OnClickListener() {
            //Advance to the next aya and close the window
            @Override
            public void onClick(View v) {
                // Closing pauses and releases the player.
                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                    }
                    mediaPlayer.release();
                }
                int savedPosition = context.getSharedPreferences(
                        "aya", Context.MODE_PRIVATE).getInt("ayanumber", 0);


                // Closing moves the saved position forward, wrapping to 0, so the next window
                // shows the following ayah.
                if (savedPosition < data.size() - 1) {
                    int newPosition = savedPosition + 1;
                    SharedPreferences SaveItems = context.getSharedPreferences(
                            "aya", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit = SaveItems.edit();
                    edit.putInt("ayanumber", newPosition);
                    edit.apply();
                    edit.commit();
                } else {
                    SharedPreferences SaveItems = context.getSharedPreferences(
                            "aya", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit = SaveItems.edit();
                    edit.putInt("ayanumber", 0);
                    edit.apply();
                    edit.commit();
                }
                // The position is saved before close runs, so it is kept even if removing the view
                // fails.
                close();
            }
        });

        playstop = (ImageView) mView.findViewById(R.id.playQuran);
        mView.findViewById(R.id.playQuran).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int savedPosition = context.getSharedPreferences(
                        "aya", Context.MODE_PRIVATE).getInt("ayanumber", 0);
                Resources res = context.getResources();
                List<String> list = Arrays.asList(res.getStringArray(R.array.quran_ayat));

                String aya = titleText.getText().toString();
                // The audio index is looked up in the full, unfiltered array by exact text match;
                // an ayah that is not found falls back to audio 0. Duplicate texts map to their
                // first occurrence.
                int index = list.contains(aya) ? list.indexOf(aya) : 0;

                String uri = new MusicManger().musicUrl(index);
                // A second tap pauses, but the next tap calls playme and builds a new player, so
                // playback starts over instead of resuming.
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    playstop.setImageResource(R.drawable.ic_baseline_play_arrow_24_white);
                } else {
                    playme(uri);
                    // The icon shows pause as soon as preparing begins, even with no network.
                    playstop.setImageResource(R.drawable.ic_baseline_pause_24_white);
                }

            }
        });
        //Set the gravity of layout
        mParams.gravity = Gravity.CENTER;
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * Plays the audio of a Quranic verse from the specified URL.
     * <p>
     * This method initializes the MediaPlayer, sets up listeners for playback completion
     * and preparation, and checks for network connectivity. The audio is streamed from
     * the provided URL.
     * </p>
     *
     * @param url URL of the audio file to be played
     */
    public void playme(String url) {
        // Each call releases the player before and swaps in a new one; the touch and close
        // listeners then act only on the newest.
        mediaPlayer.release();
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.reset();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(url);
            // prepareAsync returns at once; playback starts in onPrepared, which is set below
            // after this call.
            mediaPlayer.prepareAsync();

            //Check connectivity status
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // The connectivity check runs after streaming has begun and only picks the toast; it
            // does not stop the player.
            NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if ((mobileInfo == null || mobileInfo.getState() != NetworkInfo.State.CONNECTED) &&
                    (wifiInfo == null || wifiInfo.getState() != NetworkInfo.State.CONNECTED)) {
                // No Connection
                Toast.makeText(context, "لا يوجد إتصال بالانترنت", Toast.LENGTH_SHORT).show();

            } else {
                Toast.makeText(context, "جاري التشغيل", Toast.LENGTH_SHORT).show();
            }

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        //callback to start the MediaPlayer
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // onPrepared starts the player that finished preparing.
                if (mp != null) {
                    //on successful completion of prepare() method start playing audio
                    mp.start();
                }
            }
        });

        //callback to reset the mediaplayer on audio playback complete.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                //on completion of audio reset the player and the play button resource.
                mp.reset();
                // After reset the player goes back to idle, and the button shows play again.
                playstop.setImageResource(R.drawable.ic_baseline_play_arrow_24_white); //set play icon.
            }
        });

    }


    /**
     * Opens the floating window by adding the view to the window manager.
     * <p>
     * This method safely adds the view to the window manager if it's not already
     * attached, handling potential exceptions.
     * </p>
     */
    public void open() {
        try {
            // check if the view is already inflated or present in the window
            if (mView.getWindowToken() == null) {
                if (mView.getParent() == null) {
                    mWindowManager.addView(mView, mParams);
                }
            }
        } catch (Exception e) {
            // Errors are only logged, for example when overlay permission is missing; the window
            // just does not appear.
            Log.d("Error1", e.toString());
        }
    }

    /**
     * Closes the floating window by removing the view from the window manager.
     * <p>
     * This method safely removes the view from the window manager and cleans up
     * the view hierarchy, handling potential exceptions.
     * </p>
     */
    public void close() {
        try {
            // remove the view from the window
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).removeView(mView);
            // invalidate the view
            mView.invalidate();
            // remove all views
            ((ViewGroup) mView.getParent()).removeAllViews();
        } catch (Exception e) {
            Log.d("Error2", e.toString());
        }
    }

    /**
     * Removes diacritical marks (tashkeel) from Arabic text.
     * <p>
     * This method uses Unicode normalization to separate characters from their
     * diacritical marks, allowing for more flexible text search and comparison.
     * </p>
     * 
     * @param input Text containing diacritical marks
     * @return Text with diacritical marks removed
     */
    public String removeDiacriticalMarks(String input) {
        // NFKD splits letters from their combining marks and \p{M} removes them, so text with and
        // without tashkeel compares equal afterward.
        return Normalizer
                .normalize(input, Normalizer.Form.NFKD)
                .replaceAll("\\p{M}+", "");
    }

    /**
     * Filters Quranic data by surah name.
     * <p>
     * This method filters the complete Quranic data to include only verses whose
     * surah name contains the search string. If the search string is empty, all verses are included.
     * </p>
     * 
     * @param finalsearch Name of the surah to filter by
     */
    public void search(String finalsearch) {
        // An empty name keeps the full list itself, not a copy.
        if (finalsearch.isEmpty()) {
            data = dataNotFilter;
        } else {
            List<DataNakhtm> temSearch = new ArrayList<>();
            for (DataNakhtm text : dataNotFilter) {
                // Matching is by substring and case-sensitive, so a short name can match several
                // surahs.
                if (text.getSouraname().contains(finalsearch)) {
                    temSearch.add(text);
                }
            }
            data = temSearch;
        }
    }

    /**
     * Filters Quranic data by gozaa (juz/part) name.
     * <p>
     * This method filters the complete Quranic data to include only verses whose
     * gozaa contains the search string. If the search string is empty, all verses
     * are included.
     * </p>
     * 
     * @param finalsearch Name of the gozaa to filter by
     */
    public void searchGozaa(String finalsearch) {
        if (finalsearch.isEmpty()) {
            data = dataNotFilter;
        } else {
            List<DataNakhtm> temSearch = new ArrayList<>();
            for (DataNakhtm text : dataNotFilter) {
                // Juz matching also uses substrings: "1" matches every juz whose text contains
                // "1".
                if (text.getGozaa().contains(finalsearch)) {
                    temSearch.add(text);
                }
            }
            data = temSearch;
        }
    }


}
