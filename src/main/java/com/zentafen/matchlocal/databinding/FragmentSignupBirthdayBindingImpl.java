/*
 * Binds the signup birthday layout to a BirthdayViewModel and a DobSpinnerHandler. Setters and
 * change callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings later takes
 * and clears those bits in one locked step and rewrites only the views whose masks they hit. The
 * view model is watched under local id 2, and three observables it hands out are watched under ids
 * 0, 1 and 3: an ObservableInt from getButtonColor, one from getFacebookVisibility and an
 * ObservableBoolean from getNextEnabled. The handler is not watched and reaches the views only
 * through two reusable click listeners.
 */
package com.zentafen.matchlocal.databinding;

import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zentafen.matchlocal.flows.registration.viewmodel.BirthdayViewModel;
import com.zentafen.matchlocal.flows.registration.viewmodel.DrawableTinter;
import com.zentafen.matchlocal.flows.registration.form.actions.DobSpinnerHandler;
import com.matchlatam.ourtimeapp.R;

public class FragmentSignupBirthdayBindingImpl extends FragmentSignupBirthdayBinding  {

    /**
     * Null because the layout includes no other binding layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have ids but no binding expressions, placed at fixed indexes 11 to 13 of the
     * bindings array so the constructor can hand them to the base class.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rootLayout, 11);
        sViewsWithIds.put(R.id.birthday_icon, 12);
        sViewsWithIds.put(R.id.passwordSeparator, 13);
    }
    // views
    private final android.widget.ScrollView mboundView0;
    private final android.widget.RelativeLayout mboundView1;
    // click listeners, created on first use
    private com.zentafen.matchlocal.databinding.FragmentSignupBirthdayBindingImpl.BirthdayClickListener mAndroidViewViewOnClickListenerImpl;
    private com.zentafen.matchlocal.databinding.FragmentSignupBirthdayBindingImpl.PasswordClickListener mAndroidViewViewOnClickListenerImpl1;
    // one bit per binding expression that has to be evaluated again
    private long mDirtyFlags = -1L;
    // watcher last added to titleText, removed before another is added
    private TextWatcher mOldTextWatcher;

    public FragmentSignupBirthdayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The bindings array has 14 slots: indexes 0 to 10 for the bound views, and 11 to 13 for
        // the entries of sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentSignupBirthdayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 reserves local field ids 0 to 3 for updateRegistration and onFieldChange. The
        // casts must follow the base constructor's parameter order, because that order decides
        // which view lands in which field.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.Button) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.EditText) bindings[9]
            , (android.view.View) bindings[13]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        // mapBindings has already found these views through their tags, so the tags are cleared
        // here.
        this.containerLayout.setTag(null);
        this.nextButton.setTag(null);
        this.footerText.setTag(null);
        this.formLayout.setTag(null);
        // The root ScrollView and the RelativeLayout at indexes 0 and 1 have no field in the base
        // class and are kept only here.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.headerLayout.setTag(null);
        this.footerLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.inputField.setTag(null);
        // Ties the binding to its root view so it can be looked up again from that view.
        setRootTag(root);
        // Replaces the initial -1 with 0x200, so the first pass writes every binding.
        invalidateAll();
    }

    /**
     * Assigns instead of ORing because 0x200 is part of every mask in executeBindings; for
     * example, 0x200 & 0x284 is nonzero, so the year text is rewritten along with everything else.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        // Only schedules executeBindings; it does not run it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the setters write under, so a bit set on another thread is
        // seen.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            if (16 == variableId) {
                setRegistrationStepViewModel((DobSpinnerHandler) variable);
            }
            else if (14 == variableId) {
                setRegistrationViewModel((BirthdayViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setRegistrationStepViewModel(DobSpinnerHandler StepViewModel) {
        // The handler is not registered for change callbacks, so changes inside it never mark
        // anything dirty; bit 0x10 only feeds clickDirtyFlags.
        this.registrationStepViewModel = StepViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // Tells callbacks registered on this binding that variable 16 changed.
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setRegistrationViewModel(BirthdayViewModel FlowViewModel) {
        // Moves the change listener from the previous model to the new one before the field is
        // stored, so the model's property changes reach onFieldChange under local id 2.
        updateRegistration(2, FlowViewModel);
        this.registrationViewModel = FlowViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDayField((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeMonthField((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangePasswordState((BirthdayViewModel) object, fieldId);
            case 3 :
                return onChangeVisibility((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Local field 0 holds the ObservableInt registered from getButtonColor, and its set reports
     * fieldId 0. Bit 0x1 reapplies the titleText tint.
     */
    private boolean onChangeDayField(androidx.databinding.ObservableInt DayField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 1 holds the ObservableInt from getFacebookVisibility; bit 0x2 reapplies
     * containerLayout visibility.
     */
    private boolean onChangeMonthField(androidx.databinding.ObservableInt MonthField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Maps model property ids to bits. Id 0 (whole model) gives 0x4 and every read; 1 gives 0x20
     * for getDay; 12 gives 0x40 for getMonth; 4 gives 0x80 for getYear; 13 gives 0x100 for
     * getName. For example, notifying id 4 leaves only 0x80 dirty, so only the 0x284 blocks run
     * and only inputField is rewritten. Unlisted ids return false.
     */
    private boolean onChangePasswordState(BirthdayViewModel PasswordState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 12) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 4) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 3 holds the ObservableBoolean from getNextEnabled; bit 0x8 reapplies
     * nextButton's enabled state.
     */
    private boolean onChangeVisibility(androidx.databinding.ObservableBoolean Visibility, int fieldId) {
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
        long dirtyFlags = 0;
        // Takes and clears the bits in one locked step. A change that arrives while this pass runs
        // sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copies keep one handler and model pair for the whole pass, even if a setter runs
        // meanwhile.
        DobSpinnerHandler StepViewModel = registrationStepViewModel;
        BirthdayViewModel FlowViewModel = registrationViewModel;
        // 0x210 is the handler bit 0x10 plus the full-invalidate bit 0x200.
        long clickDirtyFlags = dirtyFlags & 0x210L;
        BirthdayClickListener androidViewViewOnClickListenerImpl = null;
        PasswordClickListener androidViewViewOnClickListenerImpl1 = null;
        // With a null handler both listeners stay null, and the later setOnClickListener calls
        // remove the click listeners from all four views.
        if (clickDirtyFlags != 0 && StepViewModel != null) {
            if (mAndroidViewViewOnClickListenerImpl == null) {
                mAndroidViewViewOnClickListenerImpl = new BirthdayClickListener();
            }
            androidViewViewOnClickListenerImpl = mAndroidViewViewOnClickListenerImpl.setValue(StepViewModel);
            if (mAndroidViewViewOnClickListenerImpl1 == null) {
                mAndroidViewViewOnClickListenerImpl1 = new PasswordClickListener();
            }
            androidViewViewOnClickListenerImpl1 = mAndroidViewViewOnClickListenerImpl1.setValue(StepViewModel);
        }
        java.lang.String thirdFieldText = null;
        java.lang.String firstFieldText = null;
        java.lang.String inputError = null;
        TextWatcher textWatcher = null;
        java.lang.String secondFieldText = null;
        // Defaults used when the model or an observable is null: tint 0, visibility 0
        // (View.VISIBLE), next disabled and null strings.
        int inputTint = 0;
        int containerVisibility = 0;
        boolean nextEnabled = false;

        // 0x3ef covers every bit except 0x10. A pass with only the handler dirty (0x10 & 0x3ef ==
        // 0) reads nothing from the model.
        if ((dirtyFlags & 0x3efL) != 0) {
            // Each mask is a property bit, plus the model bit 0x4, plus 0x200: 0x284 is 0x80 + 0x4
            // + 0x200.
            if ((dirtyFlags & 0x284L) != 0 && FlowViewModel != null) {
                thirdFieldText = FlowViewModel.getYear();
            }
            if ((dirtyFlags & 0x224L) != 0 && FlowViewModel != null) {
                firstFieldText = FlowViewModel.getDay();
            }
            if ((dirtyFlags & 0x304L) != 0 && FlowViewModel != null) {
                inputError = FlowViewModel.getName();
            }
            if ((dirtyFlags & 0x204L) != 0 && FlowViewModel != null) {
                textWatcher = FlowViewModel.getPrimaryWatcher();
            }
            if ((dirtyFlags & 0x244L) != 0 && FlowViewModel != null) {
                secondFieldText = FlowViewModel.getMonth();
            }
            if ((dirtyFlags & 0x205L) != 0) {
                androidx.databinding.ObservableInt RgxInputTint = null;
                if (FlowViewModel != null) {
                    RgxInputTint = FlowViewModel.getButtonColor();
                }
                // Runs even when the observable is null. This points local field 0 at the current
                // ObservableInt, so after a model swap the old one no longer triggers rebinds.
                updateRegistration(0, RgxInputTint);
                if (RgxInputTint != null) {
                    inputTint = RgxInputTint.get();
                }
            }
            if ((dirtyFlags & 0x206L) != 0) {
                androidx.databinding.ObservableInt RgxContainerVisibility = null;
                if (FlowViewModel != null) {
                    RgxContainerVisibility = FlowViewModel.getFacebookVisibility();
                }
                updateRegistration(1, RgxContainerVisibility);
                if (RgxContainerVisibility != null) {
                    containerVisibility = RgxContainerVisibility.get();
                }
            }
            if ((dirtyFlags & 0x20cL) != 0) {
                androidx.databinding.ObservableBoolean RgxNextEnabled = null;
                if (FlowViewModel != null) {
                    RgxNextEnabled = FlowViewModel.getNextEnabled();
                }
                updateRegistration(3, RgxNextEnabled);
                if (RgxNextEnabled != null) {
                    nextEnabled = RgxNextEnabled.get();
                }
            }
        }
        if ((dirtyFlags & 0x206L) != 0) {
            // The int from getFacebookVisibility goes straight to setVisibility, so it must hold a
            // View visibility constant.
            this.containerLayout.setVisibility(containerVisibility);
        }
        if (clickDirtyFlags != 0) {
            // nextButton gets the listener that calls onClick. footerText, headerLayout and
            // subtitleText share the one that calls onSpinnerClick.
            this.nextButton.setOnClickListener(androidViewViewOnClickListenerImpl);
            this.footerText.setOnClickListener(androidViewViewOnClickListenerImpl1);
            this.headerLayout.setOnClickListener(androidViewViewOnClickListenerImpl1);
            this.subtitleText.setOnClickListener(androidViewViewOnClickListenerImpl1);
        }
        if ((dirtyFlags & 0x20cL) != 0) {
            this.nextButton.setEnabled(nextEnabled);
        }
        if ((dirtyFlags & 0x224L) != 0) {
            // Day, month and year text go to formLayout, footerLayout and inputField. Each one is
            // rewritten only when its own property bit, 0x4 or 0x200 is set.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.formLayout, firstFieldText);
        }
        if ((dirtyFlags & 0x244L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerLayout, secondFieldText);
        }
        if ((dirtyFlags & 0x204L) != 0) {
            if (mOldTextWatcher != null) {
                this.titleText.removeTextChangedListener(mOldTextWatcher);
            }
            this.titleText.addTextChangedListener(textWatcher);
            mOldTextWatcher = textWatcher;
        }
        if ((dirtyFlags & 0x205L) != 0) {
            // Tints titleText's compound drawables with the getButtonColor value, which is 0 when
            // the model is null.
            DrawableTinter.tintCompoundDrawables(this.titleText, inputTint);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            // The string from getName becomes titleText's error; a null value clears any shown
            // error.
            this.titleText.setError(inputError);
        }
        if ((dirtyFlags & 0x284L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputField, thirdFieldText);
        }
    }
    // Listener Stub Implementations
    public static class PasswordClickListener implements android.view.View.OnClickListener{
        private DobSpinnerHandler value;
        /**
         * Returns null for a null handler, so the result can be passed straight to
         * setOnClickListener.
         */
        public PasswordClickListener setValue(DobSpinnerHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Every spinner click goes to onSpinnerClick of the handler set last.
            this.value.onSpinnerClick(arg0);
        }
    }
    /**
     * Forwards next-button clicks to onClick of the handler set last. The same instance serves every
     * rebind.
     */
    public static class BirthdayClickListener implements android.view.View.OnClickListener{
        private DobSpinnerHandler value;
        /**
         * The same setValue contract holds here: the listener itself comes back for a non-null
         * handler, and null comes back otherwise.
         */
        public BirthdayClickListener setValue(DobSpinnerHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }
}
