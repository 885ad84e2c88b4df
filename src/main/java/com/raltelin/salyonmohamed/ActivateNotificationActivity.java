/*
 * Settings screen that keeps the notification options in several SharedPreferences files ("time",
 * "switch", "stop", "screen", "sound", "open", "from_hour", "to_hour", "ring"). onCreate first
 * reads each stored value to set the switches, labels and card visibility. Only after that does it
 * attach listeners that write each change back, so restoring state writes nothing. The master
 * switch uses start and cancel to schedule or remove a repeating AlarmManager broadcast to
 * AlarmReceiver. Both methods go through the one pendingIntent built in onCreate, so onCreate must
 * run before either is called. The public methods that take a View change the repeat interval,
 * sound level and ring, and playTestMusic previews the result.
 */
package com.raltelin.salyonmohamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.raltelin.salyonmohamed.soundopenapp.ForegroundService_open;
import com.raltelin.salyonmohamed.soundopenapp.PhoneUnlockedReceiver_open;

import java.util.Calendar;

public class ActivateNotificationActivity extends AppCompatActivity {

    /**
     * Each switch mirrors one boolean preference. Its initial state is set from that value in
     * onCreate, and its listener writes the new state back.
     */
    SwitchCompat switchCompat, switchCompatStopDuringCall, switchCompatScreenOnOff
            ,switchCompatPhoneOpen,switchCompatStopAlarmFromTo;
    TextView txtShowRepeat,txtShowSoundLevel,fromTxt,toTxt;
    /**
     * layout_1 to layout_6 are shown or hidden together by the master switch.
     * stopAlarmFromTo_Layout follows the "fromTo" flag in the "stop" file.
     */
    CardView layout_1,layout_2,layout_3,layout_4,layout_5,layout_6,stopAlarmFromTo_Layout;
    /**
     * Created once in onCreate and shared by start and cancel. AlarmManager.cancel only removes
     * alarms whose PendingIntent matches, so both methods must use this same object.
     */
    private PendingIntent pendingIntent;
    /**
     * Player for the current ring preview. It is set by playTestMusic and set back to null by its
     * completion callback.
     */
    MediaPlayer mediaPlayer;
    /**
     * Non-null only while this activity has the unlock receiver registered. onDestroy and the
     * switch-off branch use this to decide whether to unregister it.
     */
    PhoneUnlockedReceiver_open receiver;

    AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activate_notification);

        // The title and up arrow belong to the support action bar. A tap on the arrow is handled
        // in onOptionsItemSelected, which finishes the activity.
        getSupportActionBar().setTitle("تفعيل الإشعارات");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        txtShowRepeat = (TextView)findViewById(R.id.txtShowRepeat);
        txtShowSoundLevel = (TextView)findViewById(R.id.txtShowSoundLevel);
        fromTxt = (TextView)findViewById(R.id.txt_from_hour);
        toTxt = (TextView)findViewById(R.id.txt_to_hour);
        layout_1 = (CardView) findViewById(R.id.layout_1);
        layout_2 = (CardView) findViewById(R.id.layout_2);
        layout_3 = (CardView) findViewById(R.id.layout_3);
        layout_4 = (CardView) findViewById(R.id.layout_4);
        layout_5 = (CardView) findViewById(R.id.layout_5);
        layout_6 = (CardView) findViewById(R.id.layout_6);
        stopAlarmFromTo_Layout = (CardView) findViewById(R.id.layout_stopAlarm);

        //to show the AdView
        mAdView = findViewById(R.id.adView);
        // A default ad request with no extra targeting. The banner loads asynchronously and does
        // not block the rest of onCreate.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //on Android 12 or higher, open the settings if exact alarms are not allowed
        if (Build.VERSION.SDK_INT >= 31){
            // canScheduleExactAlarms only exists from API 31. When it returns false, the system
            // settings page is opened on top of this screen each time the activity is created.
            // Setup below continues at once without waiting for the user's answer.
            if(!((AlarmManager) getSystemService(Context.ALARM_SERVICE)).canScheduleExactAlarms()){
                startActivity(new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM));
            }
        }

        //broadcast fired by the repeating alarm
        Intent alarmIntent = new Intent(this, AlarmReceiver.class);

        // FLAG_IMMUTABLE exists only from API 23 (M), so older versions use FLAG_UPDATE_CURRENT
        // instead. Request code 0 with the same component intent makes getBroadcast return a
        // PendingIntent matching one created earlier. Because of this, cancel in a later instance
        // of this screen still removes an alarm scheduled by a previous one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingIntent = PendingIntent.getBroadcast(this, 0, alarmIntent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getBroadcast(this, 0, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }


        SharedPreferences sharedPreferencesTime = getSharedPreferences("time", Context.MODE_PRIVATE);
        // The repeat interval in minutes defaults to 5 when never saved. Here it is only
        // displayed; the alarm is not rescheduled on screen open.
        int repeatAmount = sharedPreferencesTime.getInt("repeatAmount",5);
        txtShowRepeat.setText(repeatAmount + "");

        SharedPreferences sharedPreferencesStatus = getSharedPreferences("switch", Context.MODE_PRIVATE);
        // Master flag, off on first run. This value decides the initial switch state, card
        // visibility and whether the foreground service is started or stopped.
        boolean checkStatus = sharedPreferencesStatus.getBoolean("status",false);
        switchCompat = (SwitchCompat) findViewById(R.id.switchNotify);
        if (checkStatus){
            // setChecked is called before the listener is attached further down, so restoring the
            // saved state does not trigger start() or rewrite the preference.
            switchCompat.setChecked(true);
            layout_1.setVisibility(View.VISIBLE);
            layout_2.setVisibility(View.VISIBLE);
            layout_3.setVisibility(View.VISIBLE);
            layout_4.setVisibility(View.VISIBLE);
            layout_5.setVisibility(View.VISIBLE);
            layout_6.setVisibility(View.VISIBLE);

            //to make script in the foreground when the app is closed
            Intent intent = new Intent(ActivateNotificationActivity.this, ForegroundServiceForAdan.class);
            // The service is started again on every visit while the flag is on, not only when the
            // switch is toggled.
            startService(intent);

            SharedPreferences sharedPreferencesStopFromTo = getSharedPreferences("stop", Context.MODE_PRIVATE);
            boolean checkStopFromTO = sharedPreferencesStopFromTo.getBoolean("fromTo", false);
            // This reveals the time-range card only when the master flag is also on. However, the
            // block that reads "fromTo" again further down runs later and sets the final
            // visibility from "fromTo" alone.
            if (checkStopFromTO){
                stopAlarmFromTo_Layout.setVisibility(View.VISIBLE);
            }

        } else {
            switchCompat.setChecked(false);
            layout_1.setVisibility(View.GONE);
            layout_2.setVisibility(View.GONE);
            layout_3.setVisibility(View.GONE);
            layout_4.setVisibility(View.GONE);
            layout_5.setVisibility(View.GONE);
            layout_6.setVisibility(View.GONE);

            //to make script in the foreground stop

            Intent intent = new Intent(ActivateNotificationActivity.this, ForegroundServiceForAdan.class);
            stopService(intent);

            stopAlarmFromTo_Layout.setVisibility(View.GONE);
        }

        // The listener fires only on changes made after this point, that is, on user toggles. Each
        // toggle updates the alarm, the "status" flag, the cards and the foreground service
        // together.
        switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked){

                    SharedPreferences sharedPreferences = getSharedPreferences("time", Context.MODE_PRIVATE);
                    // The interval is re-read at toggle time so that changes made by increaseTime
                    // or decreaseTime are used. It defaults to 5 as above.
                    int repeatAmount = sharedPreferences.getInt("repeatAmount",5);
                    // The first firing is scheduled for now, so turning the switch on triggers
                    // AlarmReceiver right away. After that it repeats every repeatAmount minutes.
                    start(repeatAmount);

                    SharedPreferences sharedPreferences1 = getSharedPreferences("switch", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences1.edit();
                    editor.putBoolean("status", true);
                    // apply queues an asynchronous write and commit writes synchronously. After
                    // both calls the flag is already on disk when the listener returns.
                    editor.apply();
                    editor.commit();

                    layout_1.setVisibility(View.VISIBLE);
                    layout_2.setVisibility(View.VISIBLE);
                    layout_3.setVisibility(View.VISIBLE);
                    layout_4.setVisibility(View.VISIBLE);
                    layout_5.setVisibility(View.VISIBLE);
                    layout_6.setVisibility(View.VISIBLE);

                    //to make script in the foreground when the app is closed
                    Intent intent = new Intent(ActivateNotificationActivity.this, ForegroundServiceForAdan.class);
                    startService(intent);

                } else {
                    // This removes the repeating alarm through the shared pendingIntent and shows
                    // a toast.
                    cancel();

                    SharedPreferences sharedPreferences1 = getSharedPreferences("switch", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences1.edit();
                    editor.putBoolean("status", false);
                    editor.apply();
                    editor.commit();

                    layout_1.setVisibility(View.GONE);
                    layout_2.setVisibility(View.GONE);
                    layout_3.setVisibility(View.GONE);
                    layout_4.setVisibility(View.GONE);
                    layout_5.setVisibility(View.GONE);
                    layout_6.setVisibility(View.GONE);


                    //to make script in the foreground stop
                    Intent intent = new Intent(ActivateNotificationActivity.this, ForegroundServiceForAdan.class);
                    stopService(intent);
                }

            }
        });

        //////////////////////////////////////////////////////////////////////// this is for off the notifications when there is a call
        switchCompatStopDuringCall = (SwitchCompat) findViewById(R.id.switchStopDuringCall);

        SharedPreferences sharedPreferencesDuringCall = getSharedPreferences("stop", Context.MODE_PRIVATE);
        // The flag defaults to true, so stopping during calls is on until the user turns it off.
        boolean checkStop = sharedPreferencesDuringCall.getBoolean("during", true);
        if (checkStop){
            switchCompatStopDuringCall.setChecked(true);
        } else {
            switchCompatStopDuringCall.setChecked(false);
        }

        // Each branch stores exactly isChecked under "during" in the "stop" file. No other state
        // is touched.
        switchCompatStopDuringCall.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    SharedPreferences sharedPreferencesDuringCall = getSharedPreferences("stop", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferencesDuringCall.edit();
                    editor.putBoolean("during", true);
                    editor.apply();
                    editor.commit();

                } else {
                    SharedPreferences sharedPreferencesDuringCall = getSharedPreferences("stop", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferencesDuringCall.edit();
                    editor.putBoolean("during", false);
                    editor.apply();
                    editor.commit();
                }
            }
        });
        //////////////////////////////////////////////////////////////////////// end of (this is for off the notifications when there is a call)



        //////////////////////////////////////////////////////////////////////// this is for on/off the notifications when the screen is on or off
        switchCompatScreenOnOff = (SwitchCompat) findViewById(R.id.switchOnscreenOff);

        SharedPreferences sharedPreferencesScreen = getSharedPreferences("screen", Context.MODE_PRIVATE);
        // This flag defaults to true, unlike "status" and "phone", which default to false.
        boolean checkScreen = sharedPreferencesScreen.getBoolean("onoff", true);
        if (checkScreen){
            switchCompatScreenOnOff.setChecked(true);
        } else {
            switchCompatScreenOnOff.setChecked(false);
        }

        // This stores isChecked under "onoff" in the "screen" file. Nothing here starts or stops a
        // service.
        switchCompatScreenOnOff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    SharedPreferences sharedPreferencesScreen = getSharedPreferences("screen", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferencesScreen.edit();
                    editor.putBoolean("onoff", true);
                    editor.apply();
                    editor.commit();

                } else {
                    SharedPreferences sharedPreferencesScreen = getSharedPreferences("screen", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferencesScreen.edit();
                    editor.putBoolean("onoff", false);
                    editor.apply();
                    editor.commit();
                }
            }
        });
        //////////////////////////////////////////////////////////////////////// end of (this is for on/off the notifications when the screen is on or off)


        //////////////////////////////////////////////////////////////////////// this for adjusting the sound level when the phone ring for notifications
        SharedPreferences sharedPreferencesLevel = getSharedPreferences("sound", Context.MODE_PRIVATE);
        // The sound level defaults to 20, which is also the upper bound enforced by increaseSound.
        // It is displayed only; the stream volume is not changed here.
        int soundLevel = sharedPreferencesLevel.getInt("level",20);
        txtShowSoundLevel.setText(soundLevel + "");
        //////////////////////////////////////////////////////////////////////// end of (this for adjusting the sound level when the phone ring for notifications)


        //////////////////////////////////////////////////////////////////////// this for activating the notifications when the phone is locked and open for the first time
        switchCompatPhoneOpen = (SwitchCompat) findViewById(R.id.switchNotifyWhenPhoneOpen);
        SharedPreferences sharedPreferencesPhone = getSharedPreferences("open", Context.MODE_PRIVATE);
        // When this flag is true on startup, the receiver and ForegroundService_open are started
        // again on every visit, before the switch listener exists.
        boolean checkPhone = sharedPreferencesPhone.getBoolean("phone", false);
        // When the saved flag is on, an unlock receiver is registered for this activity; it is
        // unregistered when the switch is turned off or the activity is destroyed.
        if (checkPhone){
            switchCompatPhoneOpen.setChecked(true);
            receiver = new PhoneUnlockedReceiver_open();
            IntentFilter filter = new IntentFilter(Intent.ACTION_USER_PRESENT);
            registerReceiver(receiver, filter);
            //to make script in the foreground when the app is closed
            Intent intent = new Intent(ActivateNotificationActivity.this, ForegroundService_open.class);
            startService(intent);

        } else {
            switchCompatPhoneOpen.setChecked(false);
        }
        // Each toggle writes "phone" and then registers or unregisters the receiver. The off
        // branch relies on the on branch having set the receiver field first.
        switchCompatPhoneOpen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    SharedPreferences sharedPreferencesPhone = getSharedPreferences("open", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferencesPhone.edit();
                    editor.putBoolean("phone", true);
                    editor.apply();
                    editor.commit();

                    // Turning the switch on registers one receiver; turning it off unregisters it.
                    receiver = new PhoneUnlockedReceiver_open();
                    IntentFilter filter = new IntentFilter(Intent.ACTION_USER_PRESENT);
                    registerReceiver(receiver, filter);

                    //to make script in the foreground when the app is closed
                    Intent intent = new Intent(ActivateNotificationActivity.this, ForegroundService_open.class);
                    // The service is started in addition to the activity-scoped receiver. This
                    // receiver lasts only as long as the activity does.
                    startService(intent);

                } else {
                    SharedPreferences sharedPreferencesPhone = getSharedPreferences("open", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferencesPhone.edit();
                    editor.putBoolean("phone", false);
                    editor.apply();
                    editor.commit();

                    Toast.makeText(ActivateNotificationActivity.this, "تم إلغاء التفعيل", Toast.LENGTH_SHORT).show();
                    unregisterReceiver(receiver);
                    // Clearing the field keeps onDestroy from unregistering the same receiver a
                    // second time.
                    receiver = null;

                    //to stop script in the foreground
                    Intent intent = new Intent(ActivateNotificationActivity.this, ForegroundService_open.class);
                    stopService(intent);
                }
            }
        });
        /////////////////////////////////////////////////////////////////////////// end of (this for activating the notifications when the phone is locked and open for the first time)


        ///////////////////////////////////////////////////////////////////////// work on the alarm when it's began (stop the alarm from time to time)
        SharedPreferences sharedPreferencesStopAlarm = getSharedPreferences("stop", Context.MODE_PRIVATE);
        // "fromTo" is read again from the same "stop" file. The visibility set below overrides
        // what the master-switch block set earlier.
        boolean checkStopAlarm = sharedPreferencesStopAlarm.getBoolean("fromTo", false);
        switchCompatStopAlarmFromTo = (SwitchCompat) findViewById(R.id.switchStopAlarmFromTo);
        if (checkStopAlarm){
            switchCompatStopAlarmFromTo.setChecked(true);
            stopAlarmFromTo_Layout.setVisibility(View.VISIBLE);
        } else {
            switchCompatStopAlarmFromTo.setChecked(false);
            stopAlarmFromTo_Layout.setVisibility(View.GONE);
        }

        // This only stores the flag and shows or hides the time-range card. It does not depend on
        // the master switch or touch the alarm.
        switchCompatStopAlarmFromTo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    SharedPreferences sharedPreferencesStopAlarm = getSharedPreferences("stop", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferencesStopAlarm.edit();
                    editor.putBoolean("fromTo", true);
                    editor.apply();
                    editor.commit();
                    stopAlarmFromTo_Layout.setVisibility(View.VISIBLE);


                } else {
                    SharedPreferences sharedPreferencesStopAlarm = getSharedPreferences("stop", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferencesStopAlarm.edit();
                    editor.putBoolean("fromTo", false);
                    editor.apply();
                    editor.commit();

                    stopAlarmFromTo_Layout.setVisibility(View.GONE);

                }
            }
        });
        //////////////////////////////////////////////////////////////////////// end of (work on the alarm when it's began (stop the alarm from time to time))


        //////////////////////////////////////////////////////////////////////// set the time (from time to time) to stop the alarm

        String fromhour = getSharedPreferences("from_hour", MODE_PRIVATE).getString("from", "20");
        // Both hours are stored as strings, defaulting to "20" and "8". The labels show the stored
        // text unchanged.
        String tohour = getSharedPreferences("to_hour", MODE_PRIVATE).getString("to", "8");
        fromTxt.setText(fromhour);
        toTxt.setText(tohour);

        fromTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens at the current hour and minute. The last constructor argument,
                // false, selects 12-hour display, but onTimeSet still receives a 0–23 hourOfDay.
                Calendar currentTime = Calendar.getInstance();
                int hour = currentTime.get(Calendar.HOUR_OF_DAY);
                int minute = currentTime.get(Calendar.MINUTE);
                TimePickerDialog timePickerDialog = new TimePickerDialog(ActivateNotificationActivity.this,
                        new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                                // Only the hour is saved, as a string, and the label shows it.
                                // For example, choosing 21:30 displays and stores "21".
                                fromTxt.setText(hourOfDay + "");
                                SharedPreferences fromSharedPreferences = getSharedPreferences("from_hour", MODE_PRIVATE);
                                SharedPreferences.Editor fromEditor = fromSharedPreferences.edit();
                                fromEditor.putString("from", hourOfDay + "");
                                fromEditor.apply();
                                // The picked minute is dropped, so the from setting has whole-hour
                                // precision only.
                                fromEditor.commit();
                            }
                        },
                        hour, minute, false);
                timePickerDialog.setTitle("اختيار الوقت");
                timePickerDialog.show();
            }
        });

        toTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This sets up the end-hour picker the same way as the start-hour one: it opens at
                // the current time with 12-hour display.
                Calendar currentTime = Calendar.getInstance();
                currentTime.get(Calendar.DAY_OF_YEAR);
                int hour = currentTime.get(Calendar.HOUR_OF_DAY);
                int minute = currentTime.get(Calendar.MINUTE);
                TimePickerDialog timePickerDialog = new TimePickerDialog(ActivateNotificationActivity.this,
                        new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                                // As with the start time, only hourOfDay is shown and saved under
                                // "to".
                                toTxt.setText(hourOfDay + "");
                                SharedPreferences toSharedPreferences = getSharedPreferences("to_hour", MODE_PRIVATE);
                                SharedPreferences.Editor toEditor= toSharedPreferences.edit();
                                toEditor.putString("to", hourOfDay + "");
                                toEditor.apply();
                                // Only the hour reaches the "to_hour" file. With the default, "8"
                                // stays stored until the user picks a time.
                                toEditor.commit();
                            }
                        },
                        hour, minute, false);
                timePickerDialog.setTitle("اختيار الوقت");
                timePickerDialog.show();
            }
        });
        //////////////////////////////////////////////////////////////////////// end of (set the time (from time to time) to stop the alarm)

    }

    /**
     * The interval is converted from minutes to milliseconds; for example, 5 becomes 5*60*1000 =
     * 300000. The product is computed in int, so it is correct only up to 35791 minutes.
     * setRepeating with the same PendingIntent replaces any existing alarm instead of adding a
     * second one. From API 19 the system may deliver repeating alarms inexactly.
     */
    public void start(int timeInMinute){

        AlarmManager manager = (AlarmManager) getSystemService(ALARM_SERVICE);

        manager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), timeInMinute * 60 * 1000, pendingIntent);
        Toast.makeText(this, "تم تفعيل التنبيهات", Toast.LENGTH_SHORT).show();
    }

    public void cancel(){
        AlarmManager manager = (AlarmManager) getSystemService(ALARM_SERVICE);
        // Only alarms registered with an equal PendingIntent are removed. If none is scheduled,
        // the toast is still shown.
        manager.cancel(pendingIntent);
        Toast.makeText(this, "تم إيقاف التنبيهات", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        // The running ForegroundService_open keeps its own unlock receiver.
        if (receiver != null) {
            // This unregisters only a receiver that this activity registered and has not yet
            // released.
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // android.R.id.home is the up arrow enabled in onCreate. Finishing returns to the previous
        // screen, and the super call still runs for every item.
        if (item.getItemId() == android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    ///////////////////////////////////////////////////////////// to change the time of Alarm

    public void increaseTime(View view) {

        // Each call adds one minute with no upper bound; for example, 5 becomes 6. The new value
        // is shown, saved, and then passed to start so it takes effect at once, with the first
        // firing now.
        SharedPreferences sharedPreferences = getSharedPreferences("time", MODE_PRIVATE);
        int repeatAmount = sharedPreferences.getInt("repeatAmount",5);
        repeatAmount++;
        txtShowRepeat.setText(repeatAmount + "");

        // This re-fetches the same "time" file to write the incremented value back under
        // "repeatAmount".
        SharedPreferences sharedPreferences2 = getSharedPreferences("time", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences2.edit();
        editor.putInt("repeatAmount", repeatAmount);
        editor.apply();
        editor.commit();

        start(repeatAmount);
    }

    public void decreaseTime(View view) {

        SharedPreferences sharedPreferences = getSharedPreferences("time", MODE_PRIVATE);
        int repeatAmount = sharedPreferences.getInt("repeatAmount",5);
        // The interval never drops below 5 minutes. A stored 6 becomes 5, while a stored 5 leaves
        // the label, preference and alarm unchanged.
        int minRepeatAmount = 5;
        if (repeatAmount > minRepeatAmount) {
            repeatAmount--;

            txtShowRepeat.setText(repeatAmount + "");

            SharedPreferences sharedPreferences2 = getSharedPreferences("time", MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences2.edit();
            editor.putInt("repeatAmount", repeatAmount);
            editor.apply();
            editor.commit();
            // start is reached only when the value actually changed, so a tap at the minimum does
            // not reschedule.
            start(repeatAmount);

        }
    }
///////////////////////////////////////////End of (to change the time of Alarm)////////////////

    ///////////////////////////////////////////////////////////// to change the sound Level Of Alarm
    public void increaseSound(View view) {
        // Levels move in steps of 2 within 2..20. From the default 20 a decrease gives 18, and an
        // increase from 18 gives 20. Since the default and both steps are even, every saved level
        // is even.
        SharedPreferences sharedPreferencesVolume = getSharedPreferences("sound", MODE_PRIVATE);
        int currentVolume = sharedPreferencesVolume.getInt("level", 20);
        int maxVolume = 20;

        // At 20 the guard fails, so nothing is saved and no preview is played.
        if (currentVolume < maxVolume) {
            currentVolume = currentVolume + 2;
            txtShowSoundLevel.setText(currentVolume + "");

            SharedPreferences sharedPreferences2 = getSharedPreferences("sound", MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences2.edit();
            editor.putInt("level", currentVolume);
            editor.apply();
            editor.commit();
            SharedPreferences sharedPreferences = getSharedPreferences("ring", MODE_PRIVATE);
            // The selected ring index defaults to 0, the first entry in playTestMusic's array.
            int ringNumber = sharedPreferences.getInt("name", 0);
            // The preview plays at the new level. playTestMusic also passes this level to
            // setStreamVolume for the music stream.
            playTestMusic(ringNumber,currentVolume);
        }
    }

    public  void decreaseSound(View view){
        SharedPreferences sharedPreferencesVolume = getSharedPreferences("sound", MODE_PRIVATE);
        int currentVolume = sharedPreferencesVolume.getInt("level", 20);
        int minVolume = 2;
        // At 2 the guard fails, so the level never reaches 0 through this method.
        if (currentVolume > minVolume) {
            currentVolume = currentVolume - 2;
            txtShowSoundLevel.setText(currentVolume + "");

            SharedPreferences sharedPreferences2 = getSharedPreferences("sound", MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences2.edit();
            editor.putInt("level", currentVolume);
            editor.apply();
            editor.commit();
            SharedPreferences sharedPreferences = getSharedPreferences("ring", MODE_PRIVATE);
            int ringNumber = sharedPreferences.getInt("name", 0);
            // This previews the stored ring at the lowered level, the same way increaseSound does.
            playTestMusic(ringNumber,currentVolume);
        }
    }
/////////////////////////////////////////////////////////// End of (to change the sound Level Of Alarm)
////////////// to change the ring of the Alarm method 1

    public void ring_1(View view) {

        // ring_1 through ring_9 store indexes 0 through 8 under "name" in the "ring" file. These
        // are the valid positions in playTestMusic's array.
        int ringNumber = 0;
        SharedPreferences sharedPreferences1 = getSharedPreferences("ring", MODE_PRIVATE);
        SharedPreferences.Editor editor1 = sharedPreferences1.edit();
        editor1.putInt("name", ringNumber);
        editor1.apply();
        editor1.commit();
        // The preview uses volume 100, not the stored 2..20 level, and this value is passed to
        // setStreamVolume.
        playTestMusic(ringNumber,100);
    }

    public void ring_2(View view){

        int ringNumber = 1;
        SharedPreferences sharedPreferences1 = getSharedPreferences("ring", MODE_PRIVATE);
        SharedPreferences.Editor editor1 = sharedPreferences1.edit();
        editor1.putInt("name", ringNumber);
        editor1.apply();
        editor1.commit();
        // Same pattern as ring_1: index 1 is stored, then previewed at volume 100.
        playTestMusic(ringNumber,100);
    }

    public void ring_3(View view){

        int ringNumber = 2;
        SharedPreferences sharedPreferences1 = getSharedPreferences("ring", MODE_PRIVATE);
        SharedPreferences.Editor editor1 = sharedPreferences1.edit();
        editor1.putInt("name", ringNumber);
        editor1.apply();
        editor1.commit();
        // This stores index 2 and previews it.
        playTestMusic(ringNumber,100);
    }

    public void ring_4(View view){

        int ringNumber = 3;
        SharedPreferences sharedPreferences1 = getSharedPreferences("ring", MODE_PRIVATE);
        SharedPreferences.Editor editor1 = sharedPreferences1.edit();
        editor1.putInt("name", ringNumber);
        editor1.apply();
        editor1.commit();
        // This stores index 3 and previews it.
        playTestMusic(ringNumber,100);
    }

    public void ring_5(View view) {

        int ringNumber = 4;
        SharedPreferences sharedPreferences1 = getSharedPreferences("ring", MODE_PRIVATE);
        SharedPreferences.Editor editor1 = sharedPreferences1.edit();
        editor1.putInt("name", ringNumber);
        editor1.apply();
        editor1.commit();
        // This stores index 4 and previews it.
        playTestMusic(ringNumber,100);
    }

    public void ring_6(View view){

        int ringNumber = 5;
        SharedPreferences sharedPreferences1 = getSharedPreferences("ring", MODE_PRIVATE);
        SharedPreferences.Editor editor1 = sharedPreferences1.edit();
        editor1.putInt("name", ringNumber);
        editor1.apply();
        editor1.commit();
        // This stores index 5 and previews it.
        playTestMusic(ringNumber,100);
    }

    public void ring_7(View view){

        int ringNumber = 6;
        SharedPreferences sharedPreferences1 = getSharedPreferences("ring", MODE_PRIVATE);
        SharedPreferences.Editor editor1 = sharedPreferences1.edit();
        editor1.putInt("name", ringNumber);
        editor1.apply();
        editor1.commit();
        // This stores index 6 and previews it.
        playTestMusic(ringNumber,100);
    }

    public void ring_8(View view){

        int ringNumber = 7;
        SharedPreferences sharedPreferences1 = getSharedPreferences("ring", MODE_PRIVATE);
        SharedPreferences.Editor editor1 = sharedPreferences1.edit();
        editor1.putInt("name", ringNumber);
        editor1.apply();
        editor1.commit();
        // This stores index 7 and previews it.
        playTestMusic(ringNumber,100);
    }

    public void ring_9(View view){

        int ringNumber = 8;
        SharedPreferences sharedPreferences1 = getSharedPreferences("ring", MODE_PRIVATE);
        SharedPreferences.Editor editor1 = sharedPreferences1.edit();
        editor1.putInt("name", ringNumber);
        editor1.apply();
        editor1.commit();
        // Index 8 is the last position in playTestMusic's array, so it maps to its final entry,
        // not to one named after ring_9.
        playTestMusic(ringNumber,100);
    }

///////////////// End of (to change the ring of the Alarm method 1)

    ///////////       to change the ring of the Alarm method 2
    public void playTestMusic(int ringNumber, int volume){
        // The array position equals ringNumber. Any value outside 0..8 would throw
        // ArrayIndexOutOfBoundsException, and the shown methods only store 0..8.
        int[] idArray = new int[]{R.raw.ring_1,R.raw.ring_2,R.raw.ring_3,R.raw.ring_4,R.raw.ring_5,R.raw.ring_6
                ,R.raw.ring_7,R.raw.ring_8,R.raw.ring_17};

        //to dispose the previous media player if it is still playing (a finished one was disposed
        // and cleared on completion)
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
        }

        // This line will set the media stream volume to the chosen sound level
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // This changes the device-wide music stream volume, and the change stays after the preview
        // ends. Flag 0 shows no volume UI.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);

        // MediaPlayer.create returns a player that is already prepared, so start can be called
        // immediately.
        mediaPlayer= MediaPlayer.create(this,idArray[ringNumber]);
        // Player gain is set to full on both channels, so loudness depends only on the stream
        // volume set above.
        mediaPlayer.setVolume(1 ,1);
        mediaPlayer.start();

        // The completion callback releases the player and clears the field.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                //to dispose the media player

                if (mp != null) {
                    mp.stop();
                    mp.reset();
                    mp.release();
                    // Clearing the field makes the next playTestMusic call skip disposal of this
                    // already released player.
                    mediaPlayer = null;
                }
            }
        });
    }
    //////////////// End of (to change the ring of the Alarm method 2)

}
