/*
 * Binds the row's mButton field and forwards its debounced clicks to
 * ButtonViewHolder.onItemClicked, which makes that row the selected one in SingleChoiceAdapter.
 * unbind clears the field and the listener, and throws if bindings were already cleared.
 */
package com.zentafen.matchlocal.flows.newonboarding.profile.self;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.matchlatam.ourtimeapp.R;

public class SingleChoiceAdapter$ButtonViewHolder_ViewBinding implements Unbinder {
  private SingleChoiceAdapter.ButtonViewHolder target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View buttonView;

  public SingleChoiceAdapter$ButtonViewHolder_ViewBinding(final SingleChoiceAdapter.ButtonViewHolder target,
      View source) {
    this.target = target;

    View view;
    // A layout without R.id.button makes this lookup throw when the holder is created.
    view = Utils.findRequiredView(source, R.id.button, "field 'mButton' and method 'onItemClicked'");
    target.mButton = Utils.castView(view, R.id.button, "field 'mButton'", Button.class);
    buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SingleChoiceAdapter.ButtonViewHolder target = this.target;
    // A null target means unbind already ran, so a repeat call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mButton = null;

    buttonView.setOnClickListener(null);
    buttonView = null;
  }
}
