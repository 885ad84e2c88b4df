/*
 * Checks that musicUrl turns a zero-based verse index into an audio URL whose file number is one
 * higher, across the first, an inner and the last verse.
 */
package com.raltelin.salyonmohamed.quransearch;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MusicMangerTest {

    @Test
    public void theUrlIsKeyedByTheVerseNumberInTheWholeQuran() {
        // Index 0 is Al-Fatiha 1, verse 1; index 7 is Al-Baqarah 1, verse 8; the last is 6236.
        assertEquals("https://cdn.islamic.network/quran/audio/128/ar.alafasy/1.mp3", new MusicManger().musicUrl(0));
        assertEquals("https://cdn.islamic.network/quran/audio/128/ar.alafasy/8.mp3", new MusicManger().musicUrl(7));
        assertEquals("https://cdn.islamic.network/quran/audio/128/ar.alafasy/6236.mp3", new MusicManger().musicUrl(6235));
    }
}
