/*
 * Handles "H:mm" adhan times: shifting them by minutes, showing them with Arabic-Indic digits and
 * an Arabic period mark, and setting or cancelling an exact alarm that broadcasts to AdanReceiver.
 * setAdan and cancel build the same PendingIntent for a given id, so cancel(id) removes the alarm
 * set by setAdan(id). Both overwrite the shared pendingIntent field. It also maps a two-digit
 * Hijri month number to its Arabic name.
 */
package com.raltelin.salyonmohamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.raltelin.salyonmohamed.azan.AdanReceiver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class commonMethods {

    /**
     * Holds the PendingIntent from the latest setAdan or cancel call; each call replaces it, so it
     * has no lasting meaning between calls.
     */
    private PendingIntent pendingIntent;

    /**
     * Shifts an "H:mm" time by value minutes, later when forward is true. Example: ("4:50", 15, true)
     * gives "5:05", and ("0:10", 20, false) wraps to "23:50".
     */
    public String adanTimeAfterSettings(int value , String adanTime, boolean forward){

        // Parsing gives a Date on the epoch day, and only hour and minute are formatted back, so a
        // shift across midnight drops the day change.
        SimpleDateFormat outputFormat = new SimpleDateFormat("H:mm");
        Date adanDate = null;

        Calendar cal = Calendar.getInstance();
        try {
            adanDate = outputFormat.parse(String.valueOf(adanTime));
            cal.setTime(adanDate);
            if (forward){
                cal.add(Calendar.MINUTE, value);
            }else{
                cal.add(Calendar.MINUTE, -value);
            }
        } catch (ParseException e) {
            // Bad input throws an unchecked exception here, while convertDateToArabic returns ""
            // on the same failure.
            throw new RuntimeException(e);
        }

        return outputFormat.format(cal.getTime());
    }
    //تحويل الميقات للعربي , م,ص للغة العربية
    public String convertDateToArabic(String  date){
        SimpleDateFormat outputFormat = new SimpleDateFormat("H:mm");

        Date dateObject;
        String hour, minute;
        String amPm;
        try {
            dateObject = outputFormat.parse(String.valueOf(date));
            hour = String.valueOf(dateObject.getHours());
            // Minutes get a leading zero and hours do not, so "18:07" yields hour "18" and minute
            // "07".
            minute = (dateObject.getMinutes() < 10 ? "0" : "") + dateObject.getMinutes();

            // Define the cutoff time as 13:00 (1 PM)
            Date cutoffTime = outputFormat.parse("13:00");

            // Hour 12 before 13:00 is marked م and hours 0 to 11 are marked ص. The chain below
            // maps hours 13 to 23 to 1 to 11 and marks them م. Example: "18:07" gives "٠٧ : ٦ م".
            if (hour.equals("12") && dateObject.before(cutoffTime)){
                amPm = "م";
            }else {
                amPm = "ص";
            }

            // change hours from 13 : 23 to 1 : 11
            if (hour.equals("13")){
                hour = "1";
                amPm = "م";
            }
            if (hour.equals("14")){
                hour = "2";
                amPm = "م";
            }
            if (hour.equals("15")){
                hour = "3";
                amPm = "م";
            }
            if (hour.equals("16")){
                hour = "4";
                amPm = "م";
            }
            if (hour.equals("17")){
                hour = "5";
                amPm = "م";
            }
            if (hour.equals("18")){
                hour = "6";
                amPm = "م";
            }
            if (hour.equals("19")){
                hour = "7";
                amPm = "م";
            }
            if (hour.equals("20")){
                hour = "8";
                amPm = "م";
            }
            if (hour.equals("21")){
                hour = "9";
                amPm = "م";
            }
            if (hour.equals("22")){
                hour = "10";
                amPm = "م";
            }
            if (hour.equals("23")){
                hour = "11";
                amPm = "م";
            }
            String hourArabic = convertToArabic(hour);
            String minuteArabic = convertToArabic(minute);

            // Minute comes first in the string. Minutes are zero-padded: "5:05" gives the
            // Arabic digits of "05 : 5".
            return minuteArabic + " : "   + hourArabic + " " + amPm;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Reached only after a parse failure, so callers get an empty string.
        return "";
    }
    //تحويل الارقام إلى العربية
    public String convertToArabic(String text) {
        // Appending "" turns a null argument into the text "null", so null does not throw. Each
        // replaceAll maps one Western digit to its Arabic-Indic form and leaves other characters
        // unchanged.
        text = text + "";
        text = text.replaceAll("1", "١");
        text = text.replaceAll("2", "٢");
        text = text.replaceAll("3", "٣");
        text = text.replaceAll("4", "٤");
        text = text.replaceAll("5", "٥");
        text = text.replaceAll("6", "٦");
        text = text.replaceAll("7", "٧");
        text = text.replaceAll("8", "٨");
        text = text.replaceAll("9", "٩");
        text = text.replaceAll("0", "٠");
        return text;
    }
    //الأذان في وقت الميقات مع منبه
    public void setAdan(int id, String azanTime, Context context) {
        SimpleDateFormat outputFormat = new SimpleDateFormat("H:mm");
        Date azanDate;
        Calendar cal = Calendar.getInstance();
        try {
            azanDate = outputFormat.parse(String.valueOf(azanTime));
            long now =  System.currentTimeMillis();
            cal.setTimeInMillis(now);
            // Starts from the current moment in the device time zone, then sets the parsed hour
            // and minute, with seconds and milliseconds at zero.
            cal.set(Calendar.HOUR_OF_DAY, azanDate.getHours());
            cal.set(Calendar.MINUTE, azanDate.getMinutes());

            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND,0);

            // Time already passed today, schedule for tomorrow
            if(now > cal.getTimeInMillis()) {
                // Example: called at 20:00 with "5:10", today's 05:10 has passed, so the alarm
                // goes to 05:10 tomorrow.
                cal.add(Calendar.DAY_OF_MONTH,1);
            }

        } catch (ParseException e) {
            // No time saved yet ("null"): no alarm is set.
            e.printStackTrace();
            return;
        }

        Intent intent=new Intent(context, AdanReceiver.class);
        intent.putExtra("pendingID",id);
        // The request code id keeps one alarm per id. A second setAdan with the same id replaces
        // the earlier alarm instead of adding another.
        if (Build.VERSION.SDK_INT >= 23) {
            pendingIntent = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_IMMUTABLE);
        }else{
            pendingIntent = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (Build.VERSION.SDK_INT >= 23) {
            // From API 23 the alarm also fires while the device idles, from 19 setExact keeps it
            // from being batched, and older versions use plain set.
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), pendingIntent);
        }else if (Build.VERSION.SDK_INT >= 19) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), pendingIntent);
        }else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), pendingIntent);
        }
        // The exact alarm fires once; AdanReceiver sets it again for the next day.
    }
    //مسح  منبه
    public void cancel(int id, Context context) {

        Intent intent=new Intent(context, AdanReceiver.class);
        // Same extra as setAdan: a PendingIntent first made here is reused by setAdan as it is.
        intent.putExtra("pendingID",id);

        if (Build.VERSION.SDK_INT >= 23) {
            pendingIntent = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_IMMUTABLE);
        }else{
            pendingIntent = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // AlarmManager matches by request code and intent target, not by extras, so this removes
        // the alarm that setAdan(id) scheduled.
        alarmManager.cancel(pendingIntent);
    }

    /**
     * Only "01" to "12" with a leading zero match, so "1" or "13" returns "".
     */
    public String convertNumToArabicMonth(String month){
        if (month.equals("01")){
            month = "محرم";
        }else if (month.equals("02")){
            month = "صفر";
        }else if (month.equals("03")){
            month = "ربيع الأول";
        }else if (month.equals("04")){
            month = "ربيع الآخر";
        }else if (month.equals("05")){
            month = "جمادى الأولى";
        }else if (month.equals("06")){
            month = "جمادى الآخرة";
        }else if (month.equals("07")){
            month = "رجب";
        }else if (month.equals("08")){
            month = "شعبان";
        }else if (month.equals("09")){
            month = "رمضان";
        }else if (month.equals("10")){
            month = "شوال";
        }else if (month.equals("11")){
            month = "ذو القعدة";
        }else if (month.equals("12")){
            month = "ذو الحجة";
        }else {
            month = "";
        }
        return month;
    }

}
