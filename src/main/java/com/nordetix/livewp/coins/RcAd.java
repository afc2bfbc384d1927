/*
 * Keeps one shared RcAd instance that shows two full-screen coin dialogs over an activity. A
 * caller must first create the instance through one of the getInstance overloads, because the
 * static getCoins and getMoreCoins entry points do nothing until then. The coins dialog shows the
 * full-screen-ad reward and the user's current point total. A tap anywhere on it notifies the
 * listener, calls initEditInterstitial on RcAdNew with the full-screen coins type, and logs an
 * analytics event. The get-more dialog shows both reward amounts and makes the same RcAdNew call
 * when OK is tapped.
 */
package com.nordetix.livewp.coins;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.nordetix.adnew.Constant;
import com.nordetix.adnew.newAd.RcAdNew;
import com.nordetix.livewp.R;
import com.nordetix.livewp.utils.EventUtil;

public class RcAd {
    private GetCoinsListener mListener;
    private static RcAd instance;
    /**
     * Static and public, so the activity last handed to a factory or dialog method is visible
     * process-wide; every dialog call overwrites it.
     */
    public static Activity mActivity;
    private LayoutInflater layoutInflater;
    private static String tag = "smaato";
    /**
     * Set only by the two-argument constructor; being static it keeps its value for the process
     * and stays 0 if the instance came from the one-argument overload.
     */
    public static long madSpaceId = 0;
    /**
     * Set true by the coins dialog and false by the get-more dialog, so it records which of the
     * two was opened last.
     */
    private boolean isUnlockClick;
    private boolean isMyBackAd;
    /**
     * Only the first call uses its arguments; once the instance exists, both the activity and the
     * space id passed here are ignored.
     */
    public static RcAd getInstance(Activity activity, long spaceId) {
        if (instance == null) {
            instance = new RcAd(activity, spaceId);
        }
        return instance;
    }

    public static boolean isInstanceNull() {
        return instance == null;
    }

    /**
     * Unlike the two-argument overload, this one refreshes mActivity when the instance already
     * exists, so the singleton can be pointed at the current activity.
     */
    public static RcAd getInstance(Activity activity){
        if (instance == null) {
            instance = new RcAd(activity);
        }else {
            mActivity = activity;
        }
        return instance;
    }
    private  RcAd(Activity activity, long spaceId)  {
        this.madSpaceId = spaceId;
        this.mActivity = activity;
    }
    private RcAd(Activity activity){
        this.mActivity = activity;
    }

    private boolean isNoAd = false;


    /**
     * Replaces the stored listener and activity, so a later tap reports to the most recent caller.
     * isDownload picks the analytics event: the download event carries index, the other carries
     * assetName.
     */
    private void showGetCoinsDialog(final Activity activity, GetCoinsListener listener, final boolean isDownload, final int index, String url, final String assetName) {
        this.mListener = listener;
        this.mActivity = activity;
        this.isUnlockClick = true;
        setBackAd(false);
        final Dialog mDialog = new Dialog(activity, R.style.GetCoinsDialog);
        // Built once from the application context and then reused by both dialogs.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(activity.getApplicationContext());
        }
        Log.e("break","showGetCoinsDialog");
        setBackAd(false);
        final View vDialog = layoutInflater.inflate(R.layout.dialog_fullscreen, null);

        TextView mTVAdCoins = vDialog.findViewById(R.id.tv_ad_coins);
        mTVAdCoins.setText( "  +" + Constant.AD_COINS);

        // Read from ShareAndDownLoad each time the dialog opens, so the shown balance is current.
        int score = ShareAndDownLoad.buildInstance(activity).getCurrentPoints();
        TextView dialog_coins = vDialog.findViewById(R.id.tv_dialog_coins);
        dialog_coins.setText(score+"");


        // The whole dialog view is the click target; the listener is told first, then RcAdNew is
        // called and the dialog dismissed before the event is logged.
        vDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onDialogClicked();
                RcAdNew.getInstance(activity).initEditInterstitial(Constant.COINS_TYPE_FULLSRCEEN);
                mDialog.dismiss();
                if (!isDownload) {
                    EventUtil.Inside.getCoinsByFullscreenAd(activity, assetName);
                } else {
                    EventUtil.NEW.getCoinsByFullscreenAd(activity, index);
                }

            }
        });

        if (vDialog != null) {
            mDialog.show();
            mDialog.setContentView(vDialog);
        }
    }


    /**
     * Same setup as the coins dialog but with no balance and no listener callback, even though the
     * stored listener is still replaced.
     */
    private void showGetMoreDialog(final Activity activity, GetCoinsListener listener) {
        setBackAd(false);
        this.mListener = listener;
        this.mActivity = activity;
        this.isUnlockClick = false;
        final Dialog mDialog = new Dialog(activity, R.style.GetCoinsDialog);
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(activity.getApplicationContext());
        }
        final View vDialog = layoutInflater.inflate(R.layout.dialog_get_more_coins, null);

        TextView mTVVideoCoins = vDialog.findViewById(R.id.tv_video_coins);
        mTVVideoCoins.setText("+" + Constant.REWARDED_COINS);
        TextView mTVAdCoins = vDialog.findViewById(R.id.tv_ad_coins);
        mTVAdCoins.setText("  +" + Constant.AD_COINS);

        vDialog.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                RcAdNew.getInstance(activity).initEditInterstitial(Constant.COINS_TYPE_FULLSRCEEN);
            }
        });
        mDialog.show();
        mDialog.setContentView(vDialog);
    }

    /**
     * Both static entry points silently do nothing while no instance exists, so a getInstance
     * overload must run first.
     */
    public static void getCoins(Activity activity, GetCoinsListener listener, boolean isDownload, int index, String url, String assetName) {
        if (instance != null) {
            instance.showGetCoinsDialog(activity, listener, isDownload, index, url, assetName);
        }
    }

    public static void getMoreCoins(Activity activity, GetCoinsListener listener) {
        if (instance!=null){
            instance.showGetMoreDialog(activity, listener);
        }
    }

    /**
     * Drops the listener so the instance no longer refers to the caller; a later getCoins call
     * supplies a new one.
     */
    public void removeListener() {
        mListener = null;
    }

    /**
     * Both dialog methods reset this flag to false before showing.
     */
    public void setBackAd(boolean isBackAd) {
        isMyBackAd = isBackAd;
    }
}
