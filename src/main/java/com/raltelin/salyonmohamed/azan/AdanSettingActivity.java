/*
 * Shows and edits settings that are all kept in SharedPreferences. These are a method picked from
 * a popup menu, a reciter sound with a test playback, a sound-stream mode, an on/off switch for
 * each of six keys (fajr, sunrise, duhr, asr, maghrib, isha), and an integer offset for each of
 * those keys. onCreate inflates three PopupMenus and reads each saved choice to label its
 * TextView. It also sets the switches and field hints from saved values, then attaches listeners
 * that write each change straight back. adanMethod, selectAdanSound and AdanSoundMethod each
 * attach a click listener and show their menu. playTestMusic and onDestroy share mediaPlayerSound,
 * which holds at most one player.
 */
package com.raltelin.salyonmohamed.azan;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.raltelin.salyonmohamed.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Nothing here is saved in instance state; every setting is read from and written to one of the
 * preference files "adan_method", "adan_sound", "adan_sound_method", "switcher" and
 * "increase_decrease_value".
 */
public class AdanSettingActivity extends AppCompatActivity {

    /**
     * Test-playback player: null until the first sound pick and null again once a playback
     * completes; playTestMusic replaces it and onDestroy releases it.
     */
    MediaPlayer mediaPlayerSound;
    EditText edit_fajr, edit_sunrise, edit_duhr, edit_asr, edit_maghrib, edit_isha;
    Switch switcher_fajr, switcher_sunrise, switcher_duhr, switcher_asr, switcher_maghrib, switcher_isha;

    TextView method_txt;
    /**
     * Items of the method menu in menu order, so indexOf(item) gives the position that adanMethod
     * saves as "txt" and uses to index methodNum.
     */
    final List<MenuItem> items = new ArrayList<>();
    /**
     * Items of the sound menu in menu order; indexOf(item) gives the position saved under "num" in
     * "adan_sound" and used to index resID in playTestMusic.
     */
    final List<MenuItem> itemsSound = new ArrayList<>();
    PopupMenu dropDownMethod;
    /**
     * The method popup's Menu, kept so a saved position can be turned back into a label both on
     * load and after a pick.
     */
    Menu menu;

    TextView adan_reciter_txt;
    TextView adan_sound_methods;
    PopupMenu dropDownAdanSound;
    PopupMenu dropDownAdanSoundMethod;
    /**
     * The sound popup's Menu, used the same way for the reciter label.
     */
    Menu menuSound;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or every lookup returns null.
        setContentView(R.layout.activity_adan_settingsctivity);

        getSupportActionBar().setTitle("ضبط الآذان");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        method_txt = findViewById(R.id.methodTxt);
        adan_reciter_txt = findViewById(R.id.adanSoundTxt);
        adan_sound_methods = findViewById(R.id.adanSoundMethod);


        // Each popup is anchored to the TextView it labels, so the menu opens at that view.
        dropDownMethod = new PopupMenu(this.getApplicationContext(),method_txt);
        dropDownMethod.getMenuInflater().inflate(R.menu.adan_methods, dropDownMethod.getMenu());
        menu = dropDownMethod.getMenu();
        // Items are copied once here; the click listeners rely on this list keeping the same order
        // as the menu.
        for (int i = 0 ; i < menu.size(); i++ )
            items.add(menu.getItem(i));

        // The saved position defaults to 4 when nothing has been picked yet. The item's string
        // form becomes the label, so the text shown matches the menu entry at that position.
        int indexMenu= getSharedPreferences("adan_method",0).getInt("txt",4);
        String adan_txt = String.valueOf(menu.getItem(indexMenu));
        method_txt.setText(adan_txt);

        dropDownAdanSound = new PopupMenu(this.getApplicationContext(),adan_reciter_txt);
        dropDownAdanSound.getMenuInflater().inflate(R.menu.adan_sound, dropDownAdanSound.getMenu());
        menuSound = dropDownAdanSound.getMenu();
        for (int i = 0 ; i < menuSound.size(); i++ )  itemsSound.add(menuSound.getItem(i));
        // With no saved pick the first sound item (position 0) is shown.
        int indexMenuSound= getSharedPreferences("adan_sound",0).getInt("num",0);
        String adan_txt_sound = String.valueOf(menuSound.getItem(indexMenuSound));
        adan_reciter_txt.setText(adan_txt_sound);


        dropDownAdanSoundMethod = new PopupMenu(this.getApplicationContext(),adan_sound_methods);
        dropDownAdanSoundMethod.getMenuInflater().inflate(R.menu.adan_sound_method, dropDownAdanSoundMethod.getMenu());
        // AdanSoundMethod writes only 1 or 3. Any value other than 1, including 3, shows the
        // second text, and the default of 1 shows the first.
        int adanSoundMethod = getSharedPreferences("adan_sound_method",0).getInt("method",1);
        if (adanSoundMethod == 1){
            adan_sound_methods.setText("صوت الآذان هو صوت الوسائط");
        }else {
            adan_sound_methods.setText("صوت الآذان هو صوت نغمة الرنين");
        }



        edit_fajr = findViewById(R.id.edit_fajr);
        edit_sunrise = findViewById(R.id.edit_sunrise);
        edit_duhr = findViewById(R.id.edit_duhr);
        edit_asr = findViewById(R.id.edit_asr);
        edit_maghrib = findViewById(R.id.edit_maghrib);
        edit_isha = findViewById(R.id.edit_isha);

        switcher_fajr= findViewById(R.id.switcher_fajr);
        switcher_sunrise= findViewById(R.id.switcher_sunrise);
        switcher_duhr= findViewById(R.id.switcher_duhr);
        switcher_asr= findViewById(R.id.switcher_asr);
        switcher_maghrib= findViewById(R.id.switcher_maghrib);
        switcher_isha= findViewById(R.id.switcher_isha);

        // One editor serves all six switch listeners. Each one puts only its own key and applies
        // at once, so a toggle persists immediately.
        SharedPreferences prefsSwitch = getSharedPreferences("switcher", Context.MODE_PRIVATE);
        SharedPreferences.Editor editorS = prefsSwitch.edit();

        // Missing keys default to true, so every switch starts on before the user has changed it.
        final boolean fajr= prefsSwitch.getBoolean("fajr", true);
        final boolean sunrise= prefsSwitch.getBoolean("sunrise", true);
        final boolean duhr= prefsSwitch.getBoolean("duhr", true);
        final boolean asr= prefsSwitch.getBoolean("asr", true);
        final boolean maghrib= prefsSwitch.getBoolean("maghrib", true);
        final boolean isha= prefsSwitch.getBoolean("isha", true);

        // The saved states are applied before the listeners are attached, so restoring them does
        // not trigger a write back.
        switcher_fajr.setChecked(fajr);
        switcher_sunrise.setChecked(sunrise);
        switcher_duhr.setChecked(duhr);
        switcher_asr.setChecked(asr);
        switcher_maghrib.setChecked(maghrib);
        switcher_isha.setChecked(isha);

        switcher_fajr.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean state) {
                editorS.putBoolean("fajr", state);
                editorS.apply();
            }
        });

        switcher_sunrise.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean state) {
                editorS.putBoolean("sunrise", state);
                editorS.apply();
            }
        });

        switcher_duhr.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean state) {
                editorS.putBoolean("duhr", state);
                editorS.apply();
            }
        });

        switcher_asr.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean state) {
                editorS.putBoolean("asr", state);
                editorS.apply();
            }
        });

        switcher_maghrib.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean state) {
                editorS.putBoolean("maghrib", state);
                editorS.apply();
            }
        });

        switcher_isha.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean state) {
                editorS.putBoolean("isha", state);
                editorS.apply();
            }
        });

        //////////////////////////switchers//////////////////////////////////////////////////

        SharedPreferences prefs = getSharedPreferences("increase_decrease_value", Context.MODE_PRIVATE);
        // One editor is shared by the six offset watchers below, each writing only its own key.
        final SharedPreferences.Editor editor = prefs.edit();

        // The saved offset is set as a hint, not as text, so the field opens empty and no watcher
        // fires on load. The hint is set only here, so it shows the value as of opening. For
        // example, with 5 stored the hint reads "5"; typing "-" keeps 5, then "-3" stores -3.
        edit_fajr.setHint(String.valueOf(prefs.getInt("fajr",0)));
        edit_fajr.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // An empty field stores 0, so clearing the text resets the offset. Text that
                // Integer.parseInt can't read (a lone "-", or a value beyond the int range of
                // -2147483648 to 2147483647) leaves the stored offset as it was.
                if (edit_fajr.getText().length() > 0){
                    try {
                        editor.putInt("fajr",Integer.parseInt(edit_fajr.getText().toString()));
                        editor.apply();
                    } catch (NumberFormatException e) {
                        // a lone "-" or a number beyond int keeps the last offset
                    }
                }else {
                    editor.putInt("fajr",0);
                    editor.apply();
                }
            }
            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Same write rules as the fajr field, under the key "sunrise": empty text stores 0,
        // unparsable text keeps the last value.
        edit_sunrise.setHint(String.valueOf(prefs.getInt("sunrise",0)));
        edit_sunrise.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (edit_sunrise.getText().length() > 0){
                    try {
                        editor.putInt("sunrise",Integer.parseInt(edit_sunrise.getText().toString()));
                        editor.apply();
                    } catch (NumberFormatException e) {
                        // a lone "-" or a number beyond int keeps the last offset
                    }
                }else {
                    editor.putInt("sunrise",0);
                    editor.apply();
                }
            }
            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Same write rules as the fajr field, under the key "duhr".
        edit_duhr.setHint(String.valueOf(prefs.getInt("duhr",0)));
        edit_duhr.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (edit_duhr.getText().length() > 0){
                    try {
                        editor.putInt("duhr",Integer.parseInt(edit_duhr.getText().toString()));
                        editor.apply();
                    } catch (NumberFormatException e) {
                        // a lone "-" or a number beyond int keeps the last offset
                    }
                }else {
                    editor.putInt("duhr",0);
                    editor.apply();
                }
            }
            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Same write rules as the fajr field, under the key "asr".
        edit_asr.setHint(String.valueOf(prefs.getInt("asr",0)));
        edit_asr.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (edit_asr.getText().length() > 0){
                    try {
                        editor.putInt("asr",Integer.parseInt(edit_asr.getText().toString()));
                        editor.apply();
                    } catch (NumberFormatException e) {
                        // a lone "-" or a number beyond int keeps the last offset
                    }
                }else {
                    editor.putInt("asr",0);
                    editor.apply();
                }
            }
            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Same write rules as the fajr field, under the key "maghrib".
        edit_maghrib.setHint(String.valueOf(prefs.getInt("maghrib",0)));
        edit_maghrib.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (edit_maghrib.getText().length() > 0){
                    try {
                        editor.putInt("maghrib",Integer.parseInt(edit_maghrib.getText().toString()));
                        editor.apply();
                    } catch (NumberFormatException e) {
                        // a lone "-" or a number beyond int keeps the last offset
                    }
                }else {
                    editor.putInt("maghrib",0);
                    editor.apply();
                }
            }
            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Same write rules as the fajr field, under the key "isha".
        edit_isha.setHint(String.valueOf(prefs.getInt("isha",0)));
        edit_isha.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (edit_isha.getText().length() > 0){
                    try {
                        editor.putInt("isha",Integer.parseInt(edit_isha.getText().toString()));
                        editor.apply();
                    } catch (NumberFormatException e) {
                        // a lone "-" or a number beyond int keeps the last offset
                    }
                }else {
                    editor.putInt("isha",0);
                    editor.apply();
                }
            }
            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate arrives with the id android.R.id.home. Finishing closes
        // this screen, and every item is still passed on to super.
        if(item.getItemId() == android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public void adanMethod(View view){
        // Maps a menu position to the value saved as "num". The sequence skips 6: position 0 gives
        // 1, position 4 gives 5, and position 5 gives 7. With 15 entries, positions 0 to 14 are
        // covered.
        final int methodNum[]={1,2,3,4,5,7,8,9,10,11,12,13,14,15,16};
        // The listener is set anew on every call, replacing the previous one, and the menu is
        // shown only after it is attached.
        dropDownMethod.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int num = items.indexOf(item);
                // Two keys in the same file: "txt" keeps the menu position used to relabel the
                // view in onCreate, and "num" keeps the mapped value from methodNum.
                SharedPreferences.Editor editor = getSharedPreferences("adan_method", MODE_PRIVATE).edit();
                editor.putInt("txt", num);
                editor.apply();
                SharedPreferences.Editor editor2 = getSharedPreferences("adan_method", MODE_PRIVATE).edit();
                editor2.putInt("num", methodNum[num]);
                editor2.apply();
                // The label is refreshed right away, so the screen matches what was just stored
                // without reopening.
                String adan_txt = String.valueOf(menu.getItem(num));
                method_txt.setText(adan_txt);
                return true;
            }
        });
        dropDownMethod.show();
    }

    public void selectAdanSound (View view){
        dropDownAdanSound.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The position is saved first and then played as a sample, so picking a reciter
                // both stores it and previews it.
                int num = itemsSound.indexOf(item);
                SharedPreferences.Editor editor = getSharedPreferences("adan_sound", MODE_PRIVATE).edit();
                editor.putInt("num", num);
                editor.apply();
                String adan_txt = String.valueOf(menuSound.getItem(num));
                adan_reciter_txt.setText(adan_txt);
                // Passes 50 as the music-stream volume index that playTestMusic sets before
                // playing.
                playTestMusic(num,50);

                return true;
            }
        });
        dropDownAdanSound.show();
    }

    /**
     * num indexes resID, which has three entries, so it is read for positions 0 to 2. The previous
     * player is released before a new one is made, keeping at most one alive.
     */
    public void playTestMusic(int num,int volume) {
        final int [] resID = {R.raw.azan_hjaj,R.raw.azan_mashary,R.raw.azan_yaser};
                    // sound is still playing
                    // stop the sound
                    if (mediaPlayerSound != null) {
                        // Stop, reset and release run in that order to end playback and free the
                        // old player before its reference is overwritten.
                        mediaPlayerSound.stop();
                        mediaPlayerSound.reset();
                        mediaPlayerSound.release();

                    }
                    // This sets the device's music-stream volume itself, not just this player's
                    // volume. Flags 0 means no volume panel is shown.
                    AudioManager manager = (AudioManager) this.getSystemService(Activity.AUDIO_SERVICE);
                    manager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
                    // A new player is created on every call; the previous one, playing or
                    // finished, is stopped and released above.
                    mediaPlayerSound = MediaPlayer.create(this, resID[num]);
                    // Full player gain (1.0 on both channels), so loudness depends only on the
                    // stream volume set above.
                    mediaPlayerSound.setVolume(1.0f, 1.0f);
                    mediaPlayerSound.start();
                    // Attached after start; the callback runs when the sample reaches its end.
                    mediaPlayerSound.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // The finished player is released; a new pick creates another.
                            if (mp != null) {
                                mp.stop();
                                mp.reset();
                                mp.release();
                                // Clearing the field lets the next playTestMusic call and
                                // onDestroy skip the player just released.
                                mediaPlayerSound = null;
                            }
                        }
                    });
    }

        @Override
        protected void onDestroy() {
        // super is called first, then any player still held is freed so playback does not outlive
        // the screen.
        super.onDestroy();
            // A player still held, playing or finished, is stopped and released when the screen closes.
            if (mediaPlayerSound != null) {
                mediaPlayerSound.stop();
                mediaPlayerSound.reset();
                mediaPlayerSound.release();

            }
        }

    /**
     * Only the items with ids one and three write a value (1 and 3). Any other item closes the
     * menu with nothing saved and the label unchanged.
     */
    public void AdanSoundMethod(View view) {
        dropDownAdanSoundMethod.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Stores 1 and shows the same text onCreate shows for 1, so the label agrees on
                // the next opening.
                if (item.getItemId() == R.id.one){
                    SharedPreferences.Editor editor = getSharedPreferences("adan_sound_method", MODE_PRIVATE).edit();
                    editor.putInt("method", 1);
                    editor.apply();
                    adan_sound_methods.setText("صوت الآذان هو صوت الوسائط");

                }else
                if (item.getItemId() == R.id.three){
                    SharedPreferences.Editor editor = getSharedPreferences("adan_sound_method", MODE_PRIVATE).edit();
                    // Stores 3, which onCreate treats like any value other than 1 and so labels
                    // with the second text.
                    editor.putInt("method", 3);
                    editor.apply();
                    adan_sound_methods.setText("صوت الآذان هو صوت نغمة الرنين");

                }

                // Returning true marks the click as handled for both branches and for unmatched
                // items alike.
                return true;
            }
        });
        dropDownAdanSoundMethod.show();
    }
}
