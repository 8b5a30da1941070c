/*
 * Holds app-wide static values read by the activities: the interstitial ad unit ID and the user
 * photo and signature bitmaps they display.
 */
package com.fendavia.maker.fakeid;

import android.graphics.Bitmap;

public class Constant {
    public static String app_name = "Fake ID Card Maker";
    public static String ad_main = "http://ads.example//sample/first_sample.php";
    public static String account_name="SampleDev";
    public static String BANNER_AD_PUB_ID = "YOUR_BANNER_AD_UNIT_ID";
    public static String INTRESTITIAL_AD_PUB_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";

    public static Bitmap user_img;
    public static Bitmap user_sign;

}
