/*
 * Common base for the registration steps' view models. It owns two TextWatchers that pass the
 * final text of the primary and secondary fields to the subclass hooks and then recompute
 * nextEnabled from isFormValid, so every edit re-validates the whole form. Subclasses also call
 * setNextEnabled after selections that are not text. The OnboardingProfile that saveToProfile
 * implementations write into is injected with setProfile and is null until then.
 */
package com.zentafen.matchlocal.flows.registration.viewmodel;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.databinding.ObservableBoolean;

import com.zentafen.android.networklib.model.OnboardingProfile;
import com.zentafen.matchlocal.analytics.InputValidator;
import com.zentafen.matchlocal.appbase.BaseViewModel;

public abstract class SignupViewModel extends BaseViewModel{

    /**
     * Used by subclasses for email and postal code validation.
     */
    protected InputValidator tracker = new InputValidator();
    private TextWatcher primaryWatcher;
    private TextWatcher secondaryWatcher;
    private OnboardingProfile profile;

    /**
     * Starts false, so Next is disabled until a subclass finds the form valid.
     */
    private ObservableBoolean nextEnabled = new ObservableBoolean(false);

    public SignupViewModel(Context context){
        super(context);

        primaryWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The hook runs first and validation second, so isFormValid reads the state the
                // hook just stored; the secondary watcher keeps the same order.
                onPrimaryTextChanged(s.toString());
                setNextEnabled(isFormValid());
            }
        };

        secondaryWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                onSecondaryTextChanged(s.toString());
                setNextEnabled(isFormValid());
            }
        };
    }

    public TextWatcher getPrimaryWatcher() {
        return primaryWatcher;
    }

    public ObservableBoolean getNextEnabled() {
        return nextEnabled;
    }

    /**
     * Protected so that only subclasses drive the button; bindings observe the ObservableBoolean.
     */
    protected void setNextEnabled(boolean enabled) {
        nextEnabled.set(enabled);
    }

    public abstract void saveToProfile();

    protected abstract void onPrimaryTextChanged(String text);

    protected abstract void onSecondaryTextChanged(String text);

    protected abstract boolean isFormValid();

    /**
     * Must be called before saveToProfile or any subclass code that calls getProfile(), since they
     * dereference it.
     */
    public void setProfile(OnboardingProfile profile) {
        this.profile = profile;
    }

    public OnboardingProfile getProfile() {return profile;}
}
