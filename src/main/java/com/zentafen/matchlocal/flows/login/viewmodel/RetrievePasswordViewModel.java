/*
 * View model for the retrieve-password form. The inherited text watcher stores each edit as email
 * and then calls isFormValid, which returns the address check and also colours the field green or
 * wine. The send button hides the keyboard, logs the click and shows a confirmation dialog. The
 * dialog's callback posts a RetrievePasswordRequestEvent with the site code and the email on the
 * EventBus, then notifies the optional ResultCallback.
 */
package com.zentafen.matchlocal.flows.login.viewmodel;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.databinding.ObservableInt;

import com.zentafen.android.networklib.util.SiteUtils;
import com.zentafen.matchlocal.analytics.DialogHelper;
import com.zentafen.matchlocal.analytics.PageViewTracker;
import com.zentafen.matchlocal.events.RetrievePasswordRequestEvent;
import com.matchlatam.ourtimeapp.R;

import org.greenrobot.eventbus.EventBus;

public class RetrievePasswordViewModel extends BaseLoginViewModel {
    private String email;
    private ObservableInt color = new ObservableInt(R.color.primary);
    private ResultCallback listener;

    public RetrievePasswordViewModel(Context context) {
        super(context);
    }

    public void setListener(ResultCallback listener) {
        this.listener = listener;
    }

    @Override
    protected boolean isFormValid() {
         // Validation has a side effect: each call recolours the field. The base watcher calls it
         // after every edit, which keeps the colour current.
         boolean emailValid = validator.isValidEmailAddress(getEmail());
         color.set(emailValid ? R.color.style_guide_green : R.color.style_guide_wine);
         return emailValid;
    }

    public ObservableInt getColor() {
        return color;
    }

    @Override
    protected void onInputChanged(String newValue) {
        setEmail(newValue);
    }

    public String getEmail() {
        return email;
    }

    public void onSendClick(View v) {
        hideKeyboard();
        PageViewTracker.trackUserAction("_FORGOTPASSWORD_SENDEMAILCTA_CLICKED");
        showConfirmDialog();
    }

    private void setEmail(String email) {
        this.email = email;
    }

    private void showConfirmDialog() {
        DialogHelper.showOkDialog(getContext()
                , getContext().getString(R.string.text_retrieve_password_prompt_message)
                , getContext().getString(R.string.text_retrieve_password)
                , (dialog, which) -> onConfirm(dialog, which)
        );
    }

    private void onConfirm(DialogInterface dialog, int which) {
        RetrievePasswordRequestEvent event = new RetrievePasswordRequestEvent();
        event.setMemberId(SiteUtils.getCurrentSiteCode());
        event.setEmail(getEmail());
        EventBus.getDefault().post(event);
        // onSuccess runs right after the post, without waiting for any response event.
        if (listener != null) {
            listener.onSuccess();
        }
    }

    public interface ResultCallback {
        void onSuccess();
    }
}
