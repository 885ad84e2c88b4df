/*
 * Pairs a display name with an int image value given to the constructor.
 */
package com.raltelin.salyonmohamed.quranmp3;

public class SettingItem {
    public String Name ;
    public int ImageURL;
    public SettingItem(String name,int image){

        Name=name;
        ImageURL=image;
    }
}
