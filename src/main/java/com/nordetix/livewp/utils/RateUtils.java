package com.nordetix.livewp.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.nordetix.livewp.R;

public class RateUtils {
    /**
     * Opens the user's mail app to write feedback.
     */
    public static void feedback(Context context) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        // NEW_TASK lets a context that is not an activity start the activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens the app's page in the store.
     */
    public static void score(Context context) {
        // The market scheme opens the store app on this package's page.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
