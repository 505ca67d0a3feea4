/*
 * Connects a PromptSelectionFragment to its layout through Butter Knife. The fragment's list and
 * skip text fields are filled from the source view. Debounced listeners send taps on skip, close
 * and view-all to onSkipClick, onCloseButtonClicked and onViewAllClicked. The three clicked views
 * are remembered here so that unbind can detach their listeners and drop the fragment's view
 * references exactly once.
 */
package com.zentafen.matchlocal.flows.newonboarding.profilecapture;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.matchlatam.ourtimeapp.R;

public final class PromptSelectionFragment_ViewBinding implements Unbinder {
  private PromptSelectionFragment target;

  private View viewAllView;

  private View closeButtonView;

  private View skipButtonView;

  public PromptSelectionFragment_ViewBinding(final PromptSelectionFragment target,
      View source) {
    this.target = target;

    View view;
    target.recyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The skip view is looked up once and used twice: castView types it as the skipButton field,
    // and it also gets the click listener. castView throws if the view is not a TextView.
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
    PromptSelectionFragment target = this.target;
    // Target is cleared first, so a second call fails at this check before any view is touched.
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
