/*
 * Connects a registration screen's email field, submit button and loading animation to two inputs:
 * a UsernameViewModel, whose observable button color, visibility and next-enabled values and plain
 * handle, hint, confirmation and text watcher are pushed into those views, and an
 * AlmostDoneHandler that receives submit clicks. Setters and observable callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock and refreshes only the views whose bits are set.
 */
package com.zentafen.matchlocal.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zentafen.matchlocal.flows.registration.viewmodel.UsernameViewModel;
import com.zentafen.matchlocal.flows.registration.form.actions.AlmostDoneHandler;
import com.matchlatam.ourtimeapp.R;

/**
 * Binds the email registration layout to a UsernameViewModel and an AlmostDoneHandler. Each
 * bit of mDirtyFlags marks one input: 0x1 buttonColor, 0x2 visibility, 0x4 viewModel, 0x8
 * nextEnabled, 0x10 handler, 0x20 hint, 0x40 handle, 0x80 confirmation, 0x100 full rebind.
 */
public class FragmentSignupUsernameBindingImpl extends FragmentSignupUsernameBinding  {

    /**
     * No included layouts, so mapBindings has no nested bindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only the views at array indices 4, 5 and 6 are found by resource id; mapBindings finds
        // indices 0 to 3 by their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 4);
        sViewsWithIds.put(R.id.emailSeparator, 5);
        sViewsWithIds.put(R.id.coordinatorLayout, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout root;
    // listeners
    @Nullable
    private FragmentSignupUsernameBindingImpl.ClickListener clickHandler;

    // runtime flags
    private long mDirtyFlags = -1L;
    // watcher attached to emailField, removed before another is added
    private android.text.TextWatcher mBoundPrimaryWatcher;

    /**
     * mapBindings fills a 7-slot array in the index order the private constructor casts from.
     */
    public FragmentSignupUsernameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentSignupUsernameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 4 matches the observable slots 0 to 3 handled in onFieldChange. Array
        // slots map as 2 submit button, 6 coordinator, 5 separator, 4 header, 3 animation and 1
        // email field.
        super(bindingComponent, root, 4
            , (android.widget.Button) bindings[2]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[6]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (android.widget.EditText) bindings[1]
            );
        // Clears the binding tags mapBindings used to locate these views, so they no longer carry
        // binding markers.
        this.submitButton.setTag(null);
        this.root = (android.widget.RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.loadingAnimation.setTag(null);
        this.emailField.setTag(null);
        setRootTag(root);
        // Marks a full rebind, so the first executeBindings pass writes every bound view even
        // before any variable is set.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x100 is part of every mask tested in
                // executeBindings and already selects all updates.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until the first executeBindings pass clears the flags,
            // and again whenever any bit is set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Id 16 goes to setViewModel, which stores an AlmostDoneHandler, and id 14 goes to
        // setFormState, which stores the UsernameViewModel. Any other id returns false and changes
        // nothing.
        boolean variableSet = true;
        // 16: handler, 14: viewModel
        if (16 == variableId) {
            setViewModel((AlmostDoneHandler) variable);
        }
        else if (14 == variableId) {
            setFormState((UsernameViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AlmostDoneHandler Handler) {
        // The handler is stored without an observer registration, and only bit 0x10 is set, so
        // only the submit button's click listener is refreshed.
        this.viewModel = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setFormState(@Nullable UsernameViewModel ViewModel) {
        // Registers the model in local slot 2, so its property change callbacks reach
        // onChangeViewModel through onFieldChange.
        updateRegistration(2, ViewModel);
        this.formState = ViewModel;
        synchronized(this) {
            // Bit 0x4 appears in every mask that reads the model. For example, 0x4 & 0x105 is
            // nonzero, so replacing the model re-reads the color, visibility, enablement, handle,
            // hint, watcher and confirmation. It leaves the click listener under 0x110 untouched.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0, 1 and 3 hold the ObservableInt and ObservableBoolean objects fetched from the
        // model; slot 2 is the model itself. Unknown slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeButtonColor((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModel((com.zentafen.matchlocal.flows.registration.viewmodel.UsernameViewModel) object, fieldId);
            case 3 :
                return onChangeNextEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeButtonColor(androidx.databinding.ObservableInt ButtonColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVisibility(androidx.databinding.ObservableInt Visibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.zentafen.matchlocal.flows.registration.viewmodel.UsernameViewModel ViewModel, int fieldId) {
        // Field id 0 sets the same bit as replacing the model, so every model-derived value is
        // re-read and the slot 0, 1 and 3 observables are registered again.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 10) {
            // hint
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 18) {
            // handle
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 8) {
            // confirmation
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNextEnabled(androidx.databinding.ObservableBoolean NextEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed inside the lock. A change arriving while views are
        // written sets fresh bits for a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelButtonColor = 0;
        int viewModelVisibility = 0;
        boolean viewModelNextEnabled = false;
        AlmostDoneHandler handler = this.viewModel;
        androidx.databinding.ObservableInt viewModelButtonColor1 = null;
        androidx.databinding.ObservableInt viewModelVisibility1 = null;
        java.lang.String viewModelHandle = null;
        UsernameViewModel viewModel = this.formState;
        android.text.TextWatcher viewModelPrimaryWatcher = null;
        androidx.databinding.ObservableBoolean viewModelNextEnabled1 = null;
        java.lang.String viewModelConfirmation = null;
        java.lang.String viewModelHint = null;
        android.view.View.OnClickListener ClickListener = null;

        // One ClickListener instance is reused across passes, and only its handler reference is
        // swapped.
        if ((dirtyFlags & 0x110L) != 0 && handler != null) {
            if (this.clickHandler == null) {
                this.clickHandler = new ClickListener();
            }
            ClickListener = (this.clickHandler).setHandler(handler);
        }
        // Bit 0x1 alone, a color change, re-reads only the current ObservableInt value. Bit 0x4 or
        // 0x100 also re-fetches the ObservableInt from the model.
        if ((dirtyFlags & 0x105L) != 0) {
            if (viewModel != null) {
                // read viewModel.buttonColor
                viewModelButtonColor1 = viewModel.getButtonColor();
            }
            // Points slot 0 at whichever ObservableInt is current, so later color changes come
            // through onChangeButtonColor.
            updateRegistration(0, viewModelButtonColor1);
            if (viewModelButtonColor1 != null) {
                // read viewModel.buttonColor.get()
                viewModelButtonColor = viewModelButtonColor1.get();
            }
        }
        if ((dirtyFlags & 0x106L) != 0) {
            if (viewModel != null) {
                // read viewModel.visibility
                viewModelVisibility1 = viewModel.getVisibility();
            }
            // Slot 1 follows the current visibility ObservableInt in the same way.
            updateRegistration(1, viewModelVisibility1);
            if (viewModelVisibility1 != null) {
                // read viewModel.visibility.get()
                viewModelVisibility = viewModelVisibility1.get();
            }
        }
        if ((dirtyFlags & 0x10cL) != 0) {
            if (viewModel != null) {
                // read viewModel.nextEnabled
                viewModelNextEnabled1 = viewModel.getNextEnabled();
            }
            // Slot 3 follows the current ObservableBoolean that drives the submit button's enabled
            // state.
            updateRegistration(3, viewModelNextEnabled1);
            if (viewModelNextEnabled1 != null) {
                // read viewModel.nextEnabled.get()
                viewModelNextEnabled = viewModelNextEnabled1.get();
            }
        }
        // Reads the handle on bit 0x40 or on any model change; it stays null when there is no
        // model.
        if ((dirtyFlags & 0x144L) != 0) {
            if (viewModel != null) {
                // read viewModel.handle
                viewModelHandle = viewModel.getHandle();
            }
        }
        if ((dirtyFlags & 0x104L) != 0) {
            if (viewModel != null) {
                // read viewModel.primaryWatcher
                viewModelPrimaryWatcher = viewModel.getPrimaryWatcher();
            }
        }
        if ((dirtyFlags & 0x184L) != 0) {
            if (viewModel != null) {
                // read viewModel.confirmation
                viewModelConfirmation = viewModel.getConfirmation();
            }
        }
        if ((dirtyFlags & 0x124L) != 0) {
            if (viewModel != null) {
                // read viewModel.hint
                viewModelHint = viewModel.getHint();
            }
        }
        if ((dirtyFlags & 0x110L) != 0) {
            // When the handler is null, the local listener stays null, so the button's click
            // listener is cleared.
            this.submitButton.setOnClickListener(ClickListener);
        }
        if ((dirtyFlags & 0x10cL) != 0) {
            // False when there is no model or no nextEnabled observable, which disables the
            // button.
            this.submitButton.setEnabled(viewModelNextEnabled);
        }
        if ((dirtyFlags & 0x106L) != 0) {
            this.loadingAnimation.setVisibility(viewModelVisibility);
        }
        if ((dirtyFlags & 0x124L) != 0) {
            this.emailField.setHint(viewModelHint);
        }
        if ((dirtyFlags & 0x144L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailField, viewModelHandle);
        }
        if ((dirtyFlags & 0x104L) != 0) {
            // Removes the previously bound watcher before adding the new one. Without this, each
            // rebind would stack another watcher on the field.
            this.emailField.removeTextChangedListener(mBoundPrimaryWatcher);
            this.emailField.addTextChangedListener(viewModelPrimaryWatcher);
            mBoundPrimaryWatcher = viewModelPrimaryWatcher;
        }
        if ((dirtyFlags & 0x105L) != 0) {
            // Tints the field's compound drawables with the observed color, or 0 when no model is
            // set.
            com.zentafen.matchlocal.flows.registration.viewmodel.DrawableTinter.tintCompoundDrawables(this.emailField, viewModelButtonColor);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            // Shows the confirmation string as the field's error text; a null confirmation clears
            // the error.
            this.emailField.setError(viewModelConfirmation);
        }
    }
    // Listener Stub Implementations
    public static class ClickListener implements android.view.View.OnClickListener{
        /**
         * Handler invoked by onClick, replaced on each rebind that touches bit 0x110.
         */
        private AlmostDoneHandler value;
        public ClickListener setHandler(AlmostDoneHandler value) {
            this.value = value;
            // Returns null for a null handler, otherwise this same instance, ready to set as the
            // listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0); 
        }
    }
}
