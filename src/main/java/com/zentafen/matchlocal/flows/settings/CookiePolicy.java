/*
 * Points WebPageActivity at the cookie policy by returning the title and URL string resources.
 */
package com.zentafen.matchlocal.flows.settings;

import com.matchlatam.ourtimeapp.R;

/** The cookie policy, opened from Settings. */
public class CookiePolicy extends WebPageActivity {

    @Override
    protected int getTitleRes() {
        return R.string.title_activity_cookie_policy;
    }

    @Override
    protected int getUrlRes() {
        return R.string.match_cookie_policy_URL;
    }
}
