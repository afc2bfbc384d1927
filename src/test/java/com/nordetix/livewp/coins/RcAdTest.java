package com.nordetix.livewp.coins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.nordetix.adnew.Constant;
import com.nordetix.livewp.R;
import com.nordetix.livewp.activitys.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class RcAdTest {
    private MainActivity activity;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void wallpaperTapShowsCoinsAndDialogTapAsksForTheAd() {
        // commit, not apply, so the coins are stored before the tap reads them.
        activity.getSharedPreferences(ShareAndDownLoad.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putInt(ShareAndDownLoad.KEY_CURRENT_POINTS, 120).commit();
        ListView list = activity.findViewById(R.id.lv_wallpaper);
        // Row 2 is CartoonWP20160523c, the name the Inside event is expected to carry.
        list.performItemClick(null, 2, 2);

        Dialog dialog = ShadowDialog.getLatestDialog();
        // The ad reward text carries two leading spaces.
        assertEquals("  +25", text(dialog, R.id.tv_ad_coins));
        assertEquals("120", text(dialog, R.id.tv_dialog_coins));
        ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();

        // A tap on the dialog's root view closes it, calls the listener and loads the
        // interstitial.
        assertFalse(dialog.isShowing());
        assertTrue(logged("break", "onDialogClicked"));
        assertTrue(logged("InterstitialAd", Constant.FACEBOOK_KEY_EDIT_INTERSTITIAL));
        assertTrue(logged("EventUtil", "Inside_getCoinsByFullscreenAd: CartoonWP20160523c"));
    }

    @Test
    public void moreCoinsShowsBothRewardsAndOkClosesIt() {
        activity.findViewById(R.id.tv_more_coins).performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("+50", text(dialog, R.id.tv_video_coins));
        assertEquals("  +25", text(dialog, R.id.tv_ad_coins));
        dialog.findViewById(R.id.tv_ok).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(logged("InterstitialAd", Constant.FACEBOOK_KEY_EDIT_INTERSTITIAL));
    }

    @Test
    public void downloadCoinsReportTheIndex() {
        // With true, the event carries the index, 7, under NEW, and nothing is logged under
        // Inside.
        RcAd.getCoins(activity, activity, true, 7, "http://bit.ly/x", "CartoonWP20160523a");
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0).performClick();

        assertTrue(logged("EventUtil", "NEW_getCoinsByFullscreenAd: 7"));
        assertFalse(logged("EventUtil", "Inside_"));
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * True when any log line under the tag contains the text.
     */
    private static boolean logged(String tag, String part) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(part)) {
                return true;
            }
        }
        return false;
    }
}
