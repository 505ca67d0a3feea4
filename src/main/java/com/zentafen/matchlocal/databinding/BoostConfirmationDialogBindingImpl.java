/*
 * Finds the confirmation dialog's views under the inflated root and passes them to the parent. It
 * has no variables and no observed fields, so a binding pass only resets a single dirty flag. The
 * flag starts at -1, invalidateAll sets it to 1, and executeBindings clears it. hasPendingBindings
 * reports whether the flag is nonzero.
 */
package com.zentafen.matchlocal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.matchlatam.ourtimeapp.R;

public class BoostConfirmationDialogBindingImpl extends BoostConfirmationDialogBinding  {

  private static final ViewDataBinding.IncludedLayouts NO_BINDING_CONFIG = null;

  /**
   * Maps each view id to its slot in the array that mapBindings fills. Slot 0 holds the root, so
   * indexes 1–6 here must match the casts in the private constructor.
   */
  private static final SparseIntArray VIEW_IDS = new SparseIntArray();

  static {
    VIEW_IDS.put(R.id.dialog_view, 1);
    VIEW_IDS.put(butterknife.R.id.title, 2);
    VIEW_IDS.put(R.id.title_divider, 3);
    VIEW_IDS.put(R.id.description, 4);
    VIEW_IDS.put(R.id.action_button, 5);
    VIEW_IDS.put(R.id.cancel_button, 6);
  }

  private long dirtyFlags = -1L;

  public BoostConfirmationDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Seven slots: the root plus the six ids registered above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, NO_BINDING_CONFIG, VIEW_IDS));
  }

  private BoostConfirmationDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (Button) bindings[5], (RelativeLayout) bindings[0], (Button) bindings[6], (TextView) bindings[4], (LinearLayout) bindings[1], (TextView) bindings[2], (View) bindings[3]
        );
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
      // Returns true for every id without storing anything, because there is no variable field to
      // set.
      return true;
  }

  @Override
  protected void executeBindings() {
    // Only clears the flag under the lock, which makes hasPendingBindings report false after a
    // pass.
    long dirtyFlagsLocal = 0;
    synchronized(this) {
      dirtyFlagsLocal = dirtyFlags;
      dirtyFlags = 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
