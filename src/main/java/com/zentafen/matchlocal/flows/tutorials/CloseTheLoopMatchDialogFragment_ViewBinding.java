/*
 * Connects the match dialog's views and click handlers to an inflated root, and releases them
 * again. The constructor looks up each id under the root, casts it to the field's type and stores
 * it on the fragment. It then installs debouncing listeners that forward message and not-now taps
 * to the fragment's handlers. The binding keeps its own references to both clickable views so that
 * unbind can detach their listeners.
 */
package com.zentafen.matchlocal.flows.tutorials;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentafen.matchlocal.widget.CircleImageView;
import com.matchlatam.ourtimeapp.R;

public class CloseTheLoopMatchDialogFragment_ViewBinding implements Unbinder {
  private CloseTheLoopMatchDialogFragment target;

  private View messageButtonView;

  private View notNowButtonView;

  public CloseTheLoopMatchDialogFragment_ViewBinding(final CloseTheLoopMatchDialogFragment target,
                                                View source) {
    this.target = target;

    target.mCloseTheLoopMatchLayout = Utils.findRequiredViewAsType(source, R.id.close_the_loop_match_layout, "field 'mCloseTheLoopMatchLayout'", ViewGroup.class);
    target.mCloseTheLoopMatchText2 = Utils.findRequiredViewAsType(source, R.id.close_the_loop_match_text_2, "field 'mCloseTheLoopMatchText2'", TextView.class);
    View view;
    // findRequiredView throws when the id is absent from the layout, and the description string
    // names the field and method the lookup was for.
    view = Utils.findRequiredView(source, R.id.close_the_loop_match_message, "field 'mCloseTheLoopMatchMessage' and method 'onCloseTheLoopMatchMessageClicked'");
    target.mCloseTheLoopMatchMessage = Utils.castView(view, R.id.close_the_loop_match_message, "field 'mCloseTheLoopMatchMessage'", Button.class);
    messageButtonView = view;
    // The listener ignores a further click until the main thread has run the reset that the first
    // click queued, so a quick double tap calls the handler once.
    messageButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCloseTheLoopMatchMessageClicked();
      }
    });
    target.mCloseTheLoopMatchMe = Utils.findRequiredViewAsType(source, R.id.close_the_loop_match_me, "field 'mCloseTheLoopMatchMe'", CircleImageView.class);
    target.mCloseTheLoopMatchHer = Utils.findRequiredViewAsType(source, R.id.close_the_loop_match_her, "field 'mCloseTheLoopMatchHer'", CircleImageView.class);
    // The not-now button has no field on the fragment, so this binding holds the only reference,
    // which unbind needs to clear the listener.
    view = Utils.findRequiredView(source, R.id.close_the_loop_match_not_now, "method 'onCloseTheLoopMatchNotNowClicked'");
    notNowButtonView = view;
    notNowButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCloseTheLoopMatchNotNowClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CloseTheLoopMatchDialogFragment target = this.target;
    // A second unbind throws instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCloseTheLoopMatchLayout = null;
    target.mCloseTheLoopMatchText2 = null;
    target.mCloseTheLoopMatchMessage = null;
    target.mCloseTheLoopMatchMe = null;
    target.mCloseTheLoopMatchHer = null;

    messageButtonView.setOnClickListener(null);
    messageButtonView = null;
    notNowButtonView.setOnClickListener(null);
    notNowButtonView = null;
  }
}
