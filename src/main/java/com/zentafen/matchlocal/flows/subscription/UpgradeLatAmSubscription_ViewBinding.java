/*
 * Wires the getUpgradeNow button in UpgradeLatAmSubscription's layout to onSubscribeNowClicked,
 * and drops the references on unbind. A missing button fails in the constructor with an exception
 * that names the method.
 */
package com.zentafen.matchlocal.flows.subscription;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.matchlatam.ourtimeapp.R;

public class UpgradeLatAmSubscription_ViewBinding implements Unbinder {
    private UpgradeLatAmSubscription target;

    private View getUpgradeNowView;

    public UpgradeLatAmSubscription_ViewBinding(final UpgradeLatAmSubscription target, View source) {
        this.target = target;

        View view;

        view = Utils.findRequiredView(source, R.id.getUpgradeNow, "method 'onSubscribeNowClicked'");
        getUpgradeNowView = view;
        // The debouncing listener drops a tap that follows too quickly after one it has just
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onSubscribeNowClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // A repeated unbind returns early once target is null.
        if (this.target == null) {
            return;
        }
        this.target = null;

        getUpgradeNowView = null;
    }

}
