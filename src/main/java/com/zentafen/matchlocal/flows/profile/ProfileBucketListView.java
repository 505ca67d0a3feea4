/*
 * Shows a profile's bucket list as title-and-answer rows. The first two rows are always shown; the
 * rest go into an extended list that a tap on this view opens or closes. setProfile builds the
 * pairs with BucketListDataUtils, clears both lists and refills them, and each toggle tap also
 * records a user action.
 */
package com.zentafen.matchlocal.flows.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentafen.android.networklib.model.UserProfile;
import com.zentafen.android.networklib.util.TextPair;
import com.zentafen.matchlocal.analytics.PageViewTracker;
import com.zentafen.matchlocal.flows.bucketlist.BucketListDataUtils;
import com.zentafen.matchlocal.logging.AppLogger;
import com.matchlatam.ourtimeapp.R;

import java.util.ArrayList;

public class ProfileBucketListView extends LinearLayout {

    public static final String TAG = ProfileBucketListView.class.getSimpleName();

    private View containerView;
    private LinearLayout shortList;
    private LinearLayout extendedList;

    public ProfileBucketListView(Context context) {
        super(context);
        setupLayout(context);
    }

    public ProfileBucketListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupLayout(context);
    }

    public ProfileBucketListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupLayout(context);
    }

    private void setupLayout(Context context) {
        View v = View.inflate(context, R.layout.profile_bucket_list_view, this);
        shortList = (LinearLayout) v.findViewById(R.id.bucket_list_short_list);
        extendedList = (LinearLayout) v.findViewById(R.id.bucket_list_extended_list);
        containerView = v.findViewById(R.id.bucket_list_container);
    }

    public void setProfile(Context context, UserProfile profile) {
        // A null profile is logged at info level and leaves the view unchanged, as does an empty
        // section list.
        if (profile == null) {
            AppLogger.logInfo(TAG, "setProfile ---> No profile");
            return;
        }

        ArrayList<TextPair> profileItems = BucketListDataUtils.INSTANCE.buildBucketListSections(profile);
        if (!profileItems.isEmpty()) {
            AppLogger.logDebug(TAG, "setProfile ---> Bucket List");

            containerView.setVisibility(View.VISIBLE);
            // Clearing first lets repeated setProfile calls replace the rows instead of adding
            // duplicates.
            shortList.removeAllViews();
            extendedList.removeAllViews();

            for (int i = 0; i < profileItems.size(); i++) {
                TextPair pair = profileItems.get(i);
                View view = inflate(context, R.layout.profile_bucket_list_row_view, null);

                TextView name = (TextView) view.findViewById(R.id.bucket_list_row_title);
                TextView answer = (TextView) view.findViewById(R.id.bucket_list_row_text);

                // first becomes the row title and second the answer text.
                name.setText(pair.getFirst());
                answer.setText(pair.getSecond());

                // Only two rows stay visible here, against five in the other profile sections; for
                // example, 5 pairs put indices 2 to 4 in extendedList.
                if (i < 2) {
                    shortList.addView(view);
                } else {
                    extendedList.addView(view);
                }
            }

            TextView moreButton = (TextView) findViewById(R.id.tvMore);

            // Three or more pairs show the more button; with two or fewer, extendedList stays
            // empty and the button is hidden.
            if (profileItems.size() > 2) {
                moreButton.setVisibility(View.VISIBLE);
                // The listener is set on this whole view, so any tap on it toggles, and each
                // qualifying setProfile call replaces the previous listener.
                setOnClickListener(v -> {
                    // Tracked on every tap, both when opening and when closing.
                    PageViewTracker.trackUserAction("_BLFonProfile_clicked");
                    if (extendedList.getVisibility() == View.VISIBLE) {
                        extendedList.setVisibility(View.GONE);
                        moreButton.setText(ProfileBucketListView.this.getResources().getString(R.string.view_more));
                    } else {
                        extendedList.setVisibility(View.VISIBLE);
                        moreButton.setText(ProfileBucketListView.this.getResources().getString(R.string.view_less));
                    }
                });

            } else {
                moreButton.setVisibility(View.GONE);
            }
        }
    }
}
