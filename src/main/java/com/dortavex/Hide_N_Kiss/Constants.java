/*
 * Holds static key codes matched against Canvas key events and the fixed texts shown on the game's
 * information screens.
 */
package com.dortavex.Hide_N_Kiss;

public class Constants {

    // Key Codes
    public static final int UP_KEY = -1;
    /**
     * Negative codes, including UP_KEY above, are the navigation, select, soft and clear keys. The
     * digit codes equal the character codes of '0' to '9', matching Canvas.KEY_NUM0 through
     * KEY_NUM9.
     */
    public static final int DOWN_KEY = -2;
    public static final int RIGHT_KEY = -4;
    public static final int LEFT_KEY = -3;
    public static final int OK_KEY = -5;
    public static final int RIGHT_SOFT_KEY = -7;
    public static final int LEFT_SOFT_KEY = -6;
    public static final int ZERO_KEY = 48;
    public static final int ONE_KEY = 49;
    public static final int TWO_KEY = 50;
    public static final int THREE_KEY = 51;
    public static final int FOUR_KEY = 52;
    public static final int FIVE_KEY = 53;
    public static final int SIX_KEY = 54;
    public static final int SEVEN_KEY = 55;
    public static final int EIGHT_KEY = 56;
    public static final int NINE_KEY = 57;
    public static final int ASTERIC_KEY = 117;
    /**
     * 35 is the character code of '#', the same value as Canvas.KEY_POUND.
     */
    public static final int HASH_KEY = 35;
    public static final int CLEAR_KEY = -8;

    public static String privacy_Policy_URL = " http://apps.example/pp/pp.html";
    public static String HelpUS = "If you like our application please support us, by clicking the ads, to provide you with these kind of lovely application in future also. Please click on ads and enable us to keep you provide more application.";
    public static String disclaimer = "This game is developed purely for fun.";
    public static String helpText = "Use ok key /touch on boy or girl to kiss.";
    public static String LevelComText = "Level Successfully Completed.You will automatically redirect to next level";
    public static String GameOverText = "Game Over . Please try again to achieved your target";
    public static String GameComText = "You have successfully achieved your target.Please give your valuable time to write your Feedback/Comment.";
    /**
     * Built once when the class is initialized, so it holds whatever ConfigValue.AppNAme contains
     * at that moment. A name set later is not reflected here.
     */
    public static String GameStory = "Enjoy Kissing !!!!!" + ConfigValue.AppNAme + " a Kissing game is all about Fun and Entertainment.";
}
