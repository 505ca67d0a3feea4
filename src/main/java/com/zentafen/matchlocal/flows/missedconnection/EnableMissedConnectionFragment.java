/*
 * Lets the user turn the missed-connection feature on or off, then moves the parent flow forward.
 * As it is created it asks for the server settings, shows the button that fits the local enrolled
 * flag, and corrects that when the settings response arrives. Both buttons store the choice
 * through MissedConnectionFragment.enableLocationSettings before continueFlow, so the parent's
 * showNextStep already reads the new flag.
 */
package com.zentafen.matchlocal.flows.missedconnection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentafen.matchlocal.appbase.BaseFragment;
import com.zentafen.matchlocal.config.AppPreferences;
import com.zentafen.matchlocal.events.MissedConnectionSettingsRequestEvent;
import com.zentafen.matchlocal.events.MissedConnectionSettingsResponseEvent;
import com.matchlatam.ourtimeapp.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EnableMissedConnectionFragment extends BaseFragment {
    public final static String TAG = "EnableMissedConnectionFragment";

    @BindView(R.id.enable_missed_connection_button)
    Button mEnableMissedConnectionButton;
    @BindView(R.id.disable_missed_connection_button)
    Button mDisableMissedConnectionButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Ask for initial flyby settings
        EventBus.getDefault().post(new MissedConnectionSettingsRequestEvent());
        View result = inflateView(inflater, container, R.layout.fragment_enable_missed_connection);

        // updateButtons touches the bound buttons, so this call has to come after inflateView.
        onFragmentReady();

        return result;
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.enable_missed_connection_button)
    public void onMissedConnectionEnableClicked() {
        MissedConnectionFragment.enableLocationSettings(true);
        continueFlow();
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.disable_missed_connection_button)
    public void onMissedConnectionDisableClicked() {
        MissedConnectionFragment.enableLocationSettings(false);
        // After disabling, the enrolled flag is false. The parent's showNextStep then re-adds this
        // screen's tag, finds it present, does nothing and returns true.
        continueFlow();
    }

    @Override
    public void onFragmentReady() {
        updateButtons(AppPreferences.isEnrolledForMissedConnection());
    }

    /**
     * Exactly one button is visible: when enrolled only Disable shows, and when not enrolled only
     * Enable shows.
     */
    protected void updateButtons(boolean isEnrolled) {
        mEnableMissedConnectionButton.setVisibility(isEnrolled ? View.GONE : View.VISIBLE);
        mDisableMissedConnectionButton.setVisibility(isEnrolled ? View.VISIBLE : View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressWarnings("unused")
    public void onMessageEvent(MissedConnectionSettingsResponseEvent event) {
        // A failed response leaves the buttons as they were set from the local flag.
        if(event.isSuccess()) {
            boolean mcIsOn = event.getSettings().getOptInForFlyBy();
            updateButtons(mcIsOn);

            // if user is already enrolled, continue the flow
            if(mcIsOn) {
                continueFlow();
            }
        }
    }

    protected void continueFlow() {
        MissedConnectionFragment parent = (MissedConnectionFragment) getParentFragment();
        // When showNextStep returns false (enrolled, no permission, never denied), the permission
        // request is made here.
        if(parent != null && !parent.showNextStep()) {
            parent.requestLocationPermission();
        }
    }
}
