package com.zentafen.matchlocal.flows.messaging.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.matchlatam.ourtimeapp.R;

/**
 * Throws during holder creation if the coaching layout lacks userImage, handle, latestMessage or
 * overflow_icon.
 */
public class ConversationsListAdapter$CoachingViewHolder_ViewBinding extends ConversationsListAdapter$BaseViewHolder_ViewBinding {
    private ConversationsListAdapter.CoachingViewHolder target;
    private View overflowIconView;

    public ConversationsListAdapter$CoachingViewHolder_ViewBinding(final ConversationsListAdapter.CoachingViewHolder coachingViewHolder, View view) {
        super(coachingViewHolder, view);
        this.target = coachingViewHolder;
        // Each view must exist with the stated type. If not, the exception names the field that
        // failed.
        coachingViewHolder.userImage = Utils.findRequiredViewAsType(view, R.id.userImage, "field 'userImage'", ImageView.class);
        coachingViewHolder.handle = Utils.findRequiredViewAsType(view, R.id.handle, "field 'handle'", TextView.class);
        coachingViewHolder.latestMessage = Utils.findRequiredViewAsType(view, R.id.latestMessage, "field 'latestMessage'", AppCompatTextView.class);
        View findRequiredView = Utils.findRequiredView(view, R.id.overflow_icon, "method 'onOverFlowIconClicked'");
        this.overflowIconView = findRequiredView;
        // The debounced listener ignores taps that arrive too soon after a handled one, so a quick
        // double tap opens one popup.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                coachingViewHolder.onOverFlowIconClicked(view);
            }
        });
    }

  @Override
  public void unbind() {
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;
    overflowIconView.setOnClickListener(null);
    overflowIconView = null;
    super.unbind();
  }
}
