/*
 * Builds a queue of other profiles to page through after opening one profile, then launches the
 * profile screen with it. Entry point 2 collects received likes not yet answered, and entry point
 * 4 collects viewed-me profiles that can still be liked; both are read from the default Realm. Any
 * other entry point gives an empty queue. The queue is rotated so that profiles listed after
 * userId come first, and the launch passes entryPointLocation as the status only when
 * closeTheLoopMode is set, otherwise 0.
 */
package com.zentafen.matchlocal.analytics;

import android.content.Context;

import com.zentafen.android.networklib.model.NotiLikesReceivedList;
import com.zentafen.android.networklib.model.viewedme.ViewedMeProfile;
import com.zentafen.matchlocal.abtest.provider.NotiLikesStore;
import com.zentafen.matchlocal.flows.onlinestatus.OnlineStatus;
import com.zentafen.matchlocal.flows.profile.ProfileG4Activity;
import com.zentafen.matchlocal.logging.AppLogger;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public final class CloseLoopLauncher {

    public static final String TAG = "e";

    private CloseLoopLauncher() {
    }
    public static void launchCloseLoopProfile(Context context, String userId, int entryPointLocation, boolean closeTheLoopMode, boolean canSendUserLike,
                                              String photoUrl, int age, String userName, String last_online, OnlineStatus onlineSource, String originatingPage) {

        ArrayList<String> closeTheLoopProfileUserList = new ArrayList<>();

        if (entryPointLocation == 2) {
            Realm realm = Realm.getDefaultInstance();

            List<NotiLikesReceivedList> currentDataSet = NotiLikesStore.getLikesReceived(realm);

            // Ids are copied into plain strings while the Realm is open, since managed Realm
            // objects cannot be read after close.
            for (NotiLikesReceivedList likesReceivedList : currentDataSet) {
                if (!likesReceivedList.isUserLikeSent()) {
                    closeTheLoopProfileUserList.add(likesReceivedList.getUserId());
                }
            }

            realm.close();
        } else if (entryPointLocation == 4) {
            Realm realm = Realm.getDefaultInstance();

            RealmResults<ViewedMeProfile> likesWhoAreOnlineTheyHaventSeen = realm.where(ViewedMeProfile.class).findAll();

            for (ViewedMeProfile mProfile : likesWhoAreOnlineTheyHaventSeen) {
                boolean isLikeSendEligible = mProfile.canSendUserLike();
                if (isLikeSendEligible) {
                    closeTheLoopProfileUserList.add(mProfile.getUserId());
                }
            }

            realm.close();

        } else {
            AppLogger.logInfo(TAG, "launchCloseLoopProfile - unknown closeTheLoopStatus");
        }

        ArrayList<String> prefixList = new ArrayList<>();
        ArrayList<String> postfixList = new ArrayList<>();

        boolean targetSeen = false;
        // Every match of userId is dropped. For example, a queue of [A, B, C, D] with userId C
        // gives prefix [A, B], postfix [D] and a final queue of [D, A, B]. If userId never
        // appears, targetSeen stays false and the queue keeps its original order.
        for (String current : closeTheLoopProfileUserList) {
            if (current.equals(userId)) {
                targetSeen = true;
                continue;
            }

            if (targetSeen) {
                postfixList.add(current);
            } else {
                prefixList.add(current);
            }
        }

        ArrayList<String> finalResult = new ArrayList<>();
        finalResult.addAll(postfixList);
        finalResult.addAll(prefixList);

        int closeTheLoopStatus = 0;
        if (closeTheLoopMode) {
            closeTheLoopStatus = entryPointLocation;
        } else {
            closeTheLoopStatus = 0;
        }

        ProfileG4Activity.launch(context, userId, closeTheLoopStatus, finalResult, canSendUserLike, photoUrl, age, userName, last_online, onlineSource, originatingPage);
    }
}
