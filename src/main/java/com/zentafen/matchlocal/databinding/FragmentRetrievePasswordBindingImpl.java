/*
 * Binds the retrieve-password form to a RetrievePasswordViewModel. The model's text watcher goes
 * to the email field and its send click to the submit button. An observable color tints the email
 * field, and an observable boolean enables the submit button. The view model and both observables
 * are watched in slots 0–2. Setters and change callbacks set bits in dirtyFlags and request a
 * rebind; executeBindings takes and clears the bits and updates only the views they cover.
 */
package com.zentafen.matchlocal.databinding;

import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.zentafen.matchlocal.flows.login.viewmodel.RetrievePasswordViewModel;
import com.zentafen.matchlocal.flows.registration.viewmodel.DrawableTinter;
import com.matchlatam.ourtimeapp.R;

public class FragmentRetrievePasswordBindingImpl extends FragmentRetrievePasswordBinding  {

  private static final ViewDataBinding.IncludedLayouts NO_BINDING_CONFIG = null;

  /**
   * Only the two unbound views are listed. The root, the email field and the button take slots
   * 0–2, as cast in the private constructor.
   */
  private static final SparseIntArray VIEW_IDS = new SparseIntArray();

  static {
    VIEW_IDS.put(R.id.header, 3);
    VIEW_IDS.put(R.id.emailSeparator, 4);
  }

  private SubmitClickListener viewModelOnSendClickAndroidVi;
  /**
   * Bits: 0x1 is the view model, 0x2 submit enabled, 0x4 the email color and 0x8 a full rebind.
   * The value is -1 until the constructor's invalidateAll.
   */
  private long dirtyFlags = -1L;
  // watcher attached to emailInput, removed before another is added
  private TextWatcher boundEmailTextWatcher;
  private final ScrollView rootView;

  public FragmentRetrievePasswordBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, NO_BINDING_CONFIG, VIEW_IDS));
  }

  private FragmentRetrievePasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 3 observable slots, matching the cases in onFieldChange.
    super(bindingComponent, root, 3, (EditText) bindings[1], (View) bindings[4], (TextView) bindings[3], (Button) bindings[2]
        );
    this.emailInput.setTag(null);
    this.rootView = (ScrollView) bindings[0];
    this.rootView.setTag(null);
    this.submitButton.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x8L;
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
    boolean variableSet = true;
    // Any other id returns false.
    if (14 == variableId) {
      setViewModel((RetrievePasswordViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setViewModel(RetrievePasswordViewModel viewModel) {
    // Slot 0 follows the current view model, so its changes reach onChangeViewModel; passing null
    // drops the old registration.
    this.updateRegistration(0, viewModel);
    this.viewModel = viewModel;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(14);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((RetrievePasswordViewModel) object, fieldId);
      case 1 :
        return onChangeSubmitEnabled((ObservableBoolean) object, fieldId);
      case 2 :
        return onChangeEmailColor((ObservableInt) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModel(RetrievePasswordViewModel ViewModel, int fieldId) {
    // Only a whole-object change (fieldId 0) is handled here. Per-property notifications from the
    // view model return false and set no bit.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeSubmitEnabled(ObservableBoolean ViewModelSubmitEnabled, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeEmailColor(ObservableInt ViewModelEmailColor, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlagsLocal = 0;
    synchronized(this) {
      // Takes and clears the mask under the lock, so a change that arrives during this pass
      // schedules another pass.
      dirtyFlagsLocal = dirtyFlags;
      dirtyFlags = 0;
    }
    int viewModelEmailColorGet = 0;
    TextWatcher viewModelEmailTextWatcher = null;
    boolean viewModelSubmitEnabledGet = false;
    RetrievePasswordViewModel viewModel = this.viewModel;
    ObservableInt viewModelEmailColor = null;
    ObservableBoolean viewModelSubmitEnabled = null;
    SubmitClickListener viewModelOnSendClickAndroid1ViewClick = null;

    // 0xf covers every bit, and each inner mask combines one trigger with 0x1 and 0x8. Example: a
    // color change alone sets 0x4, which passes only the 0xd test, so only the tint is recomputed
    // and applied.
    if ((dirtyFlagsLocal & 0xfL) != 0) {

        if (((dirtyFlagsLocal & 0x9L) != 0)) {

            // With a null view model the watcher and listener stay null, which clears the button's
            // click handler.
            if (viewModel != null) {
                // read viewModel.emailTextWatcher()
                viewModelEmailTextWatcher = viewModel.getTextWatcher();
                // read viewModel::onSendClick
                viewModelOnSendClickAndroid1ViewClick = (((viewModelOnSendClickAndroidVi == null) ? (viewModelOnSendClickAndroidVi = new SubmitClickListener()) : viewModelOnSendClickAndroidVi).setViewModel(viewModel));
            }
        }
        if (((dirtyFlagsLocal & 0xbL) != 0)) {

                if (viewModel != null) {
                    // read viewModel.submitEnabled
                    viewModelSubmitEnabled = viewModel.getLoadingState();
                }
                // Re-registered on each pass, so slot 1 tracks whichever observable
                // getLoadingState returns now.
                updateRegistration(1, viewModelSubmitEnabled);


                if (viewModelSubmitEnabled != null) {
                    // read viewModel.submitEnabled.get()
                    viewModelSubmitEnabledGet = viewModelSubmitEnabled.get();
                }
            }
        if (((dirtyFlagsLocal & 0xdL) != 0)) {

                if (viewModel != null) {
                    // read viewModel.emailColor
                    viewModelEmailColor = viewModel.getColor();
                }
                updateRegistration(2, viewModelEmailColor);


                if (viewModelEmailColor != null) {
                    // read viewModel.emailColor.get()
                    viewModelEmailColorGet = viewModelEmailColor.get();
                }
            }
    }
    if ((dirtyFlagsLocal & 0x9L) != 0) {

        // The previously remembered watcher is removed before the new one is added, so rebinds do
        // not pile watchers onto the field.
        this.emailInput.removeTextChangedListener(boundEmailTextWatcher);
        this.emailInput.addTextChangedListener(viewModelEmailTextWatcher);
        boundEmailTextWatcher = viewModelEmailTextWatcher;
        this.submitButton.setOnClickListener(viewModelOnSendClickAndroid1ViewClick);
    }
    if ((dirtyFlagsLocal & 0xdL) != 0) {

        DrawableTinter.tintCompoundDrawables(this.emailInput, viewModelEmailColorGet);
    }
    if ((dirtyFlagsLocal & 0xbL) != 0) {

        // The value stays false when the observable is missing, which disables the button.
        this.submitButton.setEnabled(viewModelSubmitEnabledGet);
    }
  }
    // Listener Stub Implementations
    public static class SubmitClickListener implements View.OnClickListener{
        private RetrievePasswordViewModel viewModel;
        /**
         * Returns null for a null view model, so the button gets no listener rather than one whose
         * onClick would dereference null.
         */
        public SubmitClickListener setViewModel(RetrievePasswordViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.viewModel.onSendClick(arg0);
        }
    }
}
