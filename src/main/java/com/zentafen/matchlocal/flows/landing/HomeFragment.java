/*
 * Shows the daily matches child fragment, or a zero-state panel when the activity-scoped
 * LandingViewModel holds no matches. Dependencies are injected in onAttach. onCreateView adds the
 * child once, and onViewCreated observes the match list for the view's lifetime. Each update
 * switches between the two panels and, for an empty list, schedules one zero-state analytics event
 * a second later. onResume asks the view model to refresh when it has no matches and posts a
 * settings request, and the DailyMatchesPredicate answer delegates to the child.
 */
package com.zentafen.matchlocal.flows.landing;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentafen.android.networklib.model.search.UserStatus;
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper;
import com.zentafen.matchlocal.analytics.PageViewTracker;
import com.zentafen.matchlocal.appbase.BaseFragment;
import com.zentafen.matchlocal.events.UserSettingsRequestEvent;
import com.zentafen.matchlocal.flows.dailymatches.DailyMatchesFragment;
import com.zentafen.matchlocal.flows.dailymatches.DailyMatchesPredicate;
import com.zentafen.matchlocal.flows.edit.EditProfileActivity;
import com.zentafen.matchlocal.logging.AppLogger;
import com.matchlatam.ourtimeapp.R;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class HomeFragment extends BaseFragment implements DailyMatchesPredicate {

    public static final String TAG = "HomeFragment";

    ViewModelProvider.Factory viewModelFactory;
    /**
     * Obtained from the activity in onViewCreated, so it is shared with other users of
     * LandingViewModel in that activity and outlives this fragment's view.
     */
    LandingViewModel viewModel;

    @BindView(R.id.daily_matches_fragment)
    FrameLayout dailyMatchesFragment;

    @BindView(R.id.mixer_zero_state)
    RelativeLayout zeroStateLayout;

    /**
     * Created once per fragment instance; test also reads it to decide back navigation.
     */
    private DailyMatchesFragment dailyMatchesChild = null;


    /**
     * Created with the fragment, so the Handler binds to the looper of the thread that constructs
     * the fragment.
     */
    private ZeroStateHandler handler = new ZeroStateHandler();

    @OnClick(R.id.zeroStateSearchButton)
    void onEditSearch() {
        PageViewTracker.trackUserAction("_DAILY_MATCHES_ZEROSTATE_EDITSEARCHTAPPED");
        // Opens profile editing for the current user, identified by the encrypted user id.
        EditProfileActivity.Companion.start(getContext(), CurrentUserHelper.getEncryptedUserId());
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppLogger.logDebug(TAG, "onViewCreated");

        // Get the ViewModel.
        viewModel = ViewModelProviders.of(getActivity(), viewModelFactory).get(LandingViewModel.class);
        if (getActivity() != null) {

            // Observing with the view lifecycle owner removes the observer when the view is
            // destroyed, so a recreated view registers a fresh one without duplicates.
            viewModel.getMatchList()
                    .observe(
                            getViewLifecycleOwner(),
                            (List<UserStatus> profileList) -> {
                                onProfilesLoaded(profileList);
                            });

        }
    }

    private void onProfilesLoaded(List<UserStatus> profileList) {
        updateZeroState(profileList);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(final Context context) {
        // Injection runs before super.onAttach, so injected fields are set before the rest of the
        // attach lifecycle.
        dagger.android.support.AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        AppLogger.logDebug(TAG, "onCreateView");
        final View parent = inflateView(inflater, container, R.layout.fragment_home);
        // Runs on every view creation but adds the child only the first time for this instance.
        addDailyMatchesFragment();

        return parent;
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLogger.logDebug(TAG, "HomeFragment: onResume");

        // A refresh is requested when the list has no value or is empty; a non-empty cached list
        // is kept as is.
        if (viewModel == null || viewModel.getMatchList() == null
                || viewModel.getMatchList().getValue() == null
                || viewModel.getMatchList().getValue().size() < 1) {
            AppLogger.logDebug(TAG, "HomeFragment#onResume refreshDailyMatches profileList is empty or null");
            viewModel.refresh();
        }

        // Posted on every resume, whether or not a refresh was requested.
        EventBus.getDefault().post(new UserSettingsRequestEvent());
    }

    private void addDailyMatchesFragment() {
        if (dailyMatchesChild == null) {
            dailyMatchesChild = new DailyMatchesFragment();
            final FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            // replace puts the child into the daily_matches_fragment container and removes
            // anything already there.
            transaction.replace(R.id.daily_matches_fragment, dailyMatchesChild);
            transaction.commit();
        }
    }

    private void updateZeroState(final List<UserStatus> zMRProfiles) {
        if (zMRProfiles == null || zMRProfiles.isEmpty()) {
            // Removing any pending message before posting means repeated empty updates produce one
            // event: empty lists at 0 ms and 300 ms fire a single event at about 1300 ms.
            handler.removeMessages(ZeroStateHandler.HANDLE_ZERO_STATE_ANALYTICS);
            handler.sendEmptyMessageDelayed(
                    ZeroStateHandler.HANDLE_ZERO_STATE_ANALYTICS, 1000L);
            zeroStateLayout.setVisibility(View.VISIBLE);
            dailyMatchesFragment.setVisibility(View.GONE);
        } else {
            zeroStateLayout.setVisibility(View.GONE);
            dailyMatchesFragment.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public boolean test() {
        // With no child there is nothing to block, so true is returned.
        if (dailyMatchesChild == null) {
            return true;
        }

        return dailyMatchesChild.canNavigateBack();
    }

    @Override
    public void onFragmentReady() {
    }

    /**
     * Static, so it holds no implicit reference to the fragment; messages other than
     * HANDLE_ZERO_STATE_ANALYTICS are ignored.
     */
    static class ZeroStateHandler extends Handler {
        public static final int HANDLE_ZERO_STATE_ANALYTICS = 100;

        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case HANDLE_ZERO_STATE_ANALYTICS:
                    PageViewTracker.trackInformation("_DAILY_MATCHES_ZERO_STATE_DISPLAYED");
                    break;
            }
        }
    }
}
