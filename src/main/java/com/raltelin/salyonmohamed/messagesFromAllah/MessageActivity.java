package com.raltelin.salyonmohamed.messagesFromAllah;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.raltelin.salyonmohamed.R;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * The screen of "a message from Allah": the user picks a surah, a juz or the whole Quran, and
 * from then on each unlock of the phone shows the next verse of that choice in WindowLayout.
 */
public class MessageActivity extends AppCompatActivity {
    public static int ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE = 5470;
    /** The first choice: WindowLayout reads this name as no filter. */
    static final String ALL_QURAN = "كل القرآن الكريم";
    private static Context contextOfApplication;
    /** One receiver for the whole app, however often the screen is opened. */
    static PhoneUnlockedReceiver receiver;

    /** SettingsOfApp reads the Quran arrays through this context. */
    public static Context getContextOfApplication() {
        return contextOfApplication;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        contextOfApplication = getApplicationContext();
        getSupportActionBar().setTitle("رسالة من الله");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The choices: the whole Quran, then each surah, then each juz, each name once.
        String[] souraName = getResources().getStringArray(R.array.soura_name);
        LinkedHashSet<String> sour = new LinkedHashSet<>();
        for (String name : souraName) {
            sour.add(name);
        }
        LinkedHashSet<String> agzaa = new LinkedHashSet<>();
        for (String name : getResources().getStringArray(R.array.quran_agzaa)) {
            agzaa.add(name);
        }
        final List<String> choices = new ArrayList<>();
        choices.add(ALL_QURAN);
        choices.addAll(sour);
        choices.addAll(agzaa);
        final int lastSoura = sour.size();

        Spinner spinner = findViewById(R.id.spinner);
        spinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, choices));
        final String saved = getSharedPreferences("soura", MODE_PRIVATE).getString("name", ALL_QURAN);
        spinner.setSelection(Math.max(0, choices.indexOf(saved)));
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                String name = choices.get(position);
                if (name.equals(getSharedPreferences("soura", MODE_PRIVATE).getString("name", ALL_QURAN))) {
                    return;
                }
                getSharedPreferences("soura", MODE_PRIVATE).edit().putString("name", name).apply();
                getSharedPreferences("Soura_Gozaa", MODE_PRIVATE).edit().putBoolean("soura", position <= lastSoura).apply();
                // The saved position indexes the filtered verses, so a new choice starts at its
                // first verse.
                getSharedPreferences("aya", MODE_PRIVATE).edit().putInt("ayanumber", 0).apply();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        checkPermission();
    }

    /** The verse window draws over other apps, so the feature starts only with that permission. */
    public void checkPermission() {
        if (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(this)) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
            startActivityForResult(intent, ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE);
        } else {
            start();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE
                && (Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(this))) {
            start();
        }
    }

    /**
     * Listens for unlocks for as long as the app runs, and keeps it running with the foreground
     * service.
     */
    void start() {
        if (receiver == null) {
            receiver = new PhoneUnlockedReceiver();
            getApplicationContext().registerReceiver(receiver, new IntentFilter(Intent.ACTION_USER_PRESENT));
        }
        Intent service = new Intent(this, ForegroundService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(service);
        } else {
            startService(service);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
