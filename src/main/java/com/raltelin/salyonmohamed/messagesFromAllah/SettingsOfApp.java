package com.raltelin.salyonmohamed.messagesFromAllah;

import android.content.Context;

import com.raltelin.salyonmohamed.R;

/**
 * Holder class for Quranic data.
 * <p>
 * This class loads Quranic data from resources including the text of ayat,
 * their tafseer (interpretations), ayat numbers, surah names, and juz (parts).
 * </p>
 */
class SettingsOfApp {
    /** Application context used to access resources */
    Context applicationContext;
    
    /** Array of Quranic ayat texts */
    String[] quranAyat;
    
    /** Array of tafseer (interpretations) corresponding to each ayah */
    String[] quranTafseer;
    
    /** Array of ayat numbers */
    String[] ayatNumber;
    
    /** Array of surah names */
    String[] souraName;
    
    /** Array of gozaa (juz/part) */
    String[] gozaa;

    /**
     * Constructor that initializes the settings by loading data from resources.
     * <p>
     * This constructor loads all Quranic data from the application's resources:
     * <ul>
     *   <li>The text of all ayat (quran_ayat)</li>
     *   <li>The tafseer (interpretations) for each ayah (quran_tafseer)</li>
     *   <li>The numbers of each ayah (aya_number)</li>
     *   <li>The names of the surahs (soura_name)</li>
     *   <li>The juz (part) for each ayah (quran_agzaa)</li>
     * </ul>
     * </p>
     */
    SettingsOfApp(){
        // This depends on MessageActivity having already supplied its application context; if it
        // has not, the resource loads below fail.
        applicationContext = MessageActivity.getContextOfApplication();
        // The five arrays are read as parallel: index i in each one describes the same ayah. They
        // must stay equal in length and order in the resources.
        quranAyat = applicationContext.getResources().getStringArray(R.array.quran_ayat);
        quranTafseer = applicationContext.getResources().getStringArray(R.array.quran_tafseer);
        ayatNumber = applicationContext.getResources().getStringArray(R.array.aya_number);
        souraName = applicationContext.getResources().getStringArray(R.array.soura_name);
        gozaa = applicationContext.getResources().getStringArray(R.array.quran_agzaa);

    }
}
