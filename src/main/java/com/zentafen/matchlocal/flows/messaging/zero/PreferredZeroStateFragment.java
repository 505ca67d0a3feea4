/*
 * Shows an empty state for a filtered inbox. Its subtext states a count read from
 * ConnectionsCountStore in Realm, and its button posts ShowOtherTabEvent and records the tap.
 * Realm is opened in onAttach and closed in onDetach. In between, an asynchronous query keeps the
 * subtext up to date, and onViewCreated sets the first value with a synchronous read.
 * onViewCreated depends on onAttach having already opened realm.
 */
package com.zentafen.matchlocal.flows.messaging.zero;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zentafen.android.designlib.widget.ZeroStateLayout;
import com.zentafen.android.networklib.model.email.ConnectionsCountStore;
import com.zentafen.matchlocal.analytics.PageViewTracker;
import com.zentafen.matchlocal.flows.messaging.list.ShowOtherTabEvent;
import com.matchlatam.ourtimeapp.R;

import org.greenrobot.eventbus.EventBus;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

public class PreferredZeroStateFragment extends Fragment implements ZeroStateLayout.CtaClickListener {

    @BindView(R.id.zeroStateLayout)
    ZeroStateLayout zeroStateLayout;

    private Realm realm;
    /**
     * Kept in a field because Realm keeps delivering changes only while the results stay
     * referenced.
     */
    private RealmResults<ConnectionsCountStore> results;
    /**
     * A method reference stored in a final field, so the fragment uses one listener instance for
     * its whole life.
     */
    private final RealmChangeListener<RealmResults<ConnectionsCountStore>> resultsListener = this::onResultsChanged;

    private void onResultsChanged(RealmResults<ConnectionsCountStore> connectionsCountStores) {
        // Only the first row is read. When there are no rows, the subtext stays as it was.
        if (!connectionsCountStores.isEmpty()){
            ConnectionsCountStore countStore= connectionsCountStores.first();
            if(countStore != null) {
                updateSubText(countStore.getTotalOtherCount());
            }
        }
    }

    private void updateSubText(final int totalOtherCount) {
        // getString inserts the count into the format string.
        zeroStateLayout.setSubText(getString(R.string.inbox_sub_preferred_zero_subtext, totalOtherCount));
    }

    public PreferredZeroStateFragment() {
    }

    public static PreferredZeroStateFragment newInstance() {
        return new PreferredZeroStateFragment();
    }

    @Override
    public void onCtaClicked(View view) {
        EventBus.getDefault().post(new ShowOtherTabEvent());
        PageViewTracker.trackUserAction("_MESSAGES_FILTEREDINBOX_ZEROSTATE_CTATAPPED");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Each getDefaultInstance call must be matched by a close. That close happens in onDetach(),
        // together with removing the listener.
        realm = Realm.getDefaultInstance();
        // The asynchronous query returns at once. Rows are loaded later and reported through
        // resultsListener.
        results = realm.where(ConnectionsCountStore.class).findAllAsync();
        results.addChangeListener(resultsListener);
    }

    @Override
    public void onDetach() {
        // Listeners are removed before close because the results belong to this Realm instance.
        results.removeAllChangeListeners();
        realm.close();

        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_preferred_zero_state, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ConnectionsCountStore connectionsCountStore = realm.where(ConnectionsCountStore.class)
                .findFirst();
        // A missing row counts as 0. For example, with no store saved yet the subtext shows 0
        // until the listener reports a row.
        int totalOtherCount = (connectionsCountStore == null) ? 0 : connectionsCountStore.getTotalOtherCount();
        zeroStateLayout.setCtaClickListener(this);
        zeroStateLayout.setSubText(getString(R.string.inbox_sub_preferred_zero_subtext, totalOtherCount));
        PageViewTracker.trackInformation("_MESSAGES_FILTEREDINBOX_ZEROSTATE_VIEWED");
    }
}
