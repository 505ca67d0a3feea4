package com.zentafen.matchlocal.flows.dailymatches;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.zentafen.matchlocal.flows.landing.LandingViewModel;
import com.matchlatam.ourtimeapp.R;

import dagger.android.support.AndroidSupportInjection;

/**
 * Today's matches, one page per match (DailyProfilePagerAdapter over the landing view model's match
 * list). A like or pass on a page moves on to the next match; back steps to the previous one.
 */
public class DailyMatchesFragment extends Fragment {

    ViewModelProvider.Factory viewModelFactory;

    private ViewPager viewPager;
    private DailyProfilePagerAdapter adapter;

    /**
     * A like (true) or a pass (false) on the shown match.
     */
    public static class DailyMatchAction {
        private final boolean liked;

        public DailyMatchAction(boolean liked) {
            this.liked = liked;
        }

        public boolean isLiked() {
            return liked;
        }
    }

    @Override
    public void onAttach(Context context) {
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_daily_matches, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPager = view.findViewById(R.id.dailyMatchesViewPager);
        LandingViewModel viewModel = ViewModelProviders.of(requireActivity(), viewModelFactory).get(LandingViewModel.class);
        viewModel.getMatchList().observe(getViewLifecycleOwner(), matches -> {
            if (matches == null) {
                return;
            }
            if (adapter == null || viewPager.getAdapter() == null) {
                adapter = new DailyProfilePagerAdapter(getChildFragmentManager(), viewModel);
                viewPager.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        });
    }

    public void onDailyMatchAction(DailyMatchAction action) {
        showNextMatch();
    }

    public void setMatchAction(DailyMatchAction action) {
        showNextMatch();
    }

    private void showNextMatch() {
        if (viewPager != null && adapter != null && viewPager.getCurrentItem() < adapter.getCount() - 1) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
        }
    }

    /**
     * False when back was used to step to the previous match; true when the host may handle back.
     */
    public boolean canNavigateBack() {
        if (viewPager != null && viewPager.getCurrentItem() > 0) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
            return false;
        }
        return true;
    }
}
