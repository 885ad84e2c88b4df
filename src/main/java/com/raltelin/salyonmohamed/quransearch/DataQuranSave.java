/*
 * Holds one row as five strings set in the constructor and read through getters;
 * Quran_Save_Adapter binds all five to text views, filters on txtquran, souraname and gozaa, and
 * passes txtquran to its diacritic-stripping search.
 */
package com.raltelin.salyonmohamed.quransearch;

public class DataQuranSave {


    public String txtquran;
    public String ayanum;
    public String souraname;
    public String tafseer;
    public String gozaa;


    /**
     * Callers pass text, number, name, tafseer, then gozaa, in that order, whatever order the
     * assignments below use.
     */
    public DataQuranSave(String txtquran, String ayanum, String souraname, String tafseer, String gozaa) {
        this.gozaa = gozaa;
        this.txtquran = txtquran;
        this.ayanum = ayanum;
        this.tafseer = tafseer;
        this.souraname = souraname;
    }

    public String getTxtquran() {
        return txtquran;
    }

    public String getAyanum() {
        return ayanum;
    }

    public String getSouraname() {
        return souraname;
    }

    public String getTafseer() {
        return tafseer;
    }

    public String getGozaa() {
        return gozaa;
    }
}
