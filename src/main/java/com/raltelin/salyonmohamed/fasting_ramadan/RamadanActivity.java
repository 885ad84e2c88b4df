/*
 * Ramadan screen that counts down to a fixed target instant once a second, opens the fasting
 * content pages, and holds two switches that arm or cancel alarms. The imsak switch works with
 * alarm id 6 through commonMethods, using a time derived from the fajr value saved in the
 * "adanTime" preferences. The second switch arms weekly alarms 7 and 8 to AdanReceiver through
 * setForSundayWednesday. Both switch states live in the "imsakSwitch" preferences and are
 * re-applied in onCreate, so enabled alarms are armed again each time the screen opens. The
 * countdown runnable reposts itself through handler until onDestroy removes it.
 */
package com.raltelin.salyonmohamed.fasting_ramadan;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.raltelin.salyonmohamed.R;
import com.raltelin.salyonmohamed.azan.AdanReceiver;
import com.raltelin.salyonmohamed.commonMethods;

import java.util.Calendar;

public class RamadanActivity extends AppCompatActivity {
    /**
     * Created in the constructor, which for an activity runs on the main thread. The countdown
     * runnable therefore updates views on the UI thread.
     */
    Handler handler;
    Runnable r ;
    TextView remainingTxt;
    LinearLayout  layoutOfTimeRemain;
    TextView imsakTime;
    SwitchCompat imsakSwitch,mondayTuesdaySwitch;
    /**
     * Set to true by getRamadanRemaining once the target instant has passed.
     */
    boolean stopTimeRemaining = false;
    commonMethods commonMethods = new commonMethods();

    public RamadanActivity() {
        this.handler = new Handler();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ramadan);
        getSupportActionBar().setTitle("رمضان والصيام");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        layoutOfTimeRemain = findViewById(R.id.layoutOfTimeRemain);
        remainingTxt = findViewById(R.id.remaingTxt);


         imsakTime = findViewById(R.id.imsakTime);
         imsakSwitch = findViewById(R.id.imsakSwitch);
         mondayTuesdaySwitch = findViewById(R.id.mondayTuesdayFastingSwitch);
        SharedPreferences preferencesImsakOnOff = getSharedPreferences("imsakSwitch",MODE_PRIVATE);
        SharedPreferences.Editor editor = preferencesImsakOnOff.edit();
        SharedPreferences preferencesAdanTime = getSharedPreferences("adanTime",MODE_PRIVATE);

        // The imsak time is shown only when a fajr time has been saved. A missing key returns null
        // and leaves the layout's text unchanged.
        if (preferencesAdanTime.getString("fajr",null)!=null){
            imsakTime.setText(commonMethods.convertDateToArabic(commonMethods.adanTimeAfterSettings(10,preferencesAdanTime.getString("fajr",""),false)));
            if (preferencesImsakOnOff.getBoolean("imsakAC",false)){
                // Re-arms alarm 6 from the current fajr time on every opening while the switch is
                // saved as on.
                commonMethods.setAdan(6,commonMethods.adanTimeAfterSettings(10,preferencesAdanTime.getString("fajr",""),false),RamadanActivity.this);
            }

        }


        // The saved state is applied before the listener is attached, so restoring it neither
        // re-saves the preference nor touches any alarm.
        imsakSwitch.setChecked(preferencesImsakOnOff.getBoolean("imsakAC",false));
        imsakSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                // The new state is saved before it is validated; the branch below may overwrite it
                // with false.
                editor.putBoolean("imsakAC",b);
                editor.apply();

                if( b){
                    // Without a saved fajr time the alarm cannot be computed, so the switch is
                    // turned back off (and saved off: a setChecked made inside this listener does
                    // not call it again) and the user is asked to open the adhan section first.
                    if (preferencesAdanTime.getString("fajr","").length()>0){
                        commonMethods.setAdan(6,commonMethods.adanTimeAfterSettings(10,preferencesAdanTime.getString("fajr",""),false),RamadanActivity.this);
                    }else {
                        imsakSwitch.setChecked(false);
                        editor.putBoolean("imsakAC",false).apply();
                        Toast.makeText(RamadanActivity.this, "قم بالدخول إلي قسم الآذان للتفعيل أولاً", Toast.LENGTH_SHORT).show();
                    }

                }else{
                    // Cancelling happens only when a fajr time exists, which matches the only case
                    // in which alarm 6 could have been armed here.
                    if (preferencesAdanTime.getString("fajr","").length()>0){
                        commonMethods.cancel(6,RamadanActivity.this);
                    }

                }
            }
        });

        // Same order as the imsak switch: the state is restored first and the listener is attached
        // after.
        mondayTuesdaySwitch.setChecked(preferencesImsakOnOff.getBoolean("mondayTuesdayAC",false));
        if (preferencesImsakOnOff.getBoolean("mondayTuesdayAC",false)){
             // The arguments are hour, Calendar day-of-week and alarm id. Day 1 is Sunday and day
             // 4 is Wednesday, both at 18:00, as alarms 7 and 8.
             setForSundayWednesday(18,1,7);
             setForSundayWednesday(18,4,8);
        }
        mondayTuesdaySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                editor.putBoolean("mondayTuesdayAC",b);
                editor.apply();
                if( b){
                    setForSundayWednesday(18,1,7);
                    setForSundayWednesday(18,4,8);

                }else{
                    // These ids are the pendingID values used when arming the two weekday alarms
                    // above.
                    commonMethods.cancel(7,RamadanActivity.this);
                    commonMethods.cancel(8,RamadanActivity.this);

                }

            }
        });

        if (stopTimeRemaining){
            Toast.makeText(this,"لقد توقف العداد",Toast.LENGTH_SHORT).show();
        }else {
            // Calls getRamadanRemaining once per second, with the first call one second after
            // onCreate.
            r = new Runnable() {
                @Override
                public void run() {
                    getRamadanRemaining();
                    // Re-posts itself every second. It keeps running after the target has passed,
                    // until onDestroy removes the callback.
                    handler.postDelayed(this,1000);
                }
            };
            handler.postDelayed(r,1000);
        }
    }

    @Override
    protected void onDestroy() {
        // Removing the pending callback ends the self-reposting loop, which would otherwise keep
        // running and keep referring to this activity after it is gone.
        handler.removeCallbacks(r);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate simply finishes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * This handler and the next two each open FastingQShowActivity, passing fasting_num 0, 1 or 2
     * together with a matching Arabic title.
     */
    public void fatawa(View view) {
        Intent intent = new Intent(RamadanActivity.this,FastingQShowActivity.class);
        intent.putExtra("fasting_num",0);
        intent.putExtra("fasting_title","فتاوي الصيام");
        startActivity(intent);
    }


    public void ramadanDoaa(View view) {
        Intent intent = new Intent(RamadanActivity.this,FastingQShowActivity.class);
        intent.putExtra("fasting_num",1);
        intent.putExtra("fasting_title","أدعية في رمضان");
        startActivity(intent);
    }

    public void ramadanHadith(View view) {
        Intent intent = new Intent(RamadanActivity.this,FastingQShowActivity.class);
        intent.putExtra("fasting_num",2);
        intent.putExtra("fasting_title","أحاديث عن الصيام");
        startActivity(intent);
    }

    /**
     * Schedules a weekly RTC_WAKEUP alarm to AdanReceiver at the given hour on the given Calendar
     * weekday. pendingID serves both as the request code and as an extra carried in the intent.
     */
    public void setForSundayWednesday(int hour,int weekDay,int pendingID){
        Calendar calendar = Calendar.getInstance();
        long currentTime = System.currentTimeMillis();
        // Setting DAY_OF_WEEK picks that weekday within the calendar's current week, which can
        // fall before today.
        calendar.set(Calendar.DAY_OF_WEEK, weekDay);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        System.out.println("Old is set@ :== " + calendar.getTime());
        // A time already in the past is pushed one week on. For example, on a Thursday this week's
        // Wednesday 18:00 has passed, so the first alarm fires next Wednesday; the same happens on
        // the same weekday after 18:00.
        if ((currentTime - calendar.getTimeInMillis()) > 0) {


                // move to the same weekday of next week
                calendar.add(Calendar.DAY_OF_MONTH, 7);

        }

        Intent intent = new Intent(RamadanActivity.this, AdanReceiver.class);
        intent.putExtra("pendingID",pendingID);
        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The same request code and target as an earlier call yield the same PendingIntent, so
            // re-arming replaces the existing alarm instead of adding a second one.
            pendingIntent = PendingIntent.getBroadcast(RamadanActivity.this,pendingID, intent,
                    PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getBroadcast(RamadanActivity.this,pendingID, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);

        }
        AlarmManager alarmManager = (AlarmManager) this.getSystemService(ALARM_SERVICE);
        // After the first trigger, the alarm repeats every seven days.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY*7, pendingIntent);


    }

    public void getRamadanRemaining(){


        // The countdown views are looked up again on every tick.
        TextView day = (TextView) findViewById(R.id.remainDay);
        TextView hour = (TextView) findViewById(R.id.remainHour);
        TextView minute = (TextView) findViewById(R.id.remainMinute);
        TextView second = (TextView) findViewById(R.id.remainSecond);
        Calendar calendar = Calendar.getInstance();
        // The target is local midnight at the start of the day set here.
        calendar.set(Calendar.YEAR,2025);
        calendar.set(Calendar.MONTH, Calendar.MARCH);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // HOUR 0 with AM_PM set to AM gives hour-of-day 0, which is midnight.
        calendar.set(Calendar.HOUR, 0);
        calendar.set(Calendar.AM_PM, Calendar.AM);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        long currentTime = System.currentTimeMillis();
        // Both times are instants, so their difference is the time left in any zone.
        long remaining = (calendar.getTimeInMillis() -currentTime);

        // Once the target has passed, the countdown is hidden and replaced by a greeting, and
        // every later tick repeats this.
        if (currentTime>calendar.getTimeInMillis()){
            stopTimeRemaining = true;
            layoutOfTimeRemain.setVisibility(View.GONE);
            remainingTxt.setText("كل عام وأنتم بخير");

        }else {
            // For example, a remaining time of 90,061,000 ms gives 90,061 s, 1,501 min, 25 h and 1
            // day. The remainders then give 1 h, 1 min and 1 s, so the display reads 1 day, 1
            // hour, 1 minute and 1 second.
            long seconds = remaining / 1000;
            long minutes = seconds / 60;
            long hours = minutes / 60;
            long days = hours / 24;

            seconds = seconds % 60;
            minutes = minutes % 60;
            hours = hours % 24;

            day.setText("" + days);
            hour.setText("" + hours);
            minute.setText("" + minutes);
            second.setText("" + seconds);

        }

    }

    /**
     * Opens RamadanMusicActivity.
     */
    public void ramdanSongs(View view) {
        startActivity(new Intent(this,RamadanMusicActivity.class));
    }
}
