/*
 * Binds a signup layout with a continue button, a clickable row, a title text and an input field
 * to two objects. A GenderSpinnerHandler handles clicks, and a GenderPostalViewModel supplies the
 * title text and colour, the input's text watcher, tint and error, and the continue-button enabled
 * flag. The setters and the observable callbacks only OR bits into mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits, reads only the values whose masks
 * match, and then writes them into the views. The view model and three observables it returns fill
 * registration slots 0 to 3, and each slot's changes come back through onFieldChange as its own
 * bit.
 */
package com.zentafen.matchlocal.databinding;

import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zentafen.matchlocal.flows.registration.viewmodel.DrawableTinter;
import com.zentafen.matchlocal.flows.registration.viewmodel.GenderPostalViewModel;
import com.zentafen.matchlocal.flows.registration.form.actions.GenderSpinnerHandler;
import com.matchlatam.ourtimeapp.R;

/**
 * Dirty bits: 0x01 gender colour, 0x02 postal-code colour, 0x04 the view model itself, 0x08 the
 * next-enabled flag, 0x10 the handler setter, 0x20 and 0x40 view-model properties 3 and 9, and
 * 0x80 a full invalidate.
 */
public class FragmentSignupGenderBindingImpl extends FragmentSignupGenderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots 5 to 8 of the mapped-view array, for views located by id rather
     * than by a binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rootLayout, 5);
        sViewsWithIds.put(R.id.titleView, 6);
        sViewsWithIds.put(R.id.genderSeparator, 7);
        sViewsWithIds.put(R.id.postal_codeSeparator, 8);
    }

    /**
     * Slot 0 of the mapped views, the ScrollView at the layout root.
     */
    private final ScrollView rootScroll;
    private FirstActionListener firstListener;
    private SecondActionListener secondListener;
    /**
     * Remembers the watcher currently attached to phoneInput so that a later pass can detach it
     * before attaching another.
     */
    private TextWatcher boundWatcher;
    /**
     * Starting at -1 sets every bit, so the binding reports pending work from construction even
     * before invalidateAll narrows the flags to 0x80.
     */
    private long mDirtyFlags = -1L;

    public FragmentSignupGenderBindingImpl(DataBindingComponent bindings, @NonNull View root) {
        // mapBindings walks root and fills a 9-slot array by slot number; the private constructor
        // then casts each slot to the view type the base constructor expects.
        this(bindings, root, mapBindings(bindings, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentSignupGenderBindingImpl(DataBindingComponent bindings, View root, Object[] objects) {
        super(bindings, root, 4, (Button) objects[4], (LinearLayout) objects[1], (View) objects[7], (TextView) objects[2], (EditText) objects[3], (View) objects[8], (RelativeLayout) objects[5], (TextView) objects[6]);
        // Clearing the tags removes the markers mapBindings used to find these views; the
        // id-located slots 5 to 8 are not cleared here.
        continueButton.setTag(null);
        termsLayout.setTag(null);
        titleText.setTag(null);
        rootScroll = (ScrollView) objects[0];
        rootScroll.setTag(null);
        phoneInput.setTag(null);
        setRootTag(root);
        // Sets 0x80, which every mask in executeBindings includes, so the first pass reads every
        // value and sets every listener.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x80 alone already matches every mask in
            // executeBindings.
            mDirtyFlags = 128L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the initial -1.
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variableValue) {
        // Id 16 selects the handler and id 14 the view model; any other id returns false, and a
        // value of the wrong type throws ClassCastException at the cast.
        if (16 == variableId) {
            setTermsViewModel((GenderSpinnerHandler) variableValue);
        } else if (14 == variableId) {
            setPhoneViewModel((GenderPostalViewModel) variableValue);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setTermsViewModel(@Nullable GenderSpinnerHandler spinnerHandler) {
        // The handler is stored without updateRegistration, so changes inside it never cause a
        // rebind; only calling this setter again sets 0x10.
        this.mTermsViewModel = spinnerHandler;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setPhoneViewModel(@Nullable GenderPostalViewModel viewmodel) {
        // Registering in slot 2 before storing routes the view model's own property changes to
        // onChangeFormState, replacing whatever slot 2 held.
        updateRegistration(2, viewmodel);
        this.mPhoneViewModel = viewmodel;
        synchronized (this) {
            // 0x04 is in every value mask (0xA4, 0x84, 0x85, 0x86, 0xC4, 0x8C) but not in 0x90, so
            // a new view model re-reads every value and leaves the click listeners alone.
            mDirtyFlags |= 0x0004L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration: 0 is the gender colour, 1
        // the postal-code colour, 2 the view model and 3 the next-enabled flag; each cast relies
        // on that mapping.
        switch(localFieldId) {
            case 0:
                return onChangeFirstObservable((ObservableInt) object, fieldId);
            case 1:
                return onChangeSecondObservable((ObservableInt) object, fieldId);
            case 2:
                return onChangeFormState((GenderPostalViewModel) object, fieldId);
            case 3:
                return onChangeFlagObservable((ObservableBoolean) object, fieldId);
            default:
                return false;
        }

    }

    private boolean onChangeFirstObservable(ObservableInt firstObservable, int transactionKey) {
        // Only field id 0 counts as a change here; any other id sets no bit and returns false.
        if (transactionKey == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x01L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSecondObservable(ObservableInt secondObservable, int transactionKey) {
        if (transactionKey == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x02L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFormState(GenderPostalViewModel viewModel, int transactionKey) {
        // Field 0 marks the whole view model (0x04). Property 3 marks only 0x20, so just
        // getSelectedGender is re-read into titleText. Property 9 marks only 0x40, so just
        // getSelectedLabel is re-read as phoneInput's error. Any other id returns false.
        if (transactionKey == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x04L;
            }
            return true;
        } else if (transactionKey == 3) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (transactionKey == 9) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFlagObservable(ObservableBoolean enableContinue, int transactionKey) {
        if (transactionKey == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x08L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        // Taking and zeroing the flags under the lock means a change that arrives during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        String ageNotice = null;
        int ageColor = 0;
        int ageVisibility = 0;
        String termsText = null;
        TextWatcher phoneInputWatcher = null;
        boolean enableContinue = false;
        // Both variables are read once into locals, so the whole pass works from one pair even if
        // a setter runs meanwhile.
        GenderSpinnerHandler spinnerHandler = this.mTermsViewModel;
        GenderPostalViewModel viewModel = this.mPhoneViewModel;
        FirstActionListener spinnerHandlerOnPrimaryClickAndroi = null;
        SecondActionListener spinnerHandlerOnSecondaryClickAndroi = null;

        // 0x90 is the handler bit plus full invalidate; with a null handler both listener locals
        // stay null, and the views below get null click listeners.
        if ((dirtyFlags & 0x90L) != 0) {


            if (spinnerHandler != null) {
                // Each listener object is created once and then re-pointed at the current handler
                // on later passes.
                if (firstListener == null) {
                    firstListener = new FirstActionListener();
                }
                spinnerHandlerOnPrimaryClickAndroi = firstListener.withHandler(spinnerHandler);
                if (secondListener == null) {
                    secondListener = new SecondActionListener();
                }
                spinnerHandlerOnSecondaryClickAndroi = secondListener.withHandler(spinnerHandler);
            }
        }
        // 0xEF is every bit except the handler's. For example, property 3 firing leaves flags
        // 0x20, which passes this test and then only the 0xA4 test, so only the selected gender is
        // read and set.
        if ((dirtyFlags & 0xEFL) != 0) {

            if ((dirtyFlags & 0xA4L) != 0) {
                if (viewModel != null) {
                    ageNotice = viewModel.getSelectedGender();
                }
            }
            if ((dirtyFlags & 0x84L) != 0) {
                if (viewModel != null) {
                    phoneInputWatcher = viewModel.getPrimaryWatcher();
                }
            }
            if ((dirtyFlags & 0x85L) != 0) {
                ObservableInt titleColorObservable = null;
                if (viewModel != null) {
                    titleColorObservable = viewModel.getGenderColor();
                }
                // Re-points slot 0 at the current colour observable, or at null when there is
                // none, so later colour changes on it set 0x01.
                updateRegistration(0, titleColorObservable);
                if (titleColorObservable != null) {
                    // With no view model or no observable, ageColor stays 0, and that value is
                    // applied as the text colour.
                    ageColor = titleColorObservable.get();
                }


            }
            if ((dirtyFlags & 0x86L) != 0) {
                ObservableInt inputTintObservable = null;
                if (viewModel != null) {
                    inputTintObservable = viewModel.getPostalCodeColor();
                }
                updateRegistration(1, inputTintObservable);
                if (inputTintObservable != null) {
                    // Despite its name, ageVisibility carries the postal-code colour value, which
                    // goes to DrawableTinter and not to any visibility setter.
                    ageVisibility = inputTintObservable.get();
                }
            }
            if ((dirtyFlags & 0xC4L) != 0) {
                if (viewModel != null) {
                    // termsText carries getSelectedLabel and is later passed to
                    // phoneInput.setError; with no view model that call receives null.
                    termsText = viewModel.getSelectedLabel();
                }
            }
            if ((dirtyFlags & 0x8CL) != 0) {
                ObservableBoolean formValidObservable = null;
                if (viewModel != null) {
                    formValidObservable = viewModel.getNextEnabled();
                }
                updateRegistration(3, formValidObservable);
                if (formValidObservable != null) {
                    // With no observable, enableContinue stays false and the continue button is
                    // disabled.
                    enableContinue = formValidObservable.get();
                }

            }
        }
        // Views are written only after all values are read, each under the same mask that read its
        // value.
        if ((dirtyFlags & 0x90L) != 0) {


            this.continueButton.setOnClickListener(spinnerHandlerOnPrimaryClickAndroi);
            this.termsLayout.setOnClickListener(spinnerHandlerOnSecondaryClickAndroi);
        }
        if ((dirtyFlags & 0x8CL) != 0) {

            this.continueButton.setEnabled(enableContinue);
        }
        if ((dirtyFlags & 0xA4L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, ageNotice);
        }
        if ((dirtyFlags & 0x85L) != 0) {


            this.titleText.setTextColor(ageColor);
        }
        if ((dirtyFlags & 0x84L) != 0) {


            // Detaching the previous watcher first keeps phoneInput from running two watchers
            // after a swap; boundWatcher is updated even to null so the next swap removes the
            // right one.
            if (boundWatcher != null) {
                this.phoneInput.removeTextChangedListener(boundWatcher);
            }
            boundWatcher = phoneInputWatcher;
            if (phoneInputWatcher != null) {
                this.phoneInput.addTextChangedListener(phoneInputWatcher);
            }
        }
        if ((dirtyFlags & 0x86L) != 0) {


            // Gives DrawableTinter the input field and the postal-code colour value read under the
            // same 0x86 mask.
            DrawableTinter.tintCompoundDrawables(this.phoneInput, ageVisibility);
        }
        if ((dirtyFlags & 0xC4L) != 0) {


            this.phoneInput.setError(termsText);
        }
    }

    /**
     * Installed on continueButton; each click is forwarded to handler.onClick with the clicked
     * view.
     */
    public static class FirstActionListener implements View.OnClickListener {
        private GenderSpinnerHandler handler;

        public FirstActionListener withHandler(GenderSpinnerHandler value) {
            this.handler = value;
            // Returning null for a null handler lets the caller clear a view's listener instead of
            // installing one with nothing to call.
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Calls whichever handler withHandler last stored; the binding installs this listener
            // only while that handler is non-null.
            this.handler.onClick(arg0);
        }
    }

    /**
     * Installed on termsLayout; each click is forwarded to handler.onSpinnerClick.
     */
    public static class SecondActionListener implements View.OnClickListener {
        private GenderSpinnerHandler handler;

        public SecondActionListener withHandler(GenderSpinnerHandler value) {
            this.handler = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.handler.onSpinnerClick(arg0);
        }
    }
}
