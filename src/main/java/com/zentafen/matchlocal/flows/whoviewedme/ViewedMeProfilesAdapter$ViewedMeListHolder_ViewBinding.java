/*
 * Binds the who-viewed-me row holder's views with ButterKnife. The constructor looks up each
 * required child of source by id and assigns it to the matching holder field. findRequiredView
 * fails at once if a view is missing. The overflow icon gets a debounced click listener that
 * forwards to onOverFlowIconClicked. The icon is kept so unbind can detach that listener. unbind
 * clears the fields and the listener, and may be called only once.
 */
package com.zentafen.matchlocal.flows.whoviewedme;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentafen.matchlocal.flows.profile.OnlineStatusImageView;
import com.matchlatam.ourtimeapp.R;

public class ViewedMeProfilesAdapter$ViewedMeListHolder_ViewBinding implements Unbinder {
    private ViewedMeProfilesAdapter.ViewedMeListHolder target;

    private View overflowIcon;

    /**
     * Reached through ButterKnife.bind(this, view) in the holder's constructor.
     */
    public ViewedMeProfilesAdapter$ViewedMeListHolder_ViewBinding(final ViewedMeProfilesAdapter.ViewedMeListHolder target, View source) {
        this.target = target;

        View view;
        target.mAgeLocation = 
                Utils.findRequiredViewAsType(source, R.id.age_location, "field 'mAgeLocation'", TextView.class);
        target.mMessageDate = 
                Utils.findRequiredViewAsType(source, R.id.date, "field 'mMessageDate'", TextView.class);
        target.mHandle = 
                Utils.findRequiredViewAsType(source, R.id.handle, "field 'mHandle'", TextView.class);
        target.mProfileImage = 
                Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'mProfileImage'", ImageView.class);
        target.mOnlineStatusIndicator = 
                Utils.findRequiredViewAsType(source, R.id.online_status_indicator, "field 'mOnlineStatusIndicator'", OnlineStatusImageView.class);
        target.mIsNewIndicator = 
                Utils.findRequiredViewAsType(source, R.id.is_new, "field 'mIsNewIndicator'", ImageView.class);
        // The description string names the handler method, and it appears in the exception if the
        // view is missing.
        view = Utils.findRequiredView(source, R.id.overflow_icon, "method 'onOverFlowIconClicked'");
        this.overflowIcon = view;
        // DebouncingOnClickListener ignores a click that follows too quickly after the previous
        // one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOverFlowIconClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ViewedMeProfilesAdapter.ViewedMeListHolder target = this.target;
        // Clearing target first makes a second unbind fail here instead of nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAgeLocation = null;
        target.mMessageDate = null;
        target.mHandle = null;
        target.mProfileImage = null;
        target.mOnlineStatusIndicator = null;
        target.mIsNewIndicator = null;

        // Detaching the listener drops its reference to target.
        overflowIcon.setOnClickListener(null);
        this.overflowIcon = null;
    }
}
