package com.raltelin.salyonmohamed.quransearch;

/**
 * Gives the address of one verse's recitation. Verses are numbered through the whole Quran from
 * 1 (Al-Fatiha 1) to 6236, and the public audio server keeps one file per verse under that number.
 */
public class MusicManger {
    static final String AUDIO_URL = "https://cdn.islamic.network/quran/audio/128/ar.alafasy/";

    /**
     * @param index 0-based position of the verse in R.array.quran_ayat
     */
    public String musicUrl(int index) {
        return AUDIO_URL + (index + 1) + ".mp3";
    }
}
