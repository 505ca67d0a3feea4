/*
 * Drives the onboarding page where the user picks among suggested profiles. Creating the view
 * posts a profile request on the EventBus. The matching response arrives on the main thread,
 * replaces the held profiles and installs a NewOnboardingWowAdapter over at most nine of them in a
 * three-column grid. Continue posts the adapter's selected and unselected ids as an update request
 * before moving to the next page, while skip moves on without posting anything.
 */
package com.zentafen.matchlocal.flows.newonboarding.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentafen.android.networklib.model.WowProfile;
import com.zentafen.android.networklib.model.response.TalkItemsResponse;
import com.zentafen.matchlocal.events.WowProfilesRequestEvent;
import com.zentafen.matchlocal.events.WowProfilesResponseEvent;
import com.zentafen.matchlocal.events.WowUpdateRequestEvent;
import com.zentafen.matchlocal.analytics.PageViewTracker;
import com.zentafen.matchlocal.logging.AppLogger;
import com.matchlatam.ourtimeapp.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WowFragment extends BaseOnboardingProfileFragment {
    private static final String TAG = WowFragment.class.getSimpleName();
    private View rootView;

    public static WowFragment newInstance(int pageNumber) {
        WowFragment fragment = new WowFragment();
        fragment.pageNumber = pageNumber;
        return fragment;
    }

    @BindView(R.id.wowRecylerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.saveButton)
    Button mSaveButton;

    @BindView(R.id.skip)
    TextView skip;

    private NewOnboardingWowAdapter adapter;
    /**
     * Reused across responses: each response clears and refills it, so a repeated response
     * replaces the list rather than appending to it.
     */
    private List<WowProfile> wowProfiles = new ArrayList<>();

    public WowFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflateView(inflater, container, R.layout.fragment_newonboarding_wow);

        // Posted every time the view is created, so recreating the view asks for profiles again.
        EventBus.getDefault().post(new WowProfilesRequestEvent(9,9));

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mRecyclerView.setHasFixedSize(true);
        // Three columns with the nine-profile cap give at most three rows of three.
        RecyclerView.LayoutManager manager = new GridLayoutManager(getActivity(), 3);
        manager.setAutoMeasureEnabled(true);
        mRecyclerView.setLayoutManager(manager);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final WowProfilesResponseEvent event) {
        // The cast expects every WowProfilesResponseEvent here to carry a TalkItemsResponse; any
        // other model throws ClassCastException.
        TalkItemsResponse wr = (TalkItemsResponse) event.getResponseModel();

        AppLogger.logDebug(TAG, "wr.getWowProfiles(): "+wr.getItems());

        wowProfiles.clear();
        wowProfiles.addAll(wr.getItems());
        
        // For twelve profiles, the adapter gets a view of the first nine, and only those nine
        // reach the selected and unselected id lists; for five, it gets all five.
        if (wowProfiles.size() > 9) {
            adapter = new NewOnboardingWowAdapter(wowProfiles.subList(0, 9));
        } else {
            adapter = new NewOnboardingWowAdapter(wowProfiles);
        }

        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void onVisibilityChanged(boolean visible) {
        if (visible) {
            PageViewTracker.trackPageView("_New_Onboarding_Seek_WOW_Viewed");
            setStatusBarColor(R.color.primary);
        }
    }


    @OnClick(R.id.saveButton)
    void onContinueButtonClicked() {
        // adapter stays null until a response has arrived; in that case nothing is posted, but the
        // page still advances.
        if (adapter != null) {
            EventBus.getDefault().post(new WowUpdateRequestEvent(adapter.getSelectedIds(), adapter.getUnselectedIds()));
        }
        PageViewTracker.trackUserAction("_New_Onboarding_Seek_WOW_Continue");
        advanceToNextPage();
    }

    @OnClick(R.id.skip)
    void onSkipClicked() {
        PageViewTracker.trackUserAction("_New_Onboarding_Seek_WOW_Skip");
        advanceToNextPage();
    }
}
