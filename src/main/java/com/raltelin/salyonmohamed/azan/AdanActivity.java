/*
 * Shows the day's six prayer times, sets an adan for each one whose switch is on, and fetches
 * fresh times from a timings web API using the phone's location. On create, the times and switch
 * states saved in SharedPreferences ("adanTime", "adanSwitch") are shown and their adans set at
 * once. Each resume runs the chain locationEnable, getPermission, getLocation; a location fix then
 * calls PrayerSendReq. The response is shifted by the user's offsets, saved, shown, and used to
 * set the adans again. Switch toggles save their state and set or cancel that one prayer's adan
 * through commonMethods, by index 0 for fajr through 5 for isha.
 */
package com.raltelin.salyonmohamed.azan;

import android.Manifest;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.raltelin.salyonmohamed.ForegroundServiceForAdan;
import com.raltelin.salyonmohamed.R;
import com.raltelin.salyonmohamed.commonMethods;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class AdanActivity extends AppCompatActivity {

    // fajrTv is textView for fajr time, sunriseTv is textView for sunrise time, and other times are textView of timeLabels

    TextView fajrTv, sunriseTv, dahrTv, asrTv, maghribTv, ishaTv;

    /**
     * Raw API strings from the last response in this instance, before any offset, and null until a
     * response arrives. They serve only as fallbacks when a key is missing from "adanTime".
     */
    String fajr, sunrise, dahr, asr, maghrib, isha; // 24-hour format like 00:00

    SwitchCompat fajrST, sunriseST, dahrST, asrST, maghribST, ishaST; // switch button for on/off adan for each prayer

    /**
     * Set only by getLocation, so it stays null until location updates have been requested.
     * onDestroy and the response handler use it to stop those updates.
     */
    LocationManager mLocationManager;

    /**
     * Passed to requestPermissions and matched again in onRequestPermissionsResult to recognise
     * the answer to this request.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 123; // to check permission of accessing your gps location

    commonMethods commonMethods = new commonMethods();
    /**
     * A new queue is created for every request in PrayerSendReq and stored here.
     */
    private RequestQueue mRequestQueue;
    private StringRequest mStringRequest;
    private PendingIntent pendingIntent;

    /**
     * Assigned only when ads are shown, so it stays null for a purchased copy.
     */
    AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adan);

        fajrTv = findViewById(R.id.fajrTime);
        sunriseTv = findViewById(R.id.sunriseTime);
        dahrTv = findViewById(R.id.dahrTime);
        asrTv = findViewById(R.id.asrTime);
        maghribTv = findViewById(R.id.maghribTime);
        ishaTv = findViewById(R.id.ishaTime);

        fajrST = findViewById(R.id.fajrSwitch);
        sunriseST = findViewById(R.id.sunriseSwitch);
        dahrST = findViewById(R.id.dahrSwitch);
        asrST = findViewById(R.id.asrSwitch);
        maghribST = findViewById(R.id.maghribSwitch);
        ishaST = findViewById(R.id.ishaSwitch);

        getSupportActionBar().setTitle("الآذان");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        loadAllAds();

        // One editor is shared by all six switch listeners, and each listener applies it right
        // after writing its own key.
        SharedPreferences sharedPreferences = getSharedPreferences("adanSwitch", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // The checked state is restored before the listener is attached, so restoring it does not
        // set or cancel any adan. A prayer never toggled counts as on.
        fajrST.setChecked(sharedPreferences.getBoolean("fajrAC", true));
        fajrST.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                editor.putBoolean("fajrAC", b);
                editor.apply();
                if(b){
                    // Uses the saved, offset-adjusted time. If nothing is saved and no response
                    // has arrived yet, the null field passes through String.valueOf as the text
                    // "null".
                    commonMethods.setAdan(0 , String.valueOf(getSharedPreferences("adanTime", MODE_PRIVATE).getString("fajr" , fajr)), AdanActivity.this);
                }else{
                    commonMethods.cancel(0, AdanActivity.this);
                }
            }
        });
        sunriseST.setChecked(sharedPreferences.getBoolean("sunriseAC", true));
        sunriseST.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                editor.putBoolean("sunriseAC", b);
                editor.apply();
                if(b){
                    commonMethods.setAdan(1 , String.valueOf(getSharedPreferences("adanTime", MODE_PRIVATE).getString("sunrise" , sunrise)), AdanActivity.this);
                }else{
                    commonMethods.cancel(1, AdanActivity.this);
                }
            }
        });
        dahrST.setChecked(sharedPreferences.getBoolean("dahrAC", true));
        dahrST.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                editor.putBoolean("dahrAC", b);
                editor.apply();
                if(b){
                    commonMethods.setAdan(2 , String.valueOf(getSharedPreferences("adanTime", MODE_PRIVATE).getString("dahr" , dahr)), AdanActivity.this);
                }else{
                    commonMethods.cancel(2, AdanActivity.this);
                }
            }
        });
        asrST.setChecked(sharedPreferences.getBoolean("asrAC", true));
        asrST.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                editor.putBoolean("asrAC", b);
                editor.apply();
                if(b){
                    commonMethods.setAdan(3 , String.valueOf(getSharedPreferences("adanTime", MODE_PRIVATE).getString("asr" , asr)), AdanActivity.this);
                }else{
                    commonMethods.cancel(3, AdanActivity.this);
                }
            }
        });
        maghribST.setChecked(sharedPreferences.getBoolean("maghribAC", true));
        maghribST.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                editor.putBoolean("maghribAC", b);
                editor.apply();
                if(b){
                    commonMethods.setAdan(4 , String.valueOf(getSharedPreferences("adanTime", MODE_PRIVATE).getString("maghrib" , maghrib)), AdanActivity.this);
                }else{
                    commonMethods.cancel(4, AdanActivity.this);
                }
            }
        });
        ishaST.setChecked(sharedPreferences.getBoolean("ishaAC", true));
        ishaST.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                editor.putBoolean("ishaAC", b);
                editor.apply();
                if(b){
                    commonMethods.setAdan(5 , String.valueOf(getSharedPreferences("adanTime", MODE_PRIVATE).getString("isha" , isha)), AdanActivity.this);
                }else{
                    commonMethods.cancel(5, AdanActivity.this);
                }
            }
        });

        // Shows the cached times straight away, so the screen is filled before the location and
        // network round trip finishes.
        getSavedTime(); // method to see if there is saved time
    }

    // ### method to check if location enabled
    public void locationEnable(){
        // Only the GPS provider is checked here, even though getLocation also listens to the
        // network provider.
        LocationManager lm = (LocationManager) getSystemService(LOCATION_SERVICE);
        boolean gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);

        // If GPS is off, a dialog is shown and nothing is fetched. Because onResume calls this
        // method, returning from the settings screen checks GPS again and continues the chain.
        if (gps_enabled) {
            getPermission();
        } else {

            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
            builder.setTitle("انتباه!");
            builder.setMessage("خدمة الموقع الجغرافي غير مفعله، الرجاء تفعيلها من قائمة الهاتف بالأعلى او الضغط علي زر التفعيل بالأسفل وتفعليها من الأعدادات");
            // The dialog has only the settings button and cannot be cancelled, so the user has to
            // leave for settings.
            builder.setCancelable(false);
            builder.setPositiveButton("تفعيل من الإعدادات", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);
                }
            });

            builder.create().show();
        }
    }

    // ### method to get location permission
    public void getPermission(){
        // Below API 23 neither branch runs, so getLocation is never reached from here.
        if(Build.VERSION.SDK_INT >= 23){
            if(ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED){
                getLocation();

            }else{

                requestPermissions
                        (new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_CODE_ASK_PERMISSIONS);

            }
        }
    }

    /**
     * Fills the six labels and sets the alarms only when "exists" is true. That flag is written
     * only after a complete response was saved, so an install that has never fetched shows the
     * layout's default text.
     */
    public void getSavedTime(){
        SharedPreferences sharedPreferences = getSharedPreferences("adanTime", MODE_PRIVATE);
        if(sharedPreferences.getBoolean("exists" , false)){
            // commonMethods.convertDateToArabic receives the stored string, for example "4:35",
            // and its result is what the label displays.
            fajrTv.setText(commonMethods.convertDateToArabic(String.valueOf(sharedPreferences.getString("fajr", fajr))));
            sunriseTv.setText(commonMethods.convertDateToArabic(String.valueOf(sharedPreferences.getString("sunrise", sunrise))));
            dahrTv.setText(commonMethods.convertDateToArabic(String.valueOf(sharedPreferences.getString("dahr", dahr))));
            asrTv.setText(commonMethods.convertDateToArabic(String.valueOf(sharedPreferences.getString("asr", asr))));
            maghribTv.setText(commonMethods.convertDateToArabic(String.valueOf(sharedPreferences.getString("maghrib", maghrib))));
            ishaTv.setText(commonMethods.convertDateToArabic(String.valueOf(sharedPreferences.getString("isha", isha))));

            setAllAlarm();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Updates are stopped here as well, so the listener does not keep firing for a destroyed
        // activity when no response ever arrived.
        if (mLocationManager != null) {
            mLocationManager.removeUpdates(mLocationListener);
        }
    }

    // ### method to call locationEnable on open and resume
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so each resume can start a new location lookup and a
        // new request.
        locationEnable();
    }

    // ### method to get location from gps phone
    public void getLocation(){

        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);

        // Passes if either fine or coarse location is granted. The lint-style check makes the
        // update requests below compile without warnings.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        Toast.makeText(this, "جاري تحميل البيانات", Toast.LENGTH_SHORT).show();
        mLocationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // Zero minimum time and zero distance mean every fix from either provider calls the
        // listener. The manager is kept in the field so the updates can be removed later.
        mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0f, mLocationListener);
        mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0L, 0f, mLocationListener);

    }

    /**
     * Held in a field so the same instance can be registered with both providers and removed in
     * onDestroy and after a response.
     */
    private final LocationListener mLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(final Location location) {

            // called when location have been changed by gps after we call it
            PrayerSendReq(location.getLatitude(), location.getLongitude()); // after we have location we will pass it to send request method

        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }
    };

    // ### method to check if permission granted or not
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                // Only the first result is checked, since only fine location was requested. An
                // empty array, as when the request is interrupted, takes the refusal branch.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getLocation();

                } else {

                    new AlertDialog.Builder(this)
                            .setTitle("أذن الوصول إلى الموقع")
                            .setMessage("التطبيق يحتاج إلي أذن الوصول إلي موقعك الجغرافي حتي يقوم بضبط الآذان وبدون هذا الأذن لن يعمل بشكل دقيق، الرجاء تفعيل الوصول إلي الموقع")
                            .setPositiveButton("تفعيل", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // Opens this app's own details page, identified by a
                                    // "package:" URI built from the package name, where the user
                                    // can grant the permission by hand.
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                                    intent.setData(uri);
                                    startActivity(intent);
                                }
                            })
                            .create()
                            .show();

                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    // ### this is the method to send request to api and get azhan timings
    public void PrayerSendReq(double lat, double lng) {

        // the api gives the timings of a date for a latitude and longitude

        // get the date in format like 2022-03-16 as the api need

        String currentDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());

        // The base URL and method number can be overridden in the "adan_api" and "adan_method"
        // preferences. Example with the defaults at latitude 30.0 and longitude 31.2: base +
        // "2022-03-16?latitude=30.0&longitude=31.2&method=5".
        String URL = getSharedPreferences("adan_api", MODE_PRIVATE).getString("base", "https://api.aladhan.com/v1/timings/")
                + currentDate
                + "?latitude=" + lat +
                "&longitude=" + lng +
                "&method=" + getSharedPreferences("adan_method", MODE_PRIVATE).getInt("num", 5);

        mRequestQueue = Volley.newRequestQueue(this); // to use Volley library

        mStringRequest = new StringRequest(Request.Method.GET, URL,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        // response

                        JSONObject resJson = null;

                        try {
                            // The reply is expected to nest the times under data.timings, with the
                            // keys Fajr, Sunrise, Dhuhr, Asr, Maghrib and Isha.
                            resJson = new JSONObject(response);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            return; // a reply that is not JSON is handled like an error response
                        }

                        Log.d("prayer resJson", response.toString());
                        JSONObject jo = new JSONObject(); // json object that will uses to get azhan times

                        try {

                            // If data or timings is missing, jo stays the empty object made above.
                            // The null check then passes, the first getString throws, and the
                            // catch below returns.
                            jo = resJson.getJSONObject("data").getJSONObject("timings");

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        if (jo != null) { // check if json object is not null

                            Log.d("Last JO : ", jo.toString());

                            // save the azhan times in shared preferences

                            SharedPreferences sharedPreferences = getSharedPreferences("adanTime", MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();

                            // Per-prayer offsets in minutes come from "increase_decrease_value"
                            // and their direction from "switcher". The defaults, 0 minutes and
                            // later, save each time unchanged apart from its format.
                            SharedPreferences increase_decrease = getSharedPreferences("increase_decrease_value", MODE_PRIVATE);
                            SharedPreferences switchSharedPreferences = getSharedPreferences("switcher", MODE_PRIVATE);

                            try {
                                // The raw value goes into the field, while the preference gets the
                                // shifted value, so the two can differ.
                                fajr = jo.getString("Fajr");

                                editor.putString("fajr",
                                        adanTimeAfterSettings
                                        (increase_decrease.getInt("fajr", 0) , fajr
                                        , switchSharedPreferences.getBoolean("fajr" , true)));

                                sunrise = jo.getString("Sunrise");

                                editor.putString("sunrise",
                                        adanTimeAfterSettings(
                                                increase_decrease.getInt("sunrise", 0) , sunrise
                                                , switchSharedPreferences.getBoolean("sunrise" , true)));

                                dahr = jo.getString("Dhuhr");

                                // The offset and direction for this prayer are read under "duhr",
                                // while the time itself is saved under "dahr".
                                editor.putString("dahr",
                                        adanTimeAfterSettings(
                                                increase_decrease.getInt("duhr", 0) , dahr
                                                , switchSharedPreferences.getBoolean("duhr" , true)));

                                asr = jo.getString("Asr");

                                editor.putString("asr",
                                        adanTimeAfterSettings(
                                                increase_decrease.getInt("asr", 0) , asr
                                                , switchSharedPreferences.getBoolean("asr" , true)));

                                maghrib = jo.getString("Maghrib");

                                editor.putString("maghrib",
                                        adanTimeAfterSettings(
                                                increase_decrease.getInt("maghrib", 0) , maghrib
                                                , switchSharedPreferences.getBoolean("maghrib" , true)));

                                isha = jo.getString("Isha");

                                editor.putString("isha",
                                        adanTimeAfterSettings(
                                                increase_decrease.getInt("isha", 0) , isha
                                                , switchSharedPreferences.getBoolean("isha" , true)));

                                editor.putBoolean("exists", true);

                                // Nothing is applied until all six keys were read, so a reply
                                // missing any time leaves the earlier saved times untouched.
                                editor.apply();

                                // apply() updates the in-memory preferences at once, so these
                                // reads already see the values written just above.
                                fajrTv.setText(commonMethods.convertDateToArabic(String.valueOf(sharedPreferences.getString("fajr", fajr))));
                                sunriseTv.setText(commonMethods.convertDateToArabic(String.valueOf(sharedPreferences.getString("sunrise", sunrise))));
                                dahrTv.setText(commonMethods.convertDateToArabic(String.valueOf(sharedPreferences.getString("dahr", dahr))));
                                asrTv.setText(commonMethods.convertDateToArabic(String.valueOf(sharedPreferences.getString("asr", asr))));
                                maghribTv.setText(commonMethods.convertDateToArabic(String.valueOf(sharedPreferences.getString("maghrib", maghrib))));
                                ishaTv.setText(commonMethods.convertDateToArabic(String.valueOf(sharedPreferences.getString("isha", isha))));

                                // Sets the labels again and, since "exists" is now true, calls
                                // setAllAlarm with the new times.
                                getSavedTime(); // to get saved time using values saved in preferences

                            } catch (JSONException e) {
                                e.printStackTrace();
                                return; // nothing was saved, so nothing is reported as loaded
                            }

                        }

                        Toast.makeText(AdanActivity.this, "تم تحميل البيانات", Toast.LENGTH_SHORT).show();
                        // The service is also started inside setAllAlarm, so it is started twice
                        // along this path.
                        Intent intentForegroundService = new Intent(AdanActivity.this, ForegroundServiceForAdan.class);
                        startService(intentForegroundService);
                        // Location updates are stopped only after a response arrives, so each fix
                        // before then sends another request. On an error response or a reply
                        // without the times the updates keep running.
                        mLocationManager.removeUpdates(mLocationListener);

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // error
                Log.i("ConstraintLayoutStates", "Error :" + error.toString());
            }
        }
        );

        // The request runs asynchronously. The listeners above run on the main thread, which is
        // why they can touch the views directly.
        mRequestQueue.add(mStringRequest);

    }

    // shifts the azhan time by the given minutes: later when switchButton is on, earlier when it is off
    String adanTimeAfterSettings(int minutesAfter, String azhan
            , boolean switchButton){

        // The output has no leading zero on the hour, so an API value of "04:35" is stored as
        // "4:35". The default locale governs the digits.
        SimpleDateFormat sdf = new SimpleDateFormat("H:mm"); // 24 hour time format
        Calendar c = Calendar.getInstance();

        Date date = null;
        try {
            // Parsing stops after the minutes, so any trailing text after the time is ignored.
            // Input that does not start with hour:minute raises a ParseException, wrapped here as
            // an unchecked exception that the caller's JSONException catch does not handle.
            date = sdf.parse(String.valueOf(azhan));
            c.setTime(date);

            if(switchButton){
                // The parsed date lies on the epoch day, and adding minutes may move it to the
                // next or previous day. Formatting keeps only the time.
                c.add(Calendar.MINUTE, minutesAfter);
            }else {
                c.add(Calendar.MINUTE, -minutesAfter);
            }

        } catch (ParseException e) {
            throw new RuntimeException(e);
        }

        date = c.getTime();
        return sdf.format(date);
    }

    /**
     * Sets an adan for every prayer whose switch is on, or was never toggled, using the saved
     * adjusted times. Prayers switched off are not cancelled here, because their toggle already
     * cancelled them.
     */
    public void setAllAlarm(){
        Intent intentForegroundService = new Intent(AdanActivity.this, ForegroundServiceForAdan.class);
        startService(intentForegroundService);

        SharedPreferences sharedPreferences = getSharedPreferences("adanTime", MODE_PRIVATE);

        SharedPreferences sharedPreferencesSwitch = getSharedPreferences("adanSwitch", MODE_PRIVATE);

        if(sharedPreferencesSwitch.getBoolean("fajrAC", true)){
            commonMethods.setAdan(0 , String.valueOf(sharedPreferences.getString("fajr" , fajr)), AdanActivity.this);
        }
        if(sharedPreferencesSwitch.getBoolean("sunriseAC", true)){
            commonMethods.setAdan(1 , String.valueOf(sharedPreferences.getString("sunrise" , sunrise)), AdanActivity.this);
        }
        if(sharedPreferencesSwitch.getBoolean("dahrAC", true)){
            commonMethods.setAdan(2 , String.valueOf(sharedPreferences.getString("dahr" , dahr)), AdanActivity.this);
        }
        if(sharedPreferencesSwitch.getBoolean("asrAC", true)){
            commonMethods.setAdan(3 , String.valueOf(sharedPreferences.getString("asr" , asr)), AdanActivity.this);
        }
        if(sharedPreferencesSwitch.getBoolean("maghribAC", true)){
            commonMethods.setAdan(4 , String.valueOf(sharedPreferences.getString("maghrib" , maghrib)), AdanActivity.this);
        }
        if(sharedPreferencesSwitch.getBoolean("ishaAC", true)){
            commonMethods.setAdan(5 , String.valueOf(sharedPreferences.getString("isha" , isha)), AdanActivity.this);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.adan_settings, menu);

        // Tints every menu icon white so it stands out on the action bar. Items without an icon
        // are skipped.
        for (int i = 0; i < menu.size(); i++) {
            Drawable drawable = menu.getItem(i).getIcon();
            if(drawable != null) {
                // mutate() gives this icon its own state, so the colour filter does not spread to
                // other users of the same drawable resource.
                drawable.mutate();
                drawable.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
            }
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // The up arrow just closes this screen and returns to whatever started it.
        if(id == android.R.id.home){
            finish();
        }

        if (id == R.id.action_settings) {
            // The offsets and directions read in PrayerSendReq are edited on this screen. They
            // take effect on the next fetch, which onResume triggers when the user comes back.
            Intent intent = new Intent(AdanActivity.this, AdanSettingActivity.class);
            startActivity(intent);
        }

        // Both handled ids still reach the superclass, which reports whether the item was
        // consumed.
        return super.onOptionsItemSelected(item);
    }

    // ### this method to load all ads
    public void loadAllAds() {

        // A purchase flag saved as true skips loading the banner. When it is unset, it counts as
        // not purchased.
        SharedPreferences sharedPreferences = getSharedPreferences("purchases", MODE_PRIVATE);
        Boolean sPurchase = sharedPreferences.getBoolean("purchase", false);

        if (!sPurchase) {
            mAdView = findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }
    }
}
