/*
 * Shows a user profile's interests as a horizontal list under a heading chosen by the profile's
 * gender, and hides its container when there is no profile or the interests are empty. setProfile
 * builds the entries with ResponseFormatter from the interests and the shared interests, then
 * installs a new non-selectable ProfileInterestsAdapter. On legacy sites with the isRff argument
 * false, and on Latin America sites, item clicks either open the message thread with that profile
 * or show an InterestsDialog. The spacing decoration is added only on the first call that reaches
 * it, although setProfile may run many times.
 */
package com.zentafen.matchlocal.flows.profile;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentafen.android.networklib.model.UserProfile;
import com.zentafen.android.networklib.util.Interest;
import com.zentafen.android.networklib.util.ProfileSummaries;
import com.zentafen.android.networklib.util.ResponseFormatter;
import com.zentafen.android.networklib.util.SiteUtils;
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper;
import com.zentafen.matchlocal.analytics.PageViewTracker;
import com.zentafen.matchlocal.flows.messaging.conversation.ConversationItem;
import com.zentafen.matchlocal.flows.messaging.thread.MessagesActivity;
import com.zentafen.matchlocal.flows.profile.addon.FirstItemOffsetDecoration;
import com.zentafen.matchlocal.logging.AppLogger;
import com.matchlatam.ourtimeapp.R;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public class ProfileInterestsView extends LinearLayout {
    public static final String TAG = "ProfileInterestsView";
    private View interestsContainer;
    private TextView interestsDescription;
    private ArrayList<Interest> interests;
    /**
     * Read only by the click handling and set through setIsRff; the isRff argument to setProfile
     * does not change it.
     */
    private boolean isRff = false;
    private RecyclerView interestsRecyclerView;

    private UserProfile profile;
    /**
     * Survives repeated setProfile calls so the decoration is attached to the RecyclerView only
     * once.
     */
    private boolean decoratorAdded = false;

    public ProfileInterestsView(Context context) {
        super(context);
        setupLayout(context);
    }

    public ProfileInterestsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupLayout(context);
    }

    public ProfileInterestsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupLayout(context);
    }

    private void setupLayout(Context context) {
        // Inflating with this as the root attaches the layout inside this view; the lookups below
        // depend on its ids.
        View v = inflate(context, R.layout.profile_interests_view, this);
        interestsContainer = v.findViewById(R.id.interestsContainer);
        interestsDescription = (TextView) v.findViewById(R.id.interestsDescription);
        interestsRecyclerView = (RecyclerView) v.findViewById(R.id.interests_recyclerView);
    }

    public void setProfile(final Context context, UserProfile profile, final androidx.fragment.app.FragmentManager fragmentManager, boolean isRff) {
        // Returns before the profile field is assigned, so any earlier profile and adapter stay in
        // place behind the hidden container.
        if (profile == null) {
            interestsContainer.setVisibility(GONE);
            AppLogger.logDebug(TAG, "setProfile ---> No profile");
            return;
        }

        this.profile = profile;

        if (TextUtils.isEmpty(profile.getInterests())) {
            interestsContainer.setVisibility(GONE);
            AppLogger.logDebug(TAG, "setProfile ---> No interests");
            return;
        }

        interestsContainer.setVisibility(VISIBLE);
        // The LinkedHashSet keeps the builder's order and drops duplicates; it is copied to an
        // ArrayList because the adapter reads items by index.
        final LinkedHashSet interestLinkedHashSet =
                ResponseFormatter.buildEntrySet(context, profile.getInterests(), profile.getCommonInterests(), isRff);
        interests = new ArrayList<>(interestLinkedHashSet);
        if (ProfileSummaries.isMale(this.profile)) {
            interestsDescription.setText(R.string.his_interests);
        } else {
            interestsDescription.setText(R.string.her_interests);
        }

        interestsRecyclerView.setHasFixedSize(false);
        interestsRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        interestsRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // false means no selection marker; a tap still calls setSelectedPosition, but this has no
        // visible effect.
        ProfileInterestsAdapter adapter = new ProfileInterestsAdapter(context, interests, false);
        // Example: a Latin America site gets the listener even with isRff true, while a legacy
        // site with isRff true does not. Without the listener, a tap only updates the adapter's
        // selection.
        if ((SiteUtils.isLegacySite() && !isRff) || SiteUtils.isLatinAmerica()) {
            adapter.setListener(interest -> onInterestItemClicked(fragmentManager, interest));
        }
        interestsRecyclerView.setAdapter(adapter);

        // Each call replaces the adapter, but decorations belong to the RecyclerView, so adding
        // one every call would stack the offsets.
        if (!decoratorAdded) {
            decoratorAdded = true;
            interestsRecyclerView.addItemDecoration(new FirstItemOffsetDecoration(context.getResources().getDrawable(R.drawable.header_decorator)));
        }
    }

    private void onInterestItemClicked(androidx.fragment.app.FragmentManager fragmentManager, Interest interest) {
        PageViewTracker.trackUserAction("_ProfileScreen_InterestItemClicked");

        // Opens the conversation when the current user is subscribed and either side has emailed,
        // or when the isRff field is set and the other user has emailed, whatever the
        // subscription. Every other case shows the interests dialog.
        if ((CurrentUserHelper.getCurrentUser().isSubscribed() && (profile.isYouEmailedThem() || profile.isTheyEmailedYou() || profile.isHasEmailedYou()))
                || (isRff && (profile.isTheyEmailedYou() || profile.isHasEmailedYou()))) {
            MessagesActivity.start(getContext(), ConversationItem.fromProfile(profile));
        } else {
            InterestsDialog.newInstance(profile).show(fragmentManager, "InterestsMessageDialogWithFAB");
        }
    }

    /**
     * Affects only later item clicks and has no effect on the list already shown.
     */
    public void setIsRff(boolean isRff) {
        this.isRff = isRff;
    }
}
