/*
 * Shows the screen that asks the user to turn on device location, as a child of
 * MissedConnectionFragment. Its one button hands the tap to that parent so the parent can show its
 * resolution dialog.
 */
package com.zentafen.matchlocal.flows.missedconnection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.zentafen.matchlocal.appbase.BaseFragment;
import com.matchlatam.ourtimeapp.R;

public class EnableDeviceLocationFragment extends BaseFragment {
    /**
     * The parent uses this as the fragment tag, so it skips adding this screen again while one is
     * already present.
     */
    public static final String TAG = "EnableDeviceLocationFragment";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateView(inflater, container, R.layout.fragment_mc_enable_location);
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.button_enable_location)
    void enableLocationButtonClicked() {
        // getParentFragment() must return a MissedConnectionFragment or null. On null the tap is ignored.
        MissedConnectionFragment parent = (MissedConnectionFragment) getParentFragment();
        if (parent != null) {
            parent.showResolutionDialog();
        }
    }
}
