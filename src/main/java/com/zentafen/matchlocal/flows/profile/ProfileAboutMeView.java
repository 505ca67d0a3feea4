/*
 * Shows a profile's attribute rows, each an icon plus text, under a title that reads as about me,
 * about him or about her. setProfile builds entries from the profile and rebuilds both row
 * containers. The first five rows go to an always-shown list and the rest to an extended list that
 * a more/less button toggles. The expanded field, set through setProfileExpanded, decides whether
 * the extended list starts open on the next fill.
 */
package com.zentafen.matchlocal.flows.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.ImageViewCompat;

import com.zentafen.android.designlib.icons.ProfileIcons;
import com.zentafen.android.networklib.model.UserProfile;
import com.zentafen.android.networklib.util.ProfileSummaries;
import com.zentafen.android.networklib.util.ResponseEntry;
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper;
import com.zentafen.matchlocal.logging.AppLogger;
import com.matchlatam.ourtimeapp.R;

import java.util.ArrayList;

public class ProfileAboutMeView extends LinearLayout {

    public static final String TAG = ProfileAboutMeView.class.getSimpleName();

    private View containerView;
    private TextView titleView;
    private LinearLayout shortList;
    private LinearLayout extendedList;
    /**
     * Starting state for the extended list; it is read only when more than five rows exist.
     */
    private boolean expanded = false;

    public ProfileAboutMeView(Context context) {
        super(context);
        setupLayout(context);
    }

    public ProfileAboutMeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupLayout(context);
    }

    public ProfileAboutMeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupLayout(context);
    }

    private void setupLayout(Context context) {
        // Inflates into this view itself, so lookups on v find this layout's children.
        View v = View.inflate(context, R.layout.profile_about_me_view, this);
        titleView = (TextView) v.findViewById(R.id.about_me_title);
        shortList = (LinearLayout) v.findViewById(R.id.aboutMeShortList);
        extendedList = (LinearLayout) v.findViewById(R.id.aboutMeExtendedList);
        containerView = v.findViewById(R.id.aboutMeContainer);
    }

    public void setProfileExpanded(Context context, UserProfile profile, boolean expanded) {
        this.expanded = expanded;
        setProfile(context, profile);
    }

    /**
     * A null profile or an empty item list returns early and leaves the views as they were; the
     * container is made visible only when there is at least one item.
     */
    public void setProfile(Context context, UserProfile profile) {
        if (profile == null) {
            AppLogger.logDebug(TAG, "setProfile ---> No profile");
            return;
        }

        ArrayList<ResponseEntry> profileItems = ProfileSummaries.buildProfileItems(profile, context);

        if (!profileItems.isEmpty()) {
            AppLogger.logDebug(TAG, "setProfile ---> About Me");

            // Your own profile gets the first-person title. For others the title is chosen by
            // gender, and any value other than exactly "Male", null included, gives the female
            // title.
            boolean thisOwnProfile = profile.getUserId() == CurrentUserHelper.getUserId();

            if (thisOwnProfile) {
                titleView.setText(context.getString(R.string.about_me));
            } else {
                    if ("Male"
                            .equals(profile.getGender())) {
                        titleView.setText(context.getString(R.string.about_him));
                    } else {
                        titleView.setText(context.getString(R.string.about_her));
                    }

            }

            containerView.setVisibility(View.VISIBLE);
            // Both lists are cleared first so that a repeated setProfile replaces the rows instead
            // of appending to them.
            shortList.removeAllViews();
            extendedList.removeAllViews();

            for (int i = 0; i < profileItems.size(); i++) {
                ResponseEntry entry = profileItems.get(i);
                // Inflated without a parent; the addView calls below attach it.
                View view = inflate(context, R.layout.profile_row_view, null);

                AppCompatImageView keyImage = view.findViewById(R.id.profile_row_key);
                TextView valueView = view.findViewById(R.id.profile_row_value);

                keyImage.setImageResource(ProfileIcons.iconForCode(entry.getCode()));
                // Flagged entries get a blue icon tint. Rows are freshly inflated each time, so
                // unflagged rows keep the layout's default tint.
                if(entry.getFlag()) {
                    ImageViewCompat.setImageTintList(keyImage, getResources().getColorStateList(R.color.style_guide_blue));
                }
                valueView.setText(entry.getText());

                // Example: 8 items put indices 0 to 4 in shortList and indices 5 to 7 in
                // extendedList.
                if (i < 5) {
                    shortList.addView(view);
                } else {
                    extendedList.addView(view);
                }
            }



            TextView moreButton = (TextView) findViewById(R.id.tvMore);

            // With exactly five items, extendedList stays empty and the button is hidden.
            if (profileItems.size() > 5) {
                moreButton.setVisibility(View.VISIBLE);
                // The starting visibility and label come from expanded. After that, the listener
                // flips both on each tap based on the list's current visibility, not on the field.
                extendedList.setVisibility(expanded ? View.VISIBLE : View.GONE);
                moreButton.setText(getResources().getString(expanded ? R.string.view_less : R.string.view_more));
                moreButton.setOnClickListener(v -> {
                    if (extendedList.getVisibility() == View.VISIBLE) {
                        extendedList.setVisibility(View.GONE);
                        moreButton.setText(ProfileAboutMeView.this.getResources().getString(R.string.view_more));
                    } else {
                        extendedList.setVisibility(View.VISIBLE);
                        moreButton.setText(ProfileAboutMeView.this.getResources().getString(R.string.view_less));
                    }
                });

            } else {
                moreButton.setVisibility(View.GONE);
            }
        }
    }
}
