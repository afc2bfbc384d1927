/*
 * Robolectric tests of the rate dialog that MainActivity opens from its tv_rate_app view. Each
 * test builds a new activity, clicks that view and takes the most recently shown dialog, then
 * clicks stars and the rate button inside it. The checks cover the intent the activity started,
 * whether the dialog is still showing, which drawable each star uses and what was logged under
 * "EventUtil".
 */
package com.nordetix.livewp.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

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
public class RateAppDialogTest {
    private MainActivity activity;

    @Before
    public void launch() {
        // setup() takes the activity through create, start and resume, so its views exist and
        // clicks reach their listeners.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private Dialog open() {
        activity.findViewById(R.id.tv_rate_app).performClick();
        // This is the most recently shown dialog, so it only works if the click shows the dialog
        // at once.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void fiveStarsOpenTheStorePageAndClose() {
        Dialog dialog = open();
        dialog.findViewById(R.id.iv_star5).performClick();
        dialog.findViewById(R.id.tv_rate).performClick();

        // This takes the first intent the activity started; with nothing started it is null, which
        // the no-star test relies on.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=" + activity.getPackageName(), intent.getDataString());
        assertFalse(dialog.isShowing());
        // Index 0 is the first message logged under "EventUtil" during this test.
        assertEquals("RATE: score", ShadowLog.getLogsForTag("EventUtil").get(0).msg);
    }

    @Test
    public void threeStarsLightUpToTheThirdAndOpenMail() {
        Dialog dialog = open();
        dialog.findViewById(R.id.iv_star5).performClick();
        // Picking 5 and then 3 checks that a lower, later choice replaces the earlier one and
        // lights only stars 1 to 3.
        dialog.findViewById(R.id.iv_star3).performClick();

        assertEquals(R.drawable.rate_star_press, star(dialog, R.id.iv_star3));
        assertEquals(R.drawable.rate_star_normal, star(dialog, R.id.iv_star4));
        dialog.findViewById(R.id.tv_rate).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, intent.getAction());
        assertEquals("mailto:", intent.getDataString());
    }

    @Test
    public void rateWithNoStarLeavesTheDialogOpen() {
        Dialog dialog = open();
        dialog.findViewById(R.id.tv_rate).performClick();

        assertTrue(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private static int star(Dialog dialog, int id) {
        // The drawable's source resource id tells which image the star's background was created
        // from.
        return shadowOf(dialog.findViewById(id).getBackground()).getCreatedFromResId();
    }
}
