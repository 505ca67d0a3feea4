package com.zentafen.matchlocal.discover;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.matchlatam.ourtimeapp.R;
import com.zentafen.matchlocal.flows.landing.LandingActivity;
import com.zentafen.matchlocal.flows.likes.zero.ReceivedNonSubNonZeroStateFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Member;

/** The likes tab: who liked me shows to a subscriber; an unpaid member gets the subscription wall instead. */
@RunWith(RobolectricTestRunner.class)
public class LikesYouTest extends DiscoverTestSupport {

    private LandingActivity likesTabOf(Member me, Member liker) {
        server.like(liker, me);
        LandingActivity hub = openHubAs(me);
        hub.findViewById(R.id.containerLikes).performClick();
        return hub;
    }

    @Test
    public void aSubscriberSeesWhoLikedThem() {
        Member me = member("Ana", Member.FEMALE, Member.MALE, "1990-04-02");
        Member ben = member("Ben", Member.MALE, Member.FEMALE, "1988-01-10");
        server.setSubscribed(me.userId, true);
        LandingActivity hub = likesTabOf(me, ben);

        assertTrue("Ben listed", waitFor(() -> shows(hub.getWindow().getDecorView(), ben.handle)));
    }

    @Test
    public void anUnpaidMemberGetsTheWallNotTheList() {
        Member me = member("Cleo", Member.FEMALE, Member.MALE, "1990-04-02");
        Member dan = member("Dan", Member.MALE, Member.FEMALE, "1988-01-10");
        LandingActivity hub = likesTabOf(me, dan);

        assertTrue("wall shown", waitFor(() -> find(hub.getSupportFragmentManager(), ReceivedNonSubNonZeroStateFragment.TAG) != null));
        assertFalse("Dan hidden", shows(hub.getWindow().getDecorView(), dan.handle));
    }

    static boolean shows(View view, String text) {
        if (!view.isShown()) {
            return false;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    static Fragment find(FragmentManager fm, String tag) {
        Fragment f = fm.findFragmentByTag(tag);
        if (f != null && f.isAdded()) {
            return f;
        }
        for (Fragment child : fm.getFragments()) {
            if (child.isAdded()) {
                Fragment d = find(child.getChildFragmentManager(), tag);
                if (d != null) {
                    return d;
                }
            }
        }
        return null;
    }
}
