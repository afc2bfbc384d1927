package com.nordetix.adnew.newAd;

import android.app.Activity;

import com.facebook.ads.InterstitialAd;
import com.nordetix.adnew.Constant;

/**
 * The app's ad manager.
 */
public class RcAdNew {
    private static RcAdNew instance;
    private Activity mActivity;

    public static RcAdNew getInstance(Activity activity) {
        if (instance == null) {
            instance = new RcAdNew();
        }
        instance.mActivity = activity;
        return instance;
    }

    /**
     * Loads the interstitial of the edit placement.
     */
    public void initEditInterstitial(int coinsType) {
        new InterstitialAd(mActivity, Constant.FACEBOOK_KEY_EDIT_INTERSTITIAL).loadAd();
    }
}
