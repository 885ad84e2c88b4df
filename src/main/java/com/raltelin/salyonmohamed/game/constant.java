package com.raltelin.salyonmohamed.game;

/**
 * Package names of the apps that quizshow's share panel sends the screenshot to directly.
 */
public class constant {
    public static String INSTA = "com.instagram.android";
    public static String WHATSAPP = "com.whatsapp";
    public static String GMAIL = "com.google.android.gm";
    public static String FACE = "com.facebook.katana";
    public static String MESSEGER = "com.facebook.orca";
    public static String TWITTER = "com.twitter.android";
}
