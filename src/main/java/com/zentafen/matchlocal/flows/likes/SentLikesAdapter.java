/*
 * Lists sent-likes records from NotiLikesStore through the base likes adapter. The Realm query
 * runs in the constructor and runs again on every reload, which then tells the list its data
 * changed. Item lookup and count treat null results as having no rows.
 */
package com.zentafen.matchlocal.flows.likes;

import android.content.Context;

import com.zentafen.android.networklib.model.MemberSummary;
import com.zentafen.android.networklib.model.NotiLikesSentList;
import com.zentafen.matchlocal.abtest.provider.NotiLikesStore;

import io.realm.Realm;
import io.realm.RealmResults;

public class SentLikesAdapter extends BaseLikesAdapter {

    private static final String TAG = "e";
    private RealmResults<NotiLikesSentList> sentLikes;

    public SentLikesAdapter(Context context, Realm realm) {
        super(context, realm);
        sentLikes = NotiLikesStore.getLikesSent(getRealm());

    }

    @Override
    public void reload() {
        sentLikes = NotiLikesStore.getLikesSent(getRealm());
        notifyDataSetChanged();
    }

    @Override
    MemberSummary getItem(int position) {
        // A position outside the results returns null; for example, size 2 and position 5 gives
        // null.
        if (sentLikes == null || sentLikes.size() <= position) {
            return null;
        }
        return sentLikes.get(position);
    }

    @Override
    public int getItemCount() {
        return sentLikes == null ? 0 : sentLikes.size();
    }
}
