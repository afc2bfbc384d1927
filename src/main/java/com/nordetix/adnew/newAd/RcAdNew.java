package com.nordetix.adnew.newAd;

import android.app.Activity;

import com.facebook.ads.InterstitialAd;
import com.nordetix.adnew.Constant;

import java.lang.ref.WeakReference;

/**
 * The app's ad manager.
 */
public class RcAdNew {
    private static RcAdNew instance;
    private WeakReference<Activity> mActivity;

    /**
     * Keeps one shared instance; each call points it at the given activity, held weakly so that
     * activity can still be collected.
     */
    public static RcAdNew getInstance(Activity activity) {
        if (instance == null) {
            instance = new RcAdNew();
        }
        instance.mActivity = new WeakReference<>(activity);
        return instance;
    }

    /**
     * Loads the interstitial of the edit placement.
     */
    public void initEditInterstitial(int coinsType) {
        new InterstitialAd(mActivity.get(), Constant.FACEBOOK_KEY_EDIT_INTERSTITIAL).loadAd();
    }
}
