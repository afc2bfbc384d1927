/*
 * Holds the ad settings the program reads as static members: coin amounts, ad slot kinds, network
 * placement identifiers, timeouts and integer scene codes. All fields except the five booleans are
 * compile-time constants, which Java copies into every class that reads them, so a changed value
 * only takes effect once those classes are recompiled. The booleans are not final, so they form
 * mutable state shared by all code in the process.
 */
package com.nordetix.adnew;

/**
 * It is used for ad management
 */
public class Constant {

    public static final int AD_COINS = 25;

    /**
     * Twice AD_COINS, so a rewarded grant is worth two ordinary ones, for example 50 against 25.
     */
    public static final int REWARDED_COINS = 50;

    /**
     * Slot kinds 0 to 2; the scene codes below keep BACKAD codes in the 100s and SHAREAD codes in
     * the 200s.
     */
    public static final int HOMEAD = 0;
    public static final int BACKAD = 1;
    public static final int SHAREAD = 2;

    public static final long SMAATO_PUBLISHERID = 0L;
    public static final long ADSPACEID = 0L;


    public static final String FACEBOOK_KEY_HOME_INTERSTITIAL = "YOUR_FACEBOOK_HOME_PLACEMENT_ID";
    public static final String FACEBOOK_KEY_BACK_INTERSTITIAL = "YOUR_FACEBOOK_BACK_PLACEMENT_ID";
    public static final String FACEBOOK_KEY_EDIT_INTERSTITIAL = "YOUR_FACEBOOK_EDIT_PLACEMENT_ID";

    public static final String ADMOB_KEY_HOME_INTERSTITIAL = "";
    public static final String ADMOB_KEY_BACK_INTERSTITIAL = "YOUR_ADMOB_BACK_AD_UNIT_ID";

    public static final String ADMOB_KEY_SHARE_INTERSTITIAL = "";

    public static final String ADMOB_KEY_LOW_INTERSTITIAL = "YOUR_ADMOB_LOW_AD_UNIT_ID";
    public static final String ADMOB_KEY_MID_INTERSTITIAL = "YOUR_ADMOB_MID_AD_UNIT_ID";
    public static final String ADMOB_KEY_HIGH_INTERSTITIAL = "YOUR_ADMOB_HIGH_AD_UNIT_ID";
    public static final String ADMOB_KEY_VERY_HIGH_INTERSTITIAL = "YOUR_ADMOB_VERY_HIGH_AD_UNIT_ID";
    public static final String ADMOB_KEY_SUPER_HIGH_INTERSTITIAL = "YOUR_ADMOB_SUPER_HIGH_AD_UNIT_ID";





    public static final String HOME_ADMOB_NATIVEAD_KEY = "";
    public static final String SHARE_ADMOB_NATIVEAD_KEY = "";
    public static final String HOME_FACEBOOK_NATIVEAD_KEY = "";
    public static final String QUIT_FACEBOOK_NATIVEAD_KEY = "";
    public static final String SHARE_FACEBOOK_NATIVEAD_KEY = "";

    /**
     * Being neither final nor synchronized, a write to any of these flags is seen by later readers
     * without any coordination between threads.
     */
    public static boolean homeHeyzapFullScreenShow = true;
    public static boolean homeFullScreenShow = true;

    public static boolean facebookHomeFullScreenShow = true;
    public static boolean facebookOtherFullScreenShow = false;

    public static boolean smaatoOtherFullScreenShow = false;

    public static final String HEYZAP_PUBLISHERID = "YOUR_HEYZAP_PUBLISHER_ID";

    /**
     * Values 1 and 2 overlap BACKAD and SHAREAD, so a bare int does not show which of the two sets
     * it belongs to.
     */
    public static final int COINS_TYPE_FULLSRCEEN = 2;//全屏广
    public static final int COINS_TYPE_REWARDED_VIDEO = 1;//激励视频

    public static final int MAX_COUNTER = 5;

    public static final int VIDEO_SESSION_COUNT = 999;

    /**
     * Typed long, like the two values after it; the first auto value is 500 larger than
     * AD_TIMEOUT, while the second equals it.
     */
    public static final long AD_TIMEOUT = 5000;
    public static final long ADMOBNOFLOOR_AUTO_TIMEOUT = 5500;
    public static final long ADMOBNOFLOOR_AUTO_TIMEOUT1 = 5000;


    /**
     * Value 5 equals MAX_COUNTER, so a bare 5 can mean either constant.
     */
    public static final int CLICK_HEYZAP_GETMORE = 5;
    public static final int CLICK_HEYZAP_UNCLOCK = 6;

    // home ad scene
    // home
    public static final int BACKAD_EDIT_TO_HOME = 100;
    // share
    public static final int BACKAD_SHARE_TO_EDIT = 101;
    public static final int BACKAD_SHARE_TO_HOME = 102;

    // edit ad scene
    // preview
    public static final int BACKAD_PREVIEWBACK = 103;
    public static final int BACKAD_CATEGORY_BACK = 104;
    public static final int BACKAD_TEMPLATE_BACK = 105;
    public static final int BACKAD_PHOTO_BACK = 106;
    public static final int BACKAD_EDIT_BACK = 107;
    /**
     * Value 108 differs from BACKAD_PREVIEWBACK at 103 even though the two names differ only by an
     * underscore, so they are not interchangeable.
     */
    public static final int BACKAD_PREVIEW_BACK = 108;
    public static final int BACKAD_SELECT_CATEGORY_BACK = 109;
    public static final int BACKAD_SELECTED_CATEGORY_BACK = 110;
    public static final int BACKAD_PHOTO_EDITOR_BACK = 111;
    public static final int BACKAD_SELECT_GALLERY_BACK = 112;
    public static final int BACKAD_FONT_STORE_BACK = 113;
    public static final int BACKAD_FONT_PREVIEW_BACK = 114;
    public static final int BACKAD_FONT_DOWNLOAD = 115;
    public static final int BACKAD_FONT_BACK = 116;
    public static final int BACKAD_CROP_BACK = 117;
    public static final int BACKAD_CHOOSE_ALBUM_BACK = 118;
    public static final int BACKAD_BESTME_BACK = 119;
    public static final int BACKAD_SELECT_TEMPLAGE_BACK = 120;
    public static final int BACKAD_MATERIAL_STORE_BACK = 121;
    public static final int BACKAD_MATERIAL_PREVIEW_BACK = 122;
    public static final int BACKAD_FILTER_STORE_BACK = 123;
    /**
     * Back scene codes run without gaps from 100 to 124, and each value is used once.
     */
    public static final int BACKAD_FILTER_PREVIEW_BACK = 124;


    //share scense
    public static final int SHAREAD_EDIT_TO_SHARE = 200;
    /**
     * Share scene codes run from 200 to 208 without gaps and stay clear of the back range.
     */
    public static final int SHAREAD_SAVE = 201;
    public static final int SHAREAD_UNLOCK = 202;
    public static final int SHAREAD_TEMPLATE_DOWNLOAD = 203;
    public static final int SHAREAD_EDIT_SAVE = 204;
    public static final int SHAREAD_ENTER_CATEGORY = 205;
    public static final int SHAREAD_TEMPLATE_MATERIAL_DOWNLOAD = 206;
    public static final int SHAREAD_FILTER_DOWNLOAD = 207;
    public static final int SHAREAD_TEMPLATE_FONT_DOWNLOAD = 208;


}
