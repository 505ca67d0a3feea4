/*
 * A static screen shown in MissedConnectionFragment's container once location permission has been
 * denied. It only inflates its layout and has no handlers.
 */
package com.zentafen.matchlocal.flows.missedconnection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zentafen.matchlocal.appbase.BaseFragment;
import com.matchlatam.ourtimeapp.R;

public class EnableLocationPermissionFragment extends BaseFragment {
    /**
     * Fragment tag passed to the parent's addFragment; it must differ from the tags of the other
     * child screens.
     */
    public static final String TAG = "a";

    public EnableLocationPermissionFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateView(inflater, container, R.layout.fragment_mc_enable_location_permission);
    }
}
