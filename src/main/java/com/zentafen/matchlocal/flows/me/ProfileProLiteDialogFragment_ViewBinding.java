/*
 * Binds the dialog's title, description, action button, background and dialog body from a source
 * view into the fragment. It also routes debounced taps on the button, background and body to the
 * fragment's three handlers. The constructor binds everything once. unbind then nulls the fields,
 * detaches the listeners and, like the dashboard binding, throws on a second call.
 */
package com.zentafen.matchlocal.flows.me;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.matchlatam.ourtimeapp.R;

public class ProfileProLiteDialogFragment_ViewBinding implements Unbinder {
  private ProfileProLiteDialogFragment target;

  private View actionButtonView;

  private View backgroundView;

  private View dialogView;

  public ProfileProLiteDialogFragment_ViewBinding(final ProfileProLiteDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // The action button is looked up once; the same view is used both for the Button cast and for
    // the listener that runs the callback and then dismisses.
    view = Utils.findRequiredView(source, R.id.action_button, "field 'mActionButton' and method 'onActionButtonClicked'");
    target.mActionButton = Utils.castView(view, R.id.action_button, "field 'mActionButton'", Button.class);
    actionButtonView = view;
    actionButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override()
      public void doClick(View view) {
        target.onActionButtonClicked();
      }
    });
    // The title id comes from butterknife.R rather than the app's R. The layout's title view must
    // carry that id, or this required lookup fails.
    target.mTitle = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'mTitle'", TextView.class);
    target.mDescription = Utils.findRequiredViewAsType(source, R.id.description, "field 'mDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.background_view, "field 'mBackground' and method 'onBackgroundClicked'");
    target.mBackground = view;
    backgroundView = view;
    backgroundView.setOnClickListener(new DebouncingOnClickListener() {
      @Override()
      public void doClick(View view) {
        target.onBackgroundClicked();
      }
    });
    // Attaching a listener to the dialog body, even one whose handler does nothing, makes taps on
    // the body stop there instead of closing the dialog.
    view = Utils.findRequiredView(source, R.id.dialog_view, "field 'mDialogView' and method 'onDialogBackgroundClicked'");
    target.mDialogView = view;
    dialogView = view;
    dialogView.setOnClickListener(new DebouncingOnClickListener() {
      @Override()
      public void doClick(View view) {
        target.onDialogBackgroundClicked();
      }
    });
  }

  /**
   * Clears the five fields first, then detaches the three listeners so that a late tap cannot
   * reach a fragment whose fields are null.
   */
  @Override
  public void unbind() {
    ProfileProLiteDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mActionButton = null;
    target.mTitle = null;
    target.mDescription = null;
    target.mBackground = null;
    target.mDialogView = null;
    actionButtonView.setOnClickListener(null);
    actionButtonView = null;
    backgroundView.setOnClickListener(null);
    backgroundView = null;
    dialogView.setOnClickListener(null);
    dialogView = null;
  }
}
