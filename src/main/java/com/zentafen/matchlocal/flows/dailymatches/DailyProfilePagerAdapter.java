/*
 * Supplies a ViewPager with one DailyProfileG4Fragment per entry in the landing view model's match
 * list, building each fragment from its position alone. The page count is read from that list each
 * time the pager asks. State saving returns null, so the adapter keeps no pager state across
 * recreation.
 */
package com.zentafen.matchlocal.flows.dailymatches;

import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.zentafen.matchlocal.flows.landing.LandingViewModel;

public class DailyProfilePagerAdapter extends FragmentStatePagerAdapter {

    /**
     * -1 means no primary page has been set yet; setPrimaryItem changes it only when the position
     * differs.
     */
    private int currentPosition = -1;
    private LandingViewModel profileSource;

    public DailyProfilePagerAdapter(FragmentManager fragmentManager, LandingViewModel viewModel) {
        super(fragmentManager);
        profileSource = viewModel;
    }

    @Override
    public Fragment getItem(int position) {
        return DailyProfileG4Fragment.newInstance(position);
    }

    @Override
    public int getCount() {
        // Expects the match list LiveData to already hold a list; a null value would throw here.
        return profileSource.getMatchList().getValue().size();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);

        if (currentPosition == position) {
            return;
        }

        currentPosition = position;
    }

    @Override
    public Parcelable saveState() {
        return null;
    }
}
