/*
 * Opens a single-choice dialog for a picker view and applies the choice after a delay read from
 * resources. onSpinnerClick asks the subclass for the current value and options. The dialog's
 * listener stores the dialog and row index in shared fields and posts a message whose what is the
 * view id. When that message fires, the dialog is dismissed and setSpinnerValue receives the
 * index.
 */
package com.zentafen.matchlocal.flows.registration.form.actions;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.zentafen.matchlocal.appbase.BaseViewModel;
import com.zentafen.matchlocal.flows.registration.SingleChoiceDialogFragment;
import com.matchlatam.ourtimeapp.R;

public abstract class SpinnerDialogHandler extends ActionButtonHandler {

    private int delay;
    private FragmentManager fragmentManager;
    private DialogInterface pendingDialog;
    private int pendingWhich;

    public SpinnerDialogHandler(BaseViewModel form, FragmentManager fragmentManager) {
        super(form);
        this.fragmentManager = fragmentManager;
        // Used as milliseconds by sendEmptyMessageDelayed, so each choice stays visible in the
        // dialog for this long before it is applied.
        delay = form.getContext().getResources().getInteger(R.integer.new_onboarding_choice_selection_delay);
    }

    public void onSpinnerClick(View view) {
        String content = getSpinnerValue(view.getId());
        String[] options = getSpinnerOptions(view.getId());
        SingleChoiceDialogFragment dialog = SingleChoiceDialogFragment.newInstance(content, options);
        dialog.setClickListener(new ChoiceListener(view));

        dialog.show(fragmentManager, dialog.getClass().getSimpleName());
    }

    protected abstract String getSpinnerValue(int viewId);

    protected abstract void setSpinnerValue(int viewId, int value);

    protected abstract String[] getSpinnerOptions(int viewId);

    private class ChoiceListener implements DialogInterface.OnClickListener {

        private View view;

        public ChoiceListener(View view) {
            this.view = view;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Cancels an earlier pending message for the same view id, so the delay restarts and
            // only the latest tapped row is applied.
            if (handler.hasMessages(view.getId())) {
                handler.removeMessages(view.getId());
            }

            // These fields are overwritten on each tap, and handleMessage reads whatever they hold
            // when the delay ends.
            pendingDialog = dialog;
            pendingWhich = which;

            handler.sendEmptyMessageDelayed(view.getId(), delay);
        }
    }

    // Applies the pending choice once the selection delay has passed; msg.what is the clicked view's id.
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            pendingDialog.dismiss();
            setSpinnerValue(msg.what, pendingWhich);
        }
    };
}
