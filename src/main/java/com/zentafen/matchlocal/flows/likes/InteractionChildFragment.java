package com.zentafen.matchlocal.flows.likes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zentafen.matchlocal.abtest.provider.NotiLikesStore;
import com.matchlatam.ourtimeapp.R;

import java.util.List;

/**
 * <p>Tab fragment that loads the received or sent likes and falls back to the stored copy
 * when the request fails.</p>
 */
public class InteractionChildFragment extends BaseInteractionFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateView(inflater, container, R.layout.fragment_interaction_child);
    }

    @Override
    public void onFragmentReady() {
        super.onFragmentReady();

        offset = 0;
        loadInteractions(offset, 50);
    }

    /**
     * Loading starts here, after super.b has read interactionType.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        onFragmentReady();
    }

    @Override
    protected void onFetchFinished(int mask, boolean success) {
        // Success is handled by handleResponse. Only a failed request falls through to the stored
        // copy.
        if (success) {
            return;
        }

        boolean received = interactionType == 2;
        List arrayList  = received ?
                NotiLikesStore.getLikesReceived(getRealm()) :
                NotiLikesStore.getLikesSent(getRealm());

        // Shows the stored copy of the data since the request failed
        onInteractionsLoaded(arrayList, received);
    }

    @Override
    protected int getNotificationType() {
        // Differs from FragmentInteractionList's 102, so that fragment's paging responses never
        // reach this one.
        return 101;
    }

}
