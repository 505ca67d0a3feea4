/*
 * Shared base for login-form view models. One TextWatcher forwards each edit to the subclass
 * through onInputChanged, then runs isFormValid and stores the result in an observable loading
 * flag that bindings can read. Subclasses supply both abstract methods and use the shared
 * validator for their checks.
 */
package com.zentafen.matchlocal.flows.login.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.databinding.ObservableBoolean;

import com.zentafen.matchlocal.analytics.InputValidator;
import com.zentafen.matchlocal.analytics.KeyboardUtils;
import com.zentafen.matchlocal.appbase.BaseViewModel;

public abstract class BaseLoginViewModel extends BaseViewModel {

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The subclass stores the new text first, so isFormValid judges the updated value
            // rather than the previous one.
            onInputChanged(s.toString());
            setLoading(isFormValid());
        }
    };
    private ObservableBoolean loading = new ObservableBoolean(false);


    protected InputValidator validator = new InputValidator();

    public BaseLoginViewModel(Context context) {
        super(context);
    }

    public TextWatcher getTextWatcher() {
        return textWatcher;
    }

    public ObservableBoolean getLoadingState() {
        return loading;
    }

    protected void setLoading(boolean isLoading) {
        loading.set(isLoading);
    }

    protected void hideKeyboard() {
        // Throws ClassCastException when getContext() is not an Activity.
        KeyboardUtils.hideKeyboard((Activity) getContext());
    }

    protected abstract boolean isFormValid();
    protected abstract void onInputChanged(String input);
}
