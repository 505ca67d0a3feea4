/*
 * Shows a zero-state screen whose title gives a count of received interests, with a button that
 * opens the subscription screen. The count starts from the receivedDisplayCount argument. It is
 * then raised, never lowered, from the first ConnectionsCountStore row of an async Realm query.
 * That query's change listener is added in onCreateView and removed again in onDestroyView and
 * onDetach, so the title only changes while the view exists.
 */
package com.zentafen.matchlocal.flows.likes.zero;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zentafen.android.designlib.widget.ZeroStateLayout;
import com.zentafen.android.networklib.model.email.ConnectionsCountStore;
import com.zentafen.matchlocal.analytics.PageViewTracker;
import com.zentafen.matchlocal.appbase.BaseFragment;
import com.zentafen.matchlocal.flows.subscription.SubscriptionActivity;
import com.matchlatam.ourtimeapp.R;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

public class ReceivedNonSubNonZeroStateFragment extends BaseFragment implements ZeroStateLayout.CtaClickListener {
    public static final String TAG = ReceivedNonSubNonZeroStateFragment.class.getSimpleName();

    @BindView(R.id.zeroStateLayout)
    ZeroStateLayout zeroStateLayout;

    /**
     * Count shown in the title. It is 0 when no arguments are given and after that it only grows.
     */
    int displayCount = 0;

    private RealmResults<ConnectionsCountStore> receivedResults;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflatedView = inflater.inflate(R.layout.fragment_received_nonsub_nonzero_state, container, false);
        ButterKnife.bind(this, inflatedView);

        if (getArguments() != null) {
            displayCount = getArguments().getInt("receivedDisplayCount");
        }

        // The count both picks the plural form and fills the format argument, so 1 and 5 can read
        // differently.
        zeroStateLayout.setTitleText(getResources().getQuantityString(R.plurals.likes_you_nonsub_with_interests_header, displayCount, displayCount));

        // findAllAsync returns at once with results that load later. The listener fires once they
        // are loaded and on each later change, so the title set above stands until then.
        receivedResults = getRealm().where(ConnectionsCountStore.class).findAllAsync();
        receivedResults.addChangeListener(resultsListener);

        return inflatedView;
    }

    @Override
    public void onDetach() {
        // onDetach comes after onDestroyView, so this second removal normally finds no listener
        // left.
        receivedResults.removeAllChangeListeners();
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        // Stops the listener from writing to the title after the view is torn down.
        receivedResults.removeAllChangeListeners();
        super.onDestroyView();
    }

    /**
     * Built as a field initializer, so it already exists when onCreateView registers it.
     */
    private final RealmChangeListener<RealmResults<ConnectionsCountStore>> resultsListener = results -> updateTitle(results);

    /**
     * Reads only the first row. With argument 3 and a stored total of 7 the title becomes 7, while
     * a stored total of 2 leaves it at 3.
     */
    private void updateTitle(RealmResults results) {
        if (!results.isEmpty()) {
            ConnectionsCountStore countStore = (ConnectionsCountStore) results.first();
            if (countStore != null) {
                int displayedInterested = countStore.getTotalInterestsCount();
                if (displayedInterested > displayCount) {
                    displayCount = displayedInterested;
                    zeroStateLayout.setTitleText(getResources().getQuantityString(
                            R.plurals.likes_you_nonsub_with_interests_header, displayCount, displayCount));
                }
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        zeroStateLayout.setCtaClickListener(this);
        // Logged each time the view is created, including after returning from the back stack.
        PageViewTracker.trackUserAction("_LIKES_REC_NON_SUB_NON_ZERO_STATE_OPEN");
    }

    @Override
    public void onCtaClicked(View view) {
        PageViewTracker.trackUserAction("_LIKES_REC_NON_SUB_NON_ZERO_STATE_SUBSCRIPTION_CTA");
        Intent intent = new Intent(getActivity(), SubscriptionActivity.class);
        startActivity(intent);
    }
}
