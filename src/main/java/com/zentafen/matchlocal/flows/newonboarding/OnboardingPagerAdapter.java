/*
 * Serves a fixed list of onboarding fragments as the pages of a pager. Each page position is the
 * index into that list.
 */
package com.zentafen.matchlocal.flows.newonboarding;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.zentafen.matchlocal.appbase.BaseFragment;

import java.util.List;

public class OnboardingPagerAdapter extends FragmentStatePagerAdapter {

    private List<? extends BaseFragment> items;

    public OnboardingPagerAdapter(FragmentManager fm, List<? extends BaseFragment> items) {
        super(fm);
        // The adapter keeps the list reference it was given, so the caller's list decides both the
        // page count and the page contents.
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Fragment getItem(int position) {
        // `position` must be between 0 and `getCount() - 1`, or `List.get` throws
        // `IndexOutOfBoundsException`.
        return items.get(position);
    }
}
