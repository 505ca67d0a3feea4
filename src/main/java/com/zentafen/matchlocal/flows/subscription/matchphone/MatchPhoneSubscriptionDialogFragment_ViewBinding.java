/*
 * Connects the dialog's three buttons to its click methods and later disconnects them. The
 * constructor looks up each required view, keeps a reference to it and installs a debouncing
 * listener that calls the matching fragment method. unbind reverses this and can run only once.
 */
package com.zentafen.matchlocal.flows.subscription.matchphone;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.matchlatam.ourtimeapp.R;

public class MatchPhoneSubscriptionDialogFragment_ViewBinding implements Unbinder {
    private MatchPhoneSubscriptionDialogFragment target;

    /**
     * Held only so that unbind can detach each button's listener.
     */
    private View view2131362056;
    private View view2131362015;
    private View view2131361910;

    public MatchPhoneSubscriptionDialogFragment_ViewBinding(final MatchPhoneSubscriptionDialogFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout, and its error message
        // names the method.
        view = Utils.findRequiredView(source, R.id.match_phone_subscription_skip, "method 'onCheckItOutLater'");
        view2131362056 = view;
        // DebouncingOnClickListener ignores further clicks that arrive right after one it has
        // handled, so a fast double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onCheckItOutLater();
            }
        });
        view = Utils.findRequiredView(source, R.id.close, "method 'onClose'");
        view2131362015 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClose();
            }
        });
        view = Utils.findRequiredView(source, R.id.match_phone_subscribe, "method 'onBuyNow'");
        view2131361910 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onBuyNow();
            }
        });
    }

  @Override
  public void unbind() {
    // A second call to unbind throws instead of passing silently.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;

    // Removing the listeners drops their references to the fragment, so the views no longer keep
    // it reachable.
    view2131362056.setOnClickListener(null);
    view2131362056 = null;
    view2131362015.setOnClickListener(null);
    view2131362015 = null;
    view2131361910.setOnClickListener(null);
    view2131361910 = null;
  }
}
