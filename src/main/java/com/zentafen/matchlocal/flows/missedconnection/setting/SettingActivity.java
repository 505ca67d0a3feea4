package com.zentafen.matchlocal.flows.missedconnection.setting;

import com.zentafen.matchlocal.appbase.BaseFragment;
import com.zentafen.matchlocal.flows.browse.SingleFragmentActivity;
import com.zentafen.matchlocal.flows.missedconnection.EnableMissedConnectionFragment;

/**
 * Missed-connection setting, opened from Settings: turns the feature on or off through the same
 * opt-in screen the missed-connection flow shows (it offers "enable" or "disable" by the stored
 * enrollment and sends the change to the server).
 */
public class SettingActivity extends SingleFragmentActivity {

    @Override
    protected BaseFragment getFragment() {
        return new EnableMissedConnectionFragment();
    }
}
