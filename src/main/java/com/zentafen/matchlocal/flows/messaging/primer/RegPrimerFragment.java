/*
 * Shows a zero-state screen whose title reports a count of messages and whose call-to-action opens
 * the subscription screen. The count starts from the "COUNT" argument set by newInstance and is
 * shown once the view exists. On every resume it is recomputed from the first stored
 * connections-count record and the title is redrawn. Because onResume runs after onViewCreated,
 * the stored value replaces the argument value whenever the screen becomes visible.
 */
package com.zentafen.matchlocal.flows.messaging.primer;

import android.content.Intent;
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
import com.zentafen.matchlocal.flows.subscription.SubscriptionActivity;
import com.matchlatam.ourtimeapp.R;

import io.realm.Realm;

public class RegPrimerFragment extends Fragment implements ZeroStateLayout.CtaClickListener {

    @BindView(R.id.zeroStateLayout)
    ZeroStateLayout zeroStateLayout;
    private int unreadMessageCount;


    /**
     * Build the fragment through this factory, because onCreate reads the "COUNT" argument and a
     * fragment created without arguments would fail there.
     */
    public static RegPrimerFragment newInstance(int numUnreadMessages) {
        Bundle args = new Bundle();
        args.putInt("COUNT", numUnreadMessages);
        RegPrimerFragment fragment = new RegPrimerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unreadMessageCount = getArguments().getInt("COUNT");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reg_primer, container, false);
        ButterKnife.bind(this, view);
        return view;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        zeroStateLayout.setCtaClickListener(this);
        // The count both picks the plural form and fills the placeholder, so the title text
        // matches the number shown.
        zeroStateLayout.setTitleText(getResources().getQuantityString(R.plurals.inbox_reg_primer_zero_title, unreadMessageCount, unreadMessageCount));
    }

    @Override
    public void onResume() {
        super.onResume();
        Realm realm = Realm.getDefaultInstance();
        // Reads only the first record, and a missing record yields 0 below.
        ConnectionsCountStore store = realm.where(ConnectionsCountStore.class).findFirst();
        // total messages count minus the free ones
        unreadMessageCount = (store == null) ? 0 : store.getTotalMessagesCount() - store.getTotalFreeCount();
        // The Realm instance is closed once the count is read, before the view is touched, so it
        // is not held between resumes.
        realm.close();
        zeroStateLayout.setTitleText(getResources().getQuantityString(R.plurals.inbox_reg_primer_zero_title, unreadMessageCount, unreadMessageCount));
    }

    @Override
    public void onCtaClicked(View view) {
        // The click is tracked before the activity starts.
        PageViewTracker.trackUserAction("_Messaging_RegPrimer_SubscribeClicked");
        startActivity(new Intent(getActivity(), SubscriptionActivity.class));
    }
}
