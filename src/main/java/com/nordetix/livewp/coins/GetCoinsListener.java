package com.nordetix.livewp.coins;

public interface GetCoinsListener {
    /**
     * Called when the user taps the coins dialog.
     */
    void onDialogClicked();
}
