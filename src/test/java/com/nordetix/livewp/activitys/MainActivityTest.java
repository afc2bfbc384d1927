package com.nordetix.livewp.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.nordetix.livewp.R;
import com.nordetix.livewp.coins.RcAd;
import com.nordetix.livewp.utils.downloadTask.DownLoadService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startCreatesRcAdStartsDownloadServiceAndListsWallpapers() throws Exception {
        // Clears the singleton by reflection, so the assertion sees the instance made by this
        // onCreate, not an earlier test's.
        Field instance = RcAd.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertFalse(RcAd.isInstanceNull());
        assertEquals(DownLoadService.class.getName(),
                shadowOf(activity).getNextStartedService().getComponent().getClassName());
        ListView list = activity.findViewById(R.id.lv_wallpaper);
        // Fourteen wallpapers, the first named CartoonWP20160523a; tapping row 0 must open a
        // dialog.
        assertEquals(14, list.getAdapter().getCount());
        assertEquals("CartoonWP20160523a", list.getAdapter().getItem(0));
        list.performItemClick(null, 0, 0);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
