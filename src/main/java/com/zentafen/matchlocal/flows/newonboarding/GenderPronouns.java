/*
 * Picks the "He's" or "She's" label for onboarding screens, using the user's seeking gender. It
 * switches to the V2 string resources when the profile-capture A/B test is active.
 */
package com.zentafen.matchlocal.flows.newonboarding;

import com.zentafen.android.networklib.model.SessionUser;
import com.zentafen.matchlocal.abtest.provider.AbTests;
import com.matchlatam.ourtimeapp.R;

public class GenderPronouns {
    /**
     * These four labels are shared static instances, so every caller gets the same object back.
     */
    private final static CaseStyledText heIsLabel = new CaseStyledText("He's",R.string.gender_seek_he_is);
    private final static CaseStyledText sheIsLabel = new CaseStyledText("She's", R.string.gender_seek_she_is);
    private final static CaseStyledText heIsLabelV2 = new CaseStyledText("He's",R.string.gender_seek_he_is_v2);
    private final static CaseStyledText sheIsLabelV2 = new CaseStyledText("She's", R.string.gender_seek_she_is_v2);
    public static CaseStyledText pronounForUser (SessionUser user) {
        boolean maleGender = false;
        if(user != null) {
            // The comparison ignores case, so "male" and "MALE" also pick the male label. A null
            // user, or any other value, falls through to the female label.
            maleGender = "Male".equalsIgnoreCase(user.getSeekingGender());
        }
        return pronounForMale(maleGender);
    }

    public static CaseStyledText pronounForMale(boolean male) {
        CaseStyledText returnString = heIsLabel;
        CaseStyledText returnStringFemale = sheIsLabel;

        // The A/B test is checked on every call, so the V1 or V2 choice follows the test's current
        // state.
        if(AbTests.isProfileCapture()) {
            returnString = heIsLabelV2;
            returnStringFemale = sheIsLabelV2;
        }

        if (!male) {
            returnString = returnStringFemale;
        }
        return returnString;
    }
}
