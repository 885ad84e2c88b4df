package com.raltelin.salyonmohamed.quranmp3;

/**
 * Class with some utility methods for playback time and progress.
 */
public class Utilities {

    public Utilities() {
    }

    /**
     * Convert milliseconds time to time string.
     *
     * @param milliseconds the time in milliseconds
     * @return the time string
     */
    public String milliSecondsToTimer(long milliseconds) {
        // Whole hours are split off first, so 3,725,000 ms gives 1 hour, then 125,000 ms is left
        // for minutes and seconds.
        int hours = (int) (milliseconds / (60*60*1000));
        milliseconds %= (60*60*1000);
        int minutes = (int) (milliseconds / (60*1000));
        int seconds = (int) ((milliseconds % (60*1000)) / (1000));

        String timerString = "";

        if (hours > 0)
            timerString += hours + ":";

        timerString += minutes + ":";

        // Seconds are padded to two digits but minutes are not, so 3,725,000 ms gives "1:2:05" and
        // 65,000 ms gives "1:05".
        if (seconds < 10)
            timerString += "0" + seconds;
        else
            timerString += seconds;

        return timerString;
    }

    /**
     * Get the percentage progress of current playing position in a song.
     *
     * @param currentDuration the current duration
     * @param totalDuration the total duration
     * @return the percentage value
     */
    public int getProgressPercentage(long currentDuration, long totalDuration) {
        Double percentage = (double) 0;

        // Both values are cut to whole seconds before dividing, so 1,999 ms of 10,000 ms counts as
        // 1 s of 10 s, which gives 10 percent.
        int currentSeconds = (int) (currentDuration / 1000);
        int totalSeconds = (int) (totalDuration / 1000);

        // calculating percentage
        percentage =(((double)currentSeconds)/totalSeconds)*100;

        return percentage.intValue();
    }

    /**
     * Convert a percentage value in a progress track to track duration.
     *
     * @param progress the progress value
     * @param totalDuration the total duration of the track
     * @return the percent as duration
     */
    public int progressToTimer(int progress, int totalDuration) {
        // The total is cut to whole seconds first, so the result is always a whole number of
        // seconds in milliseconds; 50 percent of 125,500 ms gives 62,000.
        totalDuration = totalDuration/1000;
        int currentDuration = 0;
        currentDuration = (int) ((((double)progress) / 100) * totalDuration);

        // return current duration in milliseconds
        return currentDuration * 1000;
    }
}
