package com.raltelin.salyonmohamed.game;

/**
 * Game tuning values. Every dialog and activity makes its own instance, so a change here affects
 * them all only by editing these defaults.
 */
public class settingOfApp {

    //here you can change timer of the game
    int timerNum=60;

    //here you can change the cost of the help from the friend
    int need_help_friend=10;

    //here you can change the cost of removing two answers
    int need_help_remove_answer =20;

    //here you can change the cost of stopping the timer of the game
    int need_help_stop_timer=40;

    //here you can change the rewarding number that the user will get in every single ads that watches it
    int rewardFromAds=30;

    //here you can change the rewarding number that the user will get at right answer
    int rewardFromRightAnswer=10;
}
