/*
 * Renders what a profile's owner is looking for as icon-and-text rows: five always-visible rows
 * plus a collapsible rest. setProfile derives the entries from a UserProfile, while
 * setProfileWithPreferences takes entries already built and picks its title from the profile type
 * and details. Both methods rebuild the two row lists from scratch and share
 * withNoPreferencesPrefix for entries with code 2000. No expanded flag is kept, so the extended
 * list's visibility comes from the layout or the last toggle.
 */
package com.zentafen.matchlocal.flows.profile;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.ImageViewCompat;

import com.zentafen.android.designlib.icons.ProfileIconBackground;
import com.zentafen.android.designlib.icons.ProfileIcons;
import com.zentafen.android.networklib.model.UserDetails;
import com.zentafen.android.networklib.model.UserProfile;
import com.zentafen.android.networklib.util.ProfileSummaries;
import com.zentafen.android.networklib.util.ResponseEntry;
import com.zentafen.matchlocal.analytics.BoldText;
import com.zentafen.matchlocal.logging.AppLogger;
import com.matchlatam.ourtimeapp.R;

import java.util.ArrayList;

public class ProfileAboutMyDateView extends LinearLayout {

    public static final String TAG = ProfileAboutMyDateView.class.getSimpleName();

    private View containerView;
    private TextView titleView;
    private LinearLayout shortList;
    private LinearLayout extendedList;


    public ProfileAboutMyDateView(Context context) {
        super(context);
        setupLayout(context);
    }

    public ProfileAboutMyDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupLayout(context);
    }

    public ProfileAboutMyDateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupLayout(context);
    }

    private void setupLayout(Context context) {
        View v = View.inflate(context, R.layout.profile_about_my_date_view, this);
        titleView = (TextView) v.findViewById(R.id.about_my_date_title);
        containerView = v.findViewById(R.id.aboutMyDateContainer);
        // Looked up on this view rather than on v, which finds the same children because inflating
        // into this view returns this view.
        shortList = (LinearLayout) findViewById(R.id.aboutMyDateShortList);
        extendedList = (LinearLayout) findViewById(R.id.aboutMyDateExtendedList);
    }

    /**
     * A null profile, or no seeking entries, returns without touching the views.
     */
    public void setProfile(Context context, UserProfile profile) {
        if (profile == null) {
            AppLogger.logDebug(TAG, "setProfile ---> No profile");
            return;
        }

        ArrayList<ResponseEntry> profileItems = ProfileSummaries.buildSeekingItems(profile, context);
        if (!profileItems.isEmpty()) {
            AppLogger.logDebug(TAG, "setProfile ---> About My Date");

            // Only exactly "Male" gives the "he" title; anything else, null included, gives the
            // "she" title.
            if ("Male".equals(profile.getGender())) {
                titleView.setText(context.getString(R.string.who_he_is_looking_for));
            } else {
                titleView.setText(context.getString(R.string.who_she_is_looking_for));
            }

            containerView.setVisibility(View.VISIBLE);
            shortList.removeAllViews();
            extendedList.removeAllViews();

            for (int i = 0; i < profileItems.size(); i++) {
                ResponseEntry entry = profileItems.get(i);
                View view = inflate(context, R.layout.profile_row_view, null);

                AppCompatImageView keyImage =  view.findViewById(R.id.profile_row_key);
                TextView valueView = view.findViewById(R.id.profile_row_value);

                // The icon is chosen from the entry code. Flagged entries get a blue tint here,
                // while setProfileWithPreferences uses a highlight background with a white tint
                // instead.
                keyImage.setImageResource(ProfileIcons.iconForCode(entry.getCode()));
                if(entry.getFlag()) {
                    ImageViewCompat.setImageTintList(keyImage, getResources().getColorStateList(R.color.style_guide_blue));
                }

                // entries with code 2000 get the bold "no preferences" prefix
                if (entry.getCode() == 2000) {
                    valueView.setText(withNoPreferencesPrefix(entry.getText()));
                } else {
                    valueView.setText(entry.getText());
                }

                // Indices 0 to 4 go to shortList; for example, 7 entries leave entries 5 and 6 in
                // extendedList.
                if (i < 5) {
                    shortList.addView(view);
                } else {
                    extendedList.addView(view);
                }
            }



            TextView moreButton = (TextView) findViewById(R.id.tvMore);

            // More than five entries means extendedList has rows, so the toggle is shown.
            if (profileItems.size() > 5) {
                moreButton.setVisibility(View.VISIBLE);
                // The toggle listener is set on this whole view, so a tap anywhere on it flips the
                // extended list; each new call replaces the previous listener.
                setOnClickListener(v -> {
                    if (extendedList.getVisibility() == View.VISIBLE) {
                        extendedList.setVisibility(View.GONE);
                        moreButton.setText(ProfileAboutMyDateView.this.getResources().getString(R.string.view_more));
                    } else {
                        extendedList.setVisibility(View.VISIBLE);
                        moreButton.setText(ProfileAboutMyDateView.this.getResources().getString(R.string.view_less));
                    }
                });

            } else {
                moreButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * seekingItems must not be null, and an empty list leaves the views untouched. userDetails is
     * read only when profileType is not MY_PROFILE.
     */
    public void setProfileWithPreferences(Context context, UserDetails userDetails, BaseProfileView.ProfileType profileType, ArrayList<ResponseEntry> seekingItems) {
        if (!seekingItems.isEmpty()) {
            AppLogger.logDebug(TAG, "setProfile ---> About My Date");

            String title = buildTitle(userDetails, profileType);
            titleView.setText(title);
            containerView.setVisibility(View.VISIBLE);
            shortList.removeAllViews();
            extendedList.removeAllViews();

            for (int i = 0; i < seekingItems.size(); i++) {
                ResponseEntry entry = seekingItems.get(i);
                View view = inflate(context, R.layout.profile_row_view, null);

                AppCompatImageView keyImage =  view.findViewById(R.id.profile_row_key);
                TextView valueView = view.findViewById(R.id.profile_row_value);

                keyImage.setImageResource(ProfileIcons.iconForCode(entry.getCode()));
                if(entry.getFlag()) {
                    // Flagged icons get the highlight background drawable and a white tint, in
                    // place of the blue tint used by setProfile.
                    keyImage.setBackground(context.getDrawable(ProfileIconBackground.getHighlightedBackground()));
                    ImageViewCompat.setImageTintList(keyImage, getResources().getColorStateList(R.color.style_guide_white));
                }

                if (entry.getCode() == 2000) {
                    valueView.setText(withNoPreferencesPrefix(entry.getText()));
                } else {
                    valueView.setText(entry.getText());
                }

                if (i < 5) {
                    shortList.addView(view);
                } else {
                    extendedList.addView(view);
                }
            }



            TextView moreButton = (TextView) findViewById(R.id.tvMore);

            // Same five-row split as setProfile: six or more entries show the toggle, fewer hide
            // it.
            if (seekingItems.size() > 5) {
                moreButton.setVisibility(View.VISIBLE);
                setOnClickListener(v -> {
                    if (extendedList.getVisibility() == View.VISIBLE) {
                        extendedList.setVisibility(View.GONE);
                        moreButton.setText(ProfileAboutMyDateView.this.getResources().getString(R.string.view_more));
                    } else {
                        extendedList.setVisibility(View.VISIBLE);
                        moreButton.setText(ProfileAboutMyDateView.this.getResources().getString(R.string.view_less));
                    }
                });

            } else {
                moreButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * MY_PROFILE gives the first-person label. Any other type gets the him label when
     * ProfileSummaries.isVerified returns true and the her label otherwise.
     */
    private String buildTitle(UserDetails userDetails, BaseProfileView.ProfileType profileType) {
        int stringResource;
        if(profileType == BaseProfileView.ProfileType.MY_PROFILE) {
            stringResource = R.string.about_my_date_label_me;
        } else {
            if(ProfileSummaries.isVerified(userDetails)) {
                stringResource = R.string.about_my_date_label_him;
            } else {
                stringResource = R.string.about_my_date_label_her;
            }
        }
        return getContext().getString(stringResource);
    }

    /**
     * The bold no-preferences label is built first and the value is appended after it, so the
     * label always comes before the entry text.
     */
    private SpannableStringBuilder withNoPreferencesPrefix(CharSequence value) {
        SpannableStringBuilder noPreferenceLabel = BoldText.createBoldText(getResources().getString(R.string.no_preferences));
        noPreferenceLabel.append(value);
        return noPreferenceLabel;
    }
}
