/*
 * Binds the signup region layout to a LocationSpinnerHandler for clicks and a LocationViewModel
 * for four texts, a title colour, two container visibilities and the submit button's enabled
 * state. The constructor maps fourteen views and passes them to FragmentSignupRegionBinding. The
 * setters and observable callbacks only OR bits into mDirtyFlags and request a rebind.
 * executeBindings takes and clears those bits, reads just the values whose masks match, then
 * writes them into the views. The form state and the four observables it returns fill registration
 * slots 0 to 4.
 */
package com.zentafen.matchlocal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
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

import com.zentafen.matchlocal.flows.registration.viewmodel.LocationViewModel;
import com.zentafen.matchlocal.flows.registration.form.actions.LocationSpinnerHandler;
import com.matchlatam.ourtimeapp.R;

/**
 * Dirty bits: 0x01 gender colour, 0x02 city visibility, 0x04 state visibility, 0x08 the form state
 * itself, 0x10 the next-enabled flag, 0x20 the handler setter, 0x40, 0x80, 0x100 and 0x200
 * form-state properties 3, 2, 15 and 5, and 0x400 a full invalidate.
 */
public class FragmentSignupRegionBindingImpl extends FragmentSignupRegionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 12 and 13 are located by id; slot 13, found through the titleView id, becomes
     * hintLabel.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rootLayout, 12);
        sViewsWithIds.put(R.id.titleView, 13);
    }

    private final ScrollView rootScroll;
    /**
     * ageContainer (slot 5) and countryContainer (slot 8) are held only in this class; their
     * visibility comes from the state and city observables.
     */
    private final LinearLayout ageContainer;
    private final LinearLayout countryContainer;
    private FirstActionListener firstAction;
    private SecondActionListener secondAction;
    /**
     * -1 sets every bit, so a pass is pending from construction.
     */
    private long mDirtyFlags = -1L;

    public FragmentSignupRegionBindingImpl(DataBindingComponent bindings, @NonNull View root) {
        // Fourteen slots: 0 is the root ScrollView, 1 to 11 are views with binding expressions,
        // and 12 and 13 are located by id.
        this(bindings, root, mapBindings(bindings, root, 14, sIncludes, sViewsWithIds));
    }

    private FragmentSignupRegionBindingImpl(DataBindingComponent bindings, View root, Object[] objects) {
        // The casts follow the base constructor's parameter order; for example, slot 9 becomes
        // genderContainer, slot 11 submitButton and slot 12 rootLayout.
        super(bindings, root, 5, (LinearLayout) objects[9], (TextView) objects[10], (Button) objects[11], (LinearLayout) objects[3], (TextView) objects[4], (LinearLayout) objects[1], (TextView) objects[2], (RelativeLayout) objects[12], (LinearLayout) objects[6], (TextView) objects[7], (TextView) objects[13]);
        genderContainer.setTag(null);
        genderLabel.setTag(null);
        submitButton.setTag(null);
        genderField.setTag(null);
        postalCodeLabel.setTag(null);
        postalCodeContainer.setTag(null);
        titleLabel.setTag(null);
        rootScroll = (ScrollView) objects[0];
        rootScroll.setTag(null);
        ageContainer = (LinearLayout) objects[5];
        ageContainer.setTag(null);
        countryContainer = (LinearLayout) objects[8];
        countryContainer.setTag(null);
        // rootLayout and hintLabel, the id-located views, are not cleared.
        postalCodeField.setTag(null);
        errorLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 1024 is 0x400, which is in every mask in executeBindings, so this forces a full
            // pass.
            mDirtyFlags = 1024L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variableValue) {
        // Id 16 selects the handler and id 14 the form state; other ids return false, and a value
        // of the wrong type throws at the cast.
        if (16 == variableId) {
            setViewModel((LocationSpinnerHandler) variableValue);
        } else if (14 == variableId) {
            setFormState((LocationViewModel) variableValue);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable LocationSpinnerHandler viewModel) {
        // Stored without registration, so only calling this setter again, through bit 0x20,
        // rebinds the click listeners.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setFormState(@Nullable LocationViewModel formState) {
        // Slot 3 observes the form state itself, so its property changes reach onChangeFormState.
        updateRegistration(3, formState);
        this.formState = formState;
        synchronized (this) {
            // 0x08 is in every value mask but not in 0x420, so a new form state re-reads all
            // values and leaves the listeners alone.
            mDirtyFlags |= 0x08L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots: 0 gender colour, 1 city visibility, 2 state visibility, 3 the form state, 4 the
        // next-enabled flag.
        switch(localFieldId) {
            case 0:
                return onChangeFirstObservable((ObservableInt) object, fieldId);
            case 1:
                return onChangeSecondObservable((ObservableInt) object, fieldId);
            case 2:
                return onChangeThirdObservable((ObservableInt) object, fieldId);
            case 3:
                return onChangeFormState((LocationViewModel) object, fieldId);
            case 4:
                return onChangeFlagObservable((ObservableBoolean) object, fieldId);
            default:
                return false;
        }

    }

    private boolean onChangeFirstObservable(ObservableInt firstObservable, int transactionKey) {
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

    private boolean onChangeThirdObservable(ObservableInt thirdObservable, int transactionKey) {
        if (transactionKey == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x04L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFormState(LocationViewModel formState, int transactionKey) {
        // Field 0 dirties everything read from the form state. Properties 3, 2, 15 and 5 each
        // dirty a single text: the gender question, country name, state name and city name
        // respectively. Any other id returns false.
        if (transactionKey == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x08L;
            }
            return true;
        } else if (transactionKey == 3) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (transactionKey == 2) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (transactionKey == 15) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (transactionKey == 5) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFlagObservable(ObservableBoolean enableContinue, int transactionKey) {
        // Only field id 0 marks the flag dirty; other ids return false.
        if (transactionKey == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        // Taking and zeroing the flags under the lock lets changes made during this pass set bits
        // for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        int countryVisibility = 0;
        LocationSpinnerHandler viewModel = this.viewModel;
        String userGender = null;
        String countryName = null;
        boolean enableContinue = false;
        String ageNotice = null;
        String headerText = null;
        LocationViewModel formState = this.formState;
        int genderColor = 0;
        SecondActionListener viewModelOnSecondaryClickAndroi = null;
        FirstActionListener viewModelOnPrimaryClickAndroi = null;
        int ageVisibility = 0;

        // 0x420 is the handler bit plus full invalidate; a null handler leaves both listener
        // locals null, so the five clickable views get null listeners.
        if ((dirtyFlags & 0x420L) != 0) {


            if (viewModel != null) {
                if (firstAction == null) {
                    firstAction = new FirstActionListener();
                }
                // The two listener objects are created once and re-pointed at the current handler
                // on later passes.
                viewModelOnPrimaryClickAndroi = firstAction.withViewModel(viewModel);
                if (secondAction == null) {
                    secondAction = new SecondActionListener();
                }
                viewModelOnSecondaryClickAndroi = secondAction.withViewModel(viewModel);
            }
        }
        // 0x7DF is every bit except the handler's 0x20. For example, property 15 firing gives
        // 0x100; only the 0x508 mask contains it, so only getStateName is read and only errorLabel
        // is set.
        if ((dirtyFlags & 0x7DFL) != 0) {

            if ((dirtyFlags & 0x608L) != 0) {
                if (formState != null) {
                    // userGender carries the city name, which is shown in genderLabel.
                    userGender = formState.getCityName();
                }
            }
            if ((dirtyFlags & 0x409L) != 0) {
                ObservableInt titleColorObservable = null;
                if (formState != null) {
                    titleColorObservable = formState.getGenderColor();
                }
                // Re-points slot 0 at the current colour observable, or at null when there is
                // none, so its later changes set 0x01.
                updateRegistration(0, titleColorObservable);
                if (titleColorObservable != null) {
                    genderColor = titleColorObservable.get();
                }


            }
            if ((dirtyFlags & 0x40AL) != 0) {
                ObservableInt countryVisibilityObservable = null;
                if (formState != null) {
                    // The city visibility value is passed straight to
                    // countryContainer.setVisibility; with no observable it stays 0, which is
                    // View.VISIBLE.
                    countryVisibilityObservable = formState.getCityVisibility();
                }
                updateRegistration(1, countryVisibilityObservable);
                if (countryVisibilityObservable != null) {
                    countryVisibility = countryVisibilityObservable.get();
                }
            }
            // Despite its name, postalCodeLabel shows the country name.
            if ((dirtyFlags & 0x488L) != 0) {
                if (formState != null) {
                    countryName = formState.getCountryName();
                }
            }
            if ((dirtyFlags & 0x40CL) != 0) {
                ObservableInt ageVisibilityObservable = null;
                if (formState != null) {
                    ageVisibilityObservable = formState.getStateVisibility();
                }
                // Slot 2 follows the state-visibility observable; ageVisibility is applied to
                // ageContainer and, like the city value, defaults to 0 (View.VISIBLE).
                updateRegistration(2, ageVisibilityObservable);
                if (ageVisibilityObservable != null) {
                    ageVisibility = ageVisibilityObservable.get();
                }


            }
            // Despite its name, errorLabel shows the state name.
            if ((dirtyFlags & 0x508L) != 0) {
                if (formState != null) {
                    ageNotice = formState.getStateName();
                }
            }
            if ((dirtyFlags & 0x448L) != 0) {
                if (formState != null) {
                    // headerText carries the gender question, shown in titleLabel, whose colour
                    // comes from genderColor under 0x409.
                    headerText = formState.getGenderQuestion();
                }
            }
            if ((dirtyFlags & 0x418L) != 0) {
                ObservableBoolean formValidObservable = null;
                if (formState != null) {
                    formValidObservable = formState.getNextEnabled();
                }
                updateRegistration(4, formValidObservable);
                if (formValidObservable != null) {
                    // With no observable, enableContinue stays false and submitButton is disabled.
                    enableContinue = formValidObservable.get();
                }

            }
        }
        if ((dirtyFlags & 0x420L) != 0) {


            // One SecondActionListener is shared by four views, so tapping any of them calls
            // onSpinnerClick with that view; submitButton alone gets the onClick listener.
            this.genderContainer.setOnClickListener(viewModelOnSecondaryClickAndroi);
            this.submitButton.setOnClickListener(viewModelOnPrimaryClickAndroi);
            this.genderField.setOnClickListener(viewModelOnSecondaryClickAndroi);
            this.postalCodeContainer.setOnClickListener(viewModelOnSecondaryClickAndroi);
            this.postalCodeField.setOnClickListener(viewModelOnSecondaryClickAndroi);
        }
        if ((dirtyFlags & 0x608L) != 0) {


            // Views are written only after every value above is read, each under the mask that
            // read it.
            TextViewBindingAdapter.setText(this.genderLabel, userGender);
        }
        if ((dirtyFlags & 0x418L) != 0) {


            this.submitButton.setEnabled(enableContinue);
        }
        if ((dirtyFlags & 0x488L) != 0) {


            TextViewBindingAdapter.setText(this.postalCodeLabel, countryName);
        }
        if ((dirtyFlags & 0x508L) != 0) {


            TextViewBindingAdapter.setText(this.errorLabel, ageNotice);
        }
        if ((dirtyFlags & 0x448L) != 0) {


            TextViewBindingAdapter.setText(this.titleLabel, headerText);
        }
        if ((dirtyFlags & 0x409L) != 0) {


            this.titleLabel.setTextColor(genderColor);
        }
        if ((dirtyFlags & 0x40CL) != 0) {


            this.ageContainer.setVisibility(ageVisibility);
        }
        if ((dirtyFlags & 0x40AL) != 0) {


            this.countryContainer.setVisibility(countryVisibility);
        }
    }

    /**
     * Installed on submitButton; clicks go to the handler's onClick.
     */
    public static class FirstActionListener implements View.OnClickListener {
        private LocationSpinnerHandler viewModel;

        public FirstActionListener withViewModel(LocationSpinnerHandler value) {
            this.viewModel = value;
            // Returning null for a null handler lets the caller clear a view's listener instead of
            // installing one with nothing to call.
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.viewModel.onClick(arg0);
        }
    }

    /**
     * Installed on the four spinner-style views; clicks go to the handler's onSpinnerClick.
     */
    public static class SecondActionListener implements View.OnClickListener {
        private LocationSpinnerHandler viewModel;

        public SecondActionListener withViewModel(LocationSpinnerHandler value) {
            this.viewModel = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.viewModel.onSpinnerClick(arg0);
        }
    }
}
