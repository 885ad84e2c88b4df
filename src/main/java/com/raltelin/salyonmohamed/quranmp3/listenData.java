package com.raltelin.salyonmohamed.quranmp3;

/**
 * One row of NewReader's list: the surah title shown by adapteroflisten.
 */
public class listenData {
    private String name;

    public listenData(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
