/*
 * Updates an NpsRatingDialog as its seek bar moves: the rating text shows the current value, and
 * the options list appears only for low ratings.
 */
package com.mobile.simplilearn.dialogs;

import android.view.View;
import android.widget.SeekBar;

class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final NpsRatingDialog owner;

    SeekBarListener(NpsRatingDialog npsRatingDialog) {
        this.owner = npsRatingDialog;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
        this.owner.ratingText.setText(String.valueOf(progress));
        // Values 9 and above hide the options list; 0 to 8 show it.
        this.owner.optionsListBox.setVisibility( progress > 8 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }


}
