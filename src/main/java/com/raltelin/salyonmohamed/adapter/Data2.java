/*
 * Holds one list entry as a name, a count kept as text, and five int values, each with a getter
 * and a setter and no other behaviour.
 */
package com.raltelin.salyonmohamed.adapter;

public class Data2 {
    public String name;
    public String numbercount;
    public int imageshar,imagecop ,face;
    public int whats, messenger;

    /**
     * Parameter order differs from field names: shareImage goes to imageshar and copyImage goes to
     * imagecop.
     */
    public Data2(String itemName, String namenum, int shareImage, int copyImage, int facebook, int whatsapp, int messenger) {
        name = itemName;
        numbercount=namenum;
        imageshar = shareImage;
        imagecop = copyImage;
        face = facebook;
        whats = whatsapp;
        this.messenger = messenger;
    }

    public String getName() {
        return name;
    }
    public void setName(String name2) {
        name = name2;
    }
    /**
     * getNamenum and setNamenum read and write numbercount, which stays a String and is never
     * parsed.
     */
    public String getNamenum() {
        return numbercount;
    }
    public void setNamenum(String num) {
        numbercount = num;
    }
    /**
     * Despite its name, this returns the value passed as shareImage, not a name.
     */
    public int getName2() {
        return imageshar;
    }
    public void setName2(int shareImage) {
        imageshar = shareImage;
    }

    /**
     * Returns imagecop, the value passed to the constructor as copyImage.
     */
    public int getImage() {
        return imagecop;
    }
    public void setImage(int img) {
        imagecop = img;
    }

    public int getFace() {
        return face;
    }
    public void setFace(int facebook) {
        face = facebook;
    }

    public int getWhats() {
        return whats;
    }
    public void setWhats(int whatsapp) {
        whats = whatsapp;
    }

    public int getMessenger() {
        return messenger;
    }
    public void setMessenger(int messenger) {
        this.messenger = messenger;
    }
}
