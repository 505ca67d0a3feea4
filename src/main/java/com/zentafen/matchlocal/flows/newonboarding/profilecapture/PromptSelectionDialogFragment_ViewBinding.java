/*
 * Connects a PromptSelectionDialogFragment to its inflated layout with Butter Knife. The
 * constructor finds the list and the skip text and stores them on the fragment. It then attaches
 * debounced click listeners that forward skip, close and view-all taps to the fragment's handlers.
 * Each clicked view is also kept in a private field so that unbind can detach its listener later.
 * Binding happens once per layout, and unbind may run only once after that, because a second call
 * throws.
 */
package com.zentafen.matchlocal.flows.newonboarding.profilecapture;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.matchlatam.ourtimeapp.R;

public final class PromptSelectionDialogFragment_ViewBinding implements Unbinder {
  private PromptSelectionDialogFragment target;

  /**
   * These views received click listeners from this binding, and they are held only so that unbind
   * can clear those listeners.
   */
  private View viewAllView;

  private View closeButtonView;

  private View skipButtonView;

  public PromptSelectionDialogFragment_ViewBinding(final PromptSelectionDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the layout has no R.id.recyclerView or that view is not a
    // RecyclerView, so a broken layout fails at bind time.
    target.recyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.skip, "field 'skipButton' and method 'onSkipClick'");
    target.skipButton = butterknife.internal.Utils.castView(view, R.id.skip, "field 'skipButton'", TextView.class);
    skipButtonView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSkipClick();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.close_button, "method 'onCloseButtonClicked'");
    closeButtonView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseButtonClicked();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.viewAll, "method 'onViewAllClicked'");
    viewAllView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewAllClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PromptSelectionDialogFragment target = this.target;
    // Because target is nulled before anything is cleared, a repeated unbind throws here instead
    // of touching the views a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.skipButton = null;

    skipButtonView.setOnClickListener(null);
    skipButtonView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
    viewAllView.setOnClickListener(null);
    viewAllView = null;
  }
}
