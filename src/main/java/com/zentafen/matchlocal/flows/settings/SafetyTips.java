package com.zentafen.matchlocal.flows.settings;

import com.matchlatam.ourtimeapp.R;

/** Dating safety tips, opened from Settings and from the inbox's safety row. */
public class SafetyTips extends WebPageActivity {

    @Override
    protected int getTitleRes() {
        return R.string.title_activity_safety_tips;
    }

    @Override
    protected int getUrlRes() {
        return R.string.match_safety_tips_URL;
    }
}
