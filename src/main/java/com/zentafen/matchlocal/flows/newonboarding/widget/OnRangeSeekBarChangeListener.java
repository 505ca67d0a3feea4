package com.zentafen.matchlocal.flows.newonboarding.widget;

public interface OnRangeSeekBarChangeListener {

    /**
     * progress is the thumb value truncated to int. This is called on each move and once more just
     * before onStopTracking.
     */
    void onValueChanged(RangeSeekBar seekBar, int thumbIndex, int progress);

    /**
     * Notification that the user started a touch gesture.
     */
    void onStartTracking(RangeSeekBar seekBar, int thumbIndex, int progress);

    /**
     * Notification that the user finished a touch gesture.
     */
    void onStopTracking(RangeSeekBar seekBar, int thumbIndex, int progress);
}
