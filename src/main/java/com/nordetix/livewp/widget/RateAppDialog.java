/*
 * Shows a five-star rating dialog and sends the user on according to the chosen rating. showDialog
 * inflates the layout and attaches one shared listener to all five stars. It also wires the
 * remind-later and rate buttons to their own listeners, then shows the dialog. A star tap stores
 * its 1-based position in starNum, which the rate listener reads later. showDialog must run before
 * any listener fires, because the listeners use mDialog, mainView and context, which it sets.
 */
package com.nordetix.livewp.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.nordetix.livewp.R;
import com.nordetix.livewp.utils.EventUtil;
import com.nordetix.livewp.utils.RateUtils;

public class RateAppDialog {
    /**
     * Zero means no star is chosen yet; only selectListener changes it, to a value from 1 to 5.
     */
    private int starNum = 0;
    private Dialog mDialog;
    private ImageView[] starView = new ImageView[5];
    View mainView;
    private Context context;

    public void showDialog(Context context) {
        this.context = context;
        mainView = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.dialog_app_rating, null);
        starView[0] = mainView.findViewById(R.id.iv_star1);
        starView[1] = mainView.findViewById(R.id.iv_star2);
        starView[2] = mainView.findViewById(R.id.iv_star3);
        starView[3] = mainView.findViewById(R.id.iv_star4);
        starView[4] = mainView.findViewById(R.id.iv_star5);
        for (ImageView imageView : starView) {
            imageView.setOnClickListener(selectListener);
        }

        mainView.findViewById(R.id.tv_remind_later).setOnClickListener(remindLaterListener);
        mainView.findViewById(R.id.tv_rate).setOnClickListener(rateListener);

        // The dialog is shown before its content view is set.
        mDialog = new Dialog(context, R.style.GetCoinsDialog);
        mDialog.show();
        mDialog.setContentView(mainView);
    }


    private View.OnClickListener remindLaterListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mDialog.dismiss();
        }
    };

    private View.OnClickListener rateListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Low ratings go to feedback, high ratings go to the store
            // With no star chosen the dialog stays open and the tap does nothing.
            if (starNum != 0) {
                // Example: three stars open feedback and log the email event, while four or five
                // open the store and log the score event.
                if (starNum <= 3) {
                    RateUtils.feedback(context);
                    EventUtil.RATE.sendEmail(context);
                } else {
                    RateUtils.score(context);
                    EventUtil.RATE.score(context);
                }
                mDialog.dismiss();
            }

        }
    };

    private View.OnClickListener selectListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Every star tap resets the rate button's background to its normal resource.
            mainView.findViewById(R.id.tv_rate).setBackgroundResource(R.drawable.rate_normal);
            for (ImageView imageView : starView) {
                imageView.setBackgroundResource(R.drawable.rate_star_normal);
            }
            // Highlight stars up to and including the clicked one
            for (int i = 0; i < starView.length; i++) {
                starView[i].setBackgroundResource(R.drawable.rate_star_press);
                if (starView[i].getId() == v.getId()) {
                    starNum = i + 1;
                    break;
                }

            }
            
        }
    };
}
