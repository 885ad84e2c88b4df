package com.raltelin.salyonmohamed.messagesFromAllah;

/**
 * Represents the data for a single Quranic ayah.
 * <p>
 * This class encapsulates the text of the ayah, its number, the surah it belongs to,
 * the tafseer (interpretation) associated with it and its juz.
 * </p>
 */
public class DataNakhtm {
    
    /**
     * The text of the Quranic ayah
     */
    public String txtquran;
    
    /**
     * The ayah number (as a string)
     */
    public String ayanum;
    
    /**
     * The interpretation (tafseer) of the ayah
     */
    public String tafseer;
    
    /**
     * The name of the surah this ayah belongs to
     */
    public String souraname;

    /**
     * The juz (part) of the Quran this ayah belongs to
     */
    public String gozaa;

    /**
     * Creates a new DataNakhtm object with the specified ayah information.
     * 
     * @param txtquran The text of the Quranic ayah
     * @param ayanum The number of the ayah
     * @param souraname The name of the surah
     * @param tafseer The interpretation of the ayah
     * @param gozaa The juz (part)
     */
    public DataNakhtm(String txtquran, String ayanum, String souraname, String tafseer, String gozaa){
        // Every field is a plain string taken as given; the constructor neither checks nor
        // converts, so null or empty values pass through to whatever displays them.
        this.txtquran = txtquran;
        this.ayanum = ayanum;
        // The parameter order is text, number, surah, tafseer, juz, which differs from the field
        // order here; callers must pass surah before tafseer.
        this.tafseer = tafseer;
        this.souraname = souraname;
        this.gozaa = gozaa;
    }

    /**
     * Gets the text of the Quranic ayah.
     * 
     * @return The ayah text
     */
    public String getTxtquran(){
        return txtquran;
    }
    
    /**
     * Gets the number of the ayah.
     * 
     * @return The ayah number
     */
    public String getAyanum(){
        return ayanum;
    }
    
    /**
     * Gets the name of the surah this ayah belongs to.
     * 
     * @return The surah name
     */
    public String getSouraname(){
        return souraname;
    }
    
    /**
     * Gets the interpretation (tafseer) of the ayah.
     * 
     * @return The tafseer text
     */
    public String getTafseer(){
        return tafseer;
    }

    /**
     * Gets the juz (part) of the Quran this ayah belongs to.
     * 
     * @return The juz
     */
    public String getGozaa(){
        // Juz is kept as text, so filtering by juz matches on substrings rather than comparing
        // numbers.
        return gozaa;
    }
}
