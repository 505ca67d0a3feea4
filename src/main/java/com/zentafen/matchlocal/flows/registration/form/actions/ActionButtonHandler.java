/*
 * Base for registration form buttons, where onClick logs the subclass's tracking name as a user
 * action and then hands the view to the listener. getTrackingName runs on every click, and a
 * subclass may do other work inside it.
 */
package com.zentafen.matchlocal.flows.registration.form.actions;

import android.view.View;

import com.zentafen.matchlocal.analytics.PageViewTracker;
import com.zentafen.matchlocal.appbase.BaseViewModel;
import com.zentafen.matchlocal.flows.registration.viewmodel.ViewClickListener;

/**
 * Encapsulates the form view model and the click listener of an action button.
 */
public abstract class ActionButtonHandler {

    private ViewClickListener listener;
    private BaseViewModel host;

    public ActionButtonHandler(BaseViewModel host) {
        this.host = host;
    }

    public void onClick(View view) {
        // Tracking happens even when no listener has been set, because the listener stays null
        // until setListener is called.
        PageViewTracker.trackUserAction(getTrackingName());
        if (listener != null) {
            listener.onViewClicked(view);
        }
    }

    public void setListener(ViewClickListener listener) {
        this.listener = listener;
    }

    public BaseViewModel getHost() {
        return host;
    }

    protected abstract String getTrackingName();
}
