/*
 * Binds the signup email layout to an EmailViewModel and an EmailSignUpHandler. Setters and change
 * callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings then takes and
 * clears the bits, reads only the model values whose masks hit, and writes the matching views. The
 * model is watched under local id 2 and four observables it returns under ids 0, 1, 3 and 4. The
 * handler reaches submitButton only through one reusable click listener.
 */
package com.zentafen.matchlocal.databinding;

import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zentafen.matchlocal.flows.registration.viewmodel.DrawableTinter;
import com.zentafen.matchlocal.flows.registration.viewmodel.EmailViewModel;
import com.zentafen.matchlocal.flows.registration.form.actions.EmailSignUpHandler;
import com.matchlatam.ourtimeapp.R;

public class FragmentSignupEmailBindingImpl extends FragmentSignupEmailBinding  {

    /**
     * Null because the layout includes no other binding layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views with ids but no bindings, at indexes 6 to 10 of the bindings array.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rootLayout, 6);
        sViewsWithIds.put(R.id.emailSeparator, 7);
        sViewsWithIds.put(R.id.termsCondition_new, 8);
        sViewsWithIds.put(R.id.facebook_button, 9);
        sViewsWithIds.put(R.id.facebookCaption, 10);
    }
    // views
    private final android.widget.ScrollView mboundView0;
    // click listener, created on first use
    private com.zentafen.matchlocal.databinding.FragmentSignupEmailBindingImpl.EmailClickListener mAndroidViewViewOnClickListenerImpl;
    // one bit per binding expression that has to be evaluated again
    private long mDirtyFlags = -1L;
    // text watcher currently attached to emailInput
    private TextWatcher mBoundEmailWatcher;

    public FragmentSignupEmailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The bindings array has 11 slots: indexes 0 to 5 for the bound views and 6 to 10 from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentSignupEmailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 reserves local field ids 0 to 4 for the watched observables and the model.
        super(bindingComponent, root, 5
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.Button) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (android.view.View) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[1]
            );
        // mapBindings has already found these views through their tags, so the tags are cleared
        // here.
        this.facebookContainer.setTag(null);
        this.submitButton.setTag(null);
        this.emailInput.setTag(null);
        // The ScrollView root at index 0 has no field in the base class.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.facebookLayout.setTag(null);
        this.emailLayout.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with 0x80 so the first pass writes everything.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is inside every mask (0xa0, 0xdf, 0x85 and the rest), so assigning it marks
                // every binding dirty.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
                setEmailFormHandler((EmailSignUpHandler) variable);
            }
            else if (14 == variableId) {
                setEmailViewModel((EmailViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setEmailFormHandler(EmailSignUpHandler EmailFormHandler) {
        // The handler is not watched for changes; its bit 0x20 only drives the click listener.
        this.mEmailFormHandler = EmailFormHandler;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setEmailViewModel(EmailViewModel EmailViewModel) {
        // Moves the change listener from the previous model to the new one, so property changes
        // arrive as local id 2.
        updateRegistration(2, EmailViewModel);
        this.mEmailViewModel = EmailViewModel;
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
                return onChangeEmailText((androidx.databinding.ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeEmailError((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeEmailModel((EmailViewModel) object, fieldId);
            case 3 :
                return onChangeEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeFacebookVisibility((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * Local field 0 holds the ObservableField from getEmailField; bit 0x1 rewrites emailInput's
     * text.
     */
    private boolean onChangeEmailText(androidx.databinding.ObservableField<String> EmailText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 1 holds the ObservableInt from getFacebookVisibility; bit 0x2 reapplies the
     * visibility of both Facebook views.
     */
    private boolean onChangeEmailError(androidx.databinding.ObservableInt EmailError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Property id 6 sets 0x40, which re-reads only getEmailError: a pass with 0x40 alone runs just
     * the 0xc4 blocks and resets emailInput's error. Id 0 marks the whole model dirty.
     */
    private boolean onChangeEmailModel(EmailViewModel EmailModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 6) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 3 holds getNextEnabled; bit 0x8 reapplies submitButton's enabled state.
     */
    private boolean onChangeEnabled(androidx.databinding.ObservableBoolean Enabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 4 holds the ObservableInt from getButtonColor; bit 0x10 re-tints emailInput.
     */
    private boolean onChangeFacebookVisibility(androidx.databinding.ObservableInt FacebookVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the bits under the lock; bits set during the pass trigger another
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EmailSignUpHandler EmailFormHandler = mEmailFormHandler;
        EmailViewModel EmailModel = mEmailViewModel;
        // 0xa0 is the handler bit 0x20 plus the full-invalidate bit 0x80.
        long clickDirtyFlags = dirtyFlags & 0xa0L;
        EmailClickListener androidViewViewOnClickListenerImpl = null;
        // With a null handler the listener stays null, and submitButton's click listener is then
        // removed.
        if (clickDirtyFlags != 0 && EmailFormHandler != null) {
            androidViewViewOnClickListenerImpl = (((mAndroidViewViewOnClickListenerImpl == null) ? (mAndroidViewViewOnClickListenerImpl = new EmailClickListener()) : mAndroidViewViewOnClickListenerImpl).setValue(EmailFormHandler));
        }
        java.lang.String emailField = null;
        java.lang.String emailError = null;
        TextWatcher emailWatcher = null;
        int facebookVisibility = 0;
        boolean enabled = false;
        int buttonColor = 0;

        // 0xdf is every bit except 0x20, so a handler-only change reads nothing from the model.
        if ((dirtyFlags & 0xdfL) != 0) {
            if ((dirtyFlags & 0x85L) != 0) {
                androidx.databinding.ObservableField<String> RgxEmailField = null;
                if (EmailModel != null) {
                    RgxEmailField = EmailModel.getEmailField();
                }
                // Also runs with null, moving local field 0 to the current field so an old model's
                // field stops triggering rebinds.
                updateRegistration(0, RgxEmailField);
                if (RgxEmailField != null) {
                    emailField = RgxEmailField.get();
                }
            }
            // getEmailError is a plain value, refreshed only by property 6, a model swap or a full
            // invalidate.
            if ((dirtyFlags & 0xc4L) != 0 && EmailModel != null) {
                emailError = EmailModel.getEmailError();
            }
            if ((dirtyFlags & 0x84L) != 0 && EmailModel != null) {
                emailWatcher = EmailModel.getPrimaryWatcher();
            }
            if ((dirtyFlags & 0x86L) != 0) {
                androidx.databinding.ObservableInt RgxFacebookVisibility = null;
                if (EmailModel != null) {
                    RgxFacebookVisibility = EmailModel.getFacebookVisibility();
                }
                updateRegistration(1, RgxFacebookVisibility);
                if (RgxFacebookVisibility != null) {
                    facebookVisibility = RgxFacebookVisibility.get();
                }
            }
            if ((dirtyFlags & 0x8cL) != 0) {
                androidx.databinding.ObservableBoolean RgxEnabled = null;
                if (EmailModel != null) {
                    RgxEnabled = EmailModel.getNextEnabled();
                }
                updateRegistration(3, RgxEnabled);
                if (RgxEnabled != null) {
                    enabled = RgxEnabled.get();
                }
            }
            if ((dirtyFlags & 0x94L) != 0) {
                androidx.databinding.ObservableInt RgxButtonColor = null;
                if (EmailModel != null) {
                    RgxButtonColor = EmailModel.getButtonColor();
                }
                updateRegistration(4, RgxButtonColor);
                if (RgxButtonColor != null) {
                    buttonColor = RgxButtonColor.get();
                }
            }
        }
        if ((dirtyFlags & 0x86L) != 0) {
            // Both Facebook views share one value, which is 0 (View.VISIBLE) when the model or
            // observable is null.
            this.facebookContainer.setVisibility(facebookVisibility);
            this.facebookLayout.setVisibility(facebookVisibility);
        }
        if (clickDirtyFlags != 0) {
            this.submitButton.setOnClickListener(androidViewViewOnClickListenerImpl);
        }
        if ((dirtyFlags & 0x8cL) != 0) {
            this.submitButton.setEnabled(enabled);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            // This block runs before the setText block. On a model swap or full invalidate, the
            // new watcher is therefore already attached when the bound text is written.
            if (mBoundEmailWatcher != null) {
                this.emailInput.removeTextChangedListener(mBoundEmailWatcher);
            }
            mBoundEmailWatcher = emailWatcher;
            if (emailWatcher != null) {
                this.emailInput.addTextChangedListener(emailWatcher);
            }
        }
        if ((dirtyFlags & 0x94L) != 0) {
            // Tints emailInput's compound drawables with the getButtonColor value.
            DrawableTinter.tintCompoundDrawables(this.emailInput, buttonColor);
        }
        if ((dirtyFlags & 0x85L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailInput, emailField);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            // A null error string clears the error shown on emailInput.
            this.emailInput.setError(emailError);
        }
    }
    // Listener Stub Implementations
    public static class EmailClickListener implements android.view.View.OnClickListener{
        private EmailSignUpHandler value;
        public EmailClickListener setValue(EmailSignUpHandler value) {
            this.value = value;
            // Returns null for a null handler, so the result can go straight to
            // setOnClickListener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }
}
