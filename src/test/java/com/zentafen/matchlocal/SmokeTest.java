package com.zentafen.matchlocal;

import static org.junit.Assert.assertNotNull;

import com.zentafen.matchlocal.appbase.MatchApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void applicationStarts() {
        assertNotNull(MatchApplication.getInstance());
        assertNotNull(com.matchlatam.ourtimeapp.R.string.app_name);
    }
}
