/*
 * Lists received-likes records from NotiLikesStore through the base likes adapter. The Realm
 * results are fetched once in the constructor and swapped for a fresh query on each reload, which
 * then asks the list to redraw. Item lookup and item count both treat missing results as an empty
 * list.
 */
package com.zentafen.matchlocal.flows.likes;

import android.content.Context;

import com.zentafen.android.networklib.model.MemberSummary;
import com.zentafen.android.networklib.model.NotiLikesReceivedList;
import com.zentafen.matchlocal.abtest.provider.NotiLikesStore;

import io.realm.Realm;
import io.realm.RealmResults;

public class ReceivedLikesAdapter extends BaseLikesAdapter {

    private RealmResults<NotiLikesReceivedList> receivedLikes;

    public ReceivedLikesAdapter(Context context, Realm realm) {
        super(context, realm);
        receivedLikes = NotiLikesStore.getLikesReceived(getRealm());
    }

    @Override
    public void reload() {
        receivedLikes = NotiLikesStore.getLikesReceived(getRealm());
        notifyDataSetChanged();
    }

    @Override
    MemberSummary getItem(int position) {
        // Positions at or past the end return null instead of throwing; with 3 results, position 3
        // gives null.
        if (receivedLikes == null || receivedLikes.size() <= position) {
            return null;
        }
        return receivedLikes.get(position);
    }

    @Override
    public int getItemCount() {
        return receivedLikes == null ? 0 : receivedLikes.size();
    }
}
