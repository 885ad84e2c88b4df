/*
 * Settings screen for periodic on-screen reminders, which keeps every choice in SharedPreferences
 * files ("check", "time", "size", "activeSound", "zakrshape", "show", "saverate"). The activate
 * checkbox and the repeat menu both go through setAlarm, and the checkbox goes through cancel.
 * Both methods use the one PendingIntent built in onCreate, aimed at Notification_receiver, so a
 * new interval replaces the old alarm instead of adding one. Shape 2 is stored only once overlay
 * permission is held, either directly in checkPermission or on return from system settings in
 * onActivityResult. Pressing back shows a rating dialog until a rating flag has been stored.
 */
package com.raltelin.salyonmohamed.azkaryonscreen;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.raltelin.salyonmohamed.R;

public class MainAzkaryOnScreenActivity extends AppCompatActivity {
    /**
     * Sent with the overlay-settings request so that onActivityResult can tell that return apart
     * from other results.
     */
    public static int ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE = 5469;
    CheckBox yesActivate;
    CheckBox soundActivate;
    /**
     * Read once in onCreate for the first alarm and the label; menu choices write the preference
     * but leave this field unchanged.
     */
    int repeatTime;
    ImageView plus;
    ImageView minus;
    Context context;
    TextView textSize;
    TextView repeatTxt;
    TextView showNumber;
    LinearLayout zakrShape;
    LinearLayout repeatLayout;
    /**
     * Built once in onCreate and shared by setAlarm and cancel, so onCreate must have run before
     * either is called.
     */
    private PendingIntent pendingIntent;
    /**
     * Kept in a field so the dialog's button handlers can dismiss it.
     */
    AlertDialog alertDialograte;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_azkary_on_screen);

        getSupportActionBar().setTitle("أذكاري علي الشاشة");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        context = this;

        yesActivate = (CheckBox) findViewById(R.id.checkyes);
        soundActivate = (CheckBox) findViewById(R.id.checkActivateSound);
        showNumber = (TextView) findViewById(R.id.showNumber);
        plus = (ImageView) findViewById(R.id.plus);
        minus = (ImageView) findViewById(R.id.minus);
        textSize = (TextView) findViewById(R.id.textSize);
        repeatTxt = (TextView) findViewById(R.id.repeatTimeTxt);
        zakrShape = (LinearLayout) findViewById(R.id.zakrShape);
        repeatLayout = (LinearLayout)findViewById(R.id.repeatLayout);
        // Request code 122 with this same Intent gives the same PendingIntent in setAlarm and
        // cancel, so cancel clears the alarm set here. MyService uses code 122 too, so cancel also
        // clears the alarm it sets after a reboot.
        Intent alarmIntent = new Intent(this, Notification_receiver.class);
        // FLAG_IMMUTABLE exists only from API 23, so older versions use FLAG_UPDATE_CURRENT
        // instead.
        if (Build.VERSION.SDK_INT >= 23){
            pendingIntent = PendingIntent.getBroadcast(this, 122, alarmIntent, PendingIntent.FLAG_IMMUTABLE);

        }else {
            pendingIntent = PendingIntent.getBroadcast(this, 122, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("size", Context.MODE_PRIVATE);
        // Default of 14 when nothing is stored; the plus and minus handlers use the same default.
        final int value = sharedPreferences.getInt("textSize", 14);
        textSize.setText(value + "");
        SharedPreferences sharedPreferencesCheck = getSharedPreferences("check", MODE_PRIVATE);
        final boolean checkedValue = sharedPreferencesCheck.getBoolean("checkForMe", false);
        SharedPreferences sharedPreferencesTime = getSharedPreferences("time", MODE_PRIVATE);
        // Defaults to 5 minutes, matching the first menu choice. MyService reads the same key with
        // the same default.
        repeatTime = sharedPreferencesTime.getInt("repeat", 5);

        // The flag is applied before the listener is attached at the next step, so setChecked here
        // does not fire it. Each time the activity is created, the alarm is rescheduled and its
        // period restarts from now.
        if (checkedValue) {
            yesActivate.setChecked(true);
            setAlarm(repeatTime);
        } else {
            yesActivate.setChecked(false);
        }
        yesActivate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // A tick stores the flag and schedules the alarm; an untick stores false, shows a
                // toast and cancels the alarm that uses the shared PendingIntent.
                if (b) {
                    SharedPreferences.Editor editor = getSharedPreferences("check", MODE_PRIVATE).edit();
                    editor.putBoolean("checkForMe", true);
                    editor.apply();

                    // Uses the interval stored last, which a menu choice may have changed.
                    setAlarm(getSharedPreferences("time", MODE_PRIVATE).getInt("repeat", 5));

                } else {
                    SharedPreferences.Editor editor = getSharedPreferences("check", MODE_PRIVATE).edit();
                    editor.putBoolean("checkForMe", false);
                    editor.apply();
                    Toast.makeText(MainAzkaryOnScreenActivity.this, "تم إلغاء التفعيل", Toast.LENGTH_SHORT).show();
                    cancel();


                }
            }
        });

        SharedPreferences sharedPreferencesShow = getSharedPreferences("show", MODE_PRIVATE);
        // Shown as stored, with 0 when the key is absent.
        int showNum = sharedPreferencesShow.getInt("shownumber", 0);
        showNumber.setText(showNum + "");
        plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences sharedPreferences = context.getSharedPreferences("size", Context.MODE_PRIVATE);
                // Reads the stored value rather than the on-screen text, so the label and the
                // preference stay equal. For example, 14 becomes 15. There is no upper bound.
                int value = sharedPreferences.getInt("textSize", 14);
                value = value + 1;
                textSize.setText(value + "");
                SharedPreferences.Editor editor = getSharedPreferences("size", Context.MODE_PRIVATE).edit();
                editor.putInt("textSize", value);
                editor.apply();

            }
        });
        minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences sharedPreferences = context.getSharedPreferences("size", Context.MODE_PRIVATE);
                int value = sharedPreferences.getInt("textSize", 14);
                // Keeps the size at least 1: a stored 2 becomes 1, and a stored 1 stays 1 with
                // nothing written.
                if (value > 1) {
                    value = value - 1;
                    textSize.setText(value + "");
                    SharedPreferences.Editor editor = getSharedPreferences("size", Context.MODE_PRIVATE).edit();
                    editor.putInt("textSize", value);
                    editor.apply();
                }

            }
        });
        ///////////FOR SOUND///////////////////
        SharedPreferences sharedPreferencesSound = context.getSharedPreferences("activeSound", Context.MODE_PRIVATE);
        // Only ticks the box when true is stored; the listener is attached afterwards, so this
        // does not write the value back.
        Boolean valueChecked = sharedPreferencesSound.getBoolean("sound", false);
        if (valueChecked) {
            soundActivate.setChecked(true);
        }
        soundActivate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                // Stores the new tick state under "sound" in "activeSound".
                if (b) {
                    SharedPreferences.Editor editor = context.getSharedPreferences("activeSound", Context.MODE_PRIVATE).edit();
                    editor.putBoolean("sound", true);
                    editor.apply();
                    editor.commit();


                } else {
                    SharedPreferences.Editor editor = context.getSharedPreferences("activeSound", Context.MODE_PRIVATE).edit();
                    editor.putBoolean("sound", false);
                    editor.apply();
                    editor.commit();
                }

            }
        });

        /////////////FOR SHAPE//////////////
        zakrShape.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              PopupMenu popupMenu = new PopupMenu(MainAzkaryOnScreenActivity.this,zakrShape);
               popupMenu.getMenuInflater().inflate(R.menu.zakr_shape,popupMenu.getMenu());
               popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                   @Override
                   public boolean onMenuItemClick(MenuItem item) {
                     // Choice one is stored at once. Choice two goes through checkPermission,
                     // which stores it only when overlay permission is held.
                     switch (item.getItemId()){
                         case R.id.one:
                             SharedPreferences.Editor editor = getSharedPreferences("zakrshape", Context.MODE_PRIVATE).edit();
                             editor.putInt("shape",1);
                             editor.apply();
                             editor.commit();
                             break;
                         case R.id.two:
                             checkPermission();

                             break;
                     }

                       return true;
                   }
               });
               popupMenu.show();
            }
        });
        /////////////FOR REPEAT ZAKR///////////
         if(repeatTime == 5){
             repeatTxt.setText("يتكرر كل ٥ دقائق");
         } else if (repeatTime == 10){
             repeatTxt.setText("يتكرر كل ١٠ دقائق");

         } else if (repeatTime == 15){
             repeatTxt.setText("يتكرر كل ١٥ دقيقة");

         } else if (repeatTime == 20){
             repeatTxt.setText("يتكرر كل ٢٠ دقيقة");

         }
        repeatLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // One editor per click, shared by whichever menu choice follows; each choice puts
                // its interval and applies it.
                SharedPreferences.Editor editor = getSharedPreferences("time", Context.MODE_PRIVATE).edit();

 PopupMenu popupMenu = new PopupMenu(MainAzkaryOnScreenActivity.this,repeatLayout);
 popupMenu.getMenuInflater().inflate(R.menu.repeat_menu,popupMenu.getMenu());
 popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
     @Override
     public boolean onMenuItemClick(MenuItem menuItem) {
         // Each choice updates the label, stores the interval under "repeat" and, if active,
         // replaces the alarm with the new period.
         switch (menuItem.getItemId()){
             case R.id.five :
                 repeatTxt.setText("يتكرر كل ٥ دقائق");
                 Toast.makeText(context, "تكرار كل 5 دقائق", Toast.LENGTH_SHORT).show();
                 editor.putInt("repeat", 5);
                 editor.apply();
                 // Reschedules only while the activate checkbox is ticked.
                 if (yesActivate.isChecked()) setAlarm(5);
                 break;
             case R.id.ten:
                 Toast.makeText(context, "تكرار كل 10 دقائق", Toast.LENGTH_SHORT).show();
                 repeatTxt.setText("يتكرر كل ١٠ دقائق");
                 editor.putInt("repeat", 10);
                 editor.apply();
                 if (yesActivate.isChecked()) setAlarm(10);
                 break;
             case R.id.fifteen:
                 Toast.makeText(context, "تكرار كل 15 دقيقة", Toast.LENGTH_SHORT).show();
                 repeatTxt.setText("يتكرر كل ١٥ دقيقة");
                 editor.putInt("repeat", 15);
                 editor.apply();
                 if (yesActivate.isChecked()) setAlarm(15);
                 break;
             case R.id.twenty:
                 Toast.makeText(context, "تكرار كل 20 دقيقة", Toast.LENGTH_SHORT).show();
                 repeatTxt.setText("يتكرر كل ٢٠ دقيقة");
                 editor.putInt("repeat", 20);
                 editor.apply();
                 if (yesActivate.isChecked()) setAlarm(20);

                 break;

         }

         return true;
     }
 });
 popupMenu.show();
            }
        });
    }
    public void checkPermission()


    {

        // Below API 23 the method does nothing, so shape 2 is not stored on those versions.
        if (Build.VERSION.SDK_INT >= 23)
        {

            // Without the permission, opens the system overlay screen for this package and leaves
            // storing to onActivityResult; with it, stores shape 2 at once.
            if (!Settings.canDrawOverlays(this))
            {

                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));

                startActivityForResult(intent, ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE);

            }
            else
            {
                SharedPreferences.Editor editor = getSharedPreferences("zakrshape", Context.MODE_PRIVATE).edit();
                editor.putInt("shape",2);
                editor.apply();
                editor.commit();

            }

        }


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {

        super.onActivityResult(requestCode,resultCode,data);

        // If the user comes back without granting, the stored shape is left as it was.
        if(requestCode == ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE)
        {
            // The permission is checked again because the result code from that settings screen is
            // not used.
            if (!Settings.canDrawOverlays(this))
            {

                Toast.makeText(this, "لم يتم السماح بالظهور فوق التطبيقات", Toast.LENGTH_SHORT).show();

            }
            else
            {
                SharedPreferences.Editor editor = getSharedPreferences("zakrshape", Context.MODE_PRIVATE).edit();
                editor.putInt("shape",2);
                editor.apply();
                editor.commit();
            }
        }
    }

    public void setAlarm(int repeatTime) {

        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);

        // The first broadcast is due now, then one every repeatTime minutes; for example, 15 gives
        // 60000 × 15 = 900000 ms. Because the PendingIntent is the same, this replaces any earlier
        // alarm. From API 19, repeating alarms are inexact, so delivery times can drift.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), 60000 * repeatTime , pendingIntent);

        Toast.makeText(this, "تم تفعيل التنبيهات", Toast.LENGTH_SHORT).show();

    }



    public void cancel() {

        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        // Removes the alarm matching the shared PendingIntent; the toast shows even if no alarm
        // was set.
        alarmManager.cancel(pendingIntent);
        Toast.makeText(this, "تم إيقاف التنبيهات", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onBackPressed() {
        // A stored 0 means no rating yet, so back opens the dialog instead of closing; once 1 is
        // stored, back just finishes.
        SharedPreferences savePreferences = getSharedPreferences("saverate", Context.MODE_PRIVATE);
        int rateValue = savePreferences.getInt("ratevalue", 0);
        if (rateValue == 0) {
            rate_method();
        } else {
            finish();
        }
    }

    public void rate_method() {
        SharedPreferences savePreferences = getSharedPreferences("saverate", Context.MODE_PRIVATE);
        int rateValue = savePreferences.getInt("ratevalue", 0);
        if (rateValue == 0) {
            // Not cancellable, so only its two buttons close it.
            alertDialograte = new AlertDialog.Builder(this)
                    .setIcon(R.drawable.mohamed)
                    .setTitle("تقييم التطبيق")
                    .setCancelable(false)
                    .setMessage("نتمني أن تقدر المجهود المبذول في عمل هذا التطبيق وتقوم بتقييمه علي متجر جوجل بلاي؛ لأن هذا يحفزنا علي انتاج الكثير من التطبيقات، ويجعلك أول من يصل إليها بسهوله")
                    .setPositiveButton("تقييم الآن", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface arg0, int arg1) {

                            // Stored before leaving for the store, so the dialog never shows
                            // again; this button does not finish the activity.
                            SharedPreferences.Editor editor = getSharedPreferences("saverate", Context.MODE_PRIVATE).edit();
                            editor.putInt("ratevalue", 1);
                            editor.commit();

                            // The market scheme needs a store app; with none, startActivity throws
                            // ActivityNotFoundException and the web page is opened instead.
                            try {
                                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(goToMarket);


                            } catch (ActivityNotFoundException e) {
                                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(goToMarket);
                            }
                            alertDialograte.dismiss();

                        }
                    }).setNegativeButton("ربما لاحقاً", new DialogInterface.OnClickListener() {
                        // Nothing is stored, so the dialog returns on the next back press.
                        public void onClick(DialogInterface dialog, int which) {
                            alertDialograte.dismiss();
                            finish();
                        }
                    }).show();
        }

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar up button finishes directly and skips the rating dialog that
            // onBackPressed shows.
            case android.R.id.home: {
                finish();
                break;
            }
        }

        return super.onOptionsItemSelected(item);
    }
}
