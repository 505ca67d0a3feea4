/*
 * Shows a confirmation dialog with a description, an optional title and two buttons, whose texts
 * come from the arguments Bundle built by newInstance and are applied in onCreateView. The action
 * and cancel buttons each run their optional callback and then dismiss. Tapping background_view
 * dismisses without a callback. Any dismissal records a user action when trackingId is set.
 */
package com.zentafen.matchlocal.flows.topspot;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentafen.matchlocal.analytics.PageViewTracker;
import com.zentafen.matchlocal.appbase.BaseDialogFragment;
import com.matchlatam.ourtimeapp.R;

public class BoostDialogFragment extends BaseDialogFragment {

    public static final String TAG = BoostDialogFragment.class.getSimpleName();
    private static final String CANCEL_BUTTON_LABEL = "cancel_button_lable";
    private static final String ACTION_BUTTON_LABEL = "action_button_lable";
    private static final String DESCRIPTION = "description";

    @BindView(R.id.description)
    TextView mDescription;

    @BindView(R.id.title)
    TextView mTitle;

    @BindView(R.id.title_divider)
    View mTitleDivider;

    @BindView(R.id.action_button)
    Button mActionButton;

    @BindView(R.id.cancel_button)
    Button mCancelButton;

    @BindView(R.id.background_view)
    View mBackground;

    @BindView(R.id.dialog_view)
    View mDialogView;

    private String trackingId;

    private Callback actionListener = null;

    private Callback cancelListener = null;

    public static BoostDialogFragment newInstance(String description, String actionMessageLabel, String cancelMessageLabel) {
        BoostDialogFragment df = new BoostDialogFragment();
        Bundle args = new Bundle();
        args.putString(DESCRIPTION, description);
        // The action label is stored under CANCEL_BUTTON_LABEL and the cancel label under
        // ACTION_BUTTON_LABEL; onCreateView reads them back crossed the same way, so each button
        // shows the label passed for it, and renaming keys on one side only would swap the labels.
        args.putString(CANCEL_BUTTON_LABEL, actionMessageLabel);
        args.putString(ACTION_BUTTON_LABEL, cancelMessageLabel);
        df.setArguments(args);
        return df;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Lets the back key and outside touches cancel the dialog, which also ends in onDismiss.
        setCancelable(true);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on every way of closing, whether a button, a background tap or cancel, so an id
        // that is present is tracked once per close.
        if (trackingId != null) PageViewTracker.trackUserAction(trackingId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Request a window without the title
        final View root = inflateAndBind(inflater, container, R.layout.boost_confirmation_dialog);
        // The no-title feature must be requested before the dialog window receives its content,
        // and that happens only after onCreateView returns the root.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        ButterKnife.bind(root);

        Bundle args = getArguments();
        if (args != null) {
            // newInstance never puts "title", so the title and its divider appear only when a
            // caller adds that key to the arguments itself; otherwise they keep the layout's
            // visibility.
            if(args.containsKey("title")) {
                mTitle.setText(args.getString("title", getString(R.string.me_dashboard_profile_pro_lite_offer_title)));
                mTitle.setVisibility(View.VISIBLE);
                mTitleDivider.setVisibility(View.VISIBLE);
            }
            // getString with a default also treats a stored null like a missing key, so a null
            // passed to newInstance falls back to these default strings; both buttons share the
            // same fallback text.
            mDescription.setText(args.getString(DESCRIPTION, getString(R.string.me_dashboard_profile_pro_lite_offer_description)));
            mActionButton.setText(args.getString(CANCEL_BUTTON_LABEL, getString(R.string.me_dashboard_profile_pro_lite_offer_button)));
            mCancelButton.setText(args.getString(ACTION_BUTTON_LABEL, getString(R.string.me_dashboard_profile_pro_lite_offer_button)));
        }
        // Clears the window's default dialog background so only the inflated layout's own views
        // are drawn.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return root;
    }

    @OnClick(R.id.action_button)
    void onActionButtonClicked() {
        if (actionListener != null) {
            actionListener.execute();
        }

        // Dismisses after the callback whether or not a listener was set, so a callback cannot
        // keep the dialog open.
        dismiss();
    }

    @OnClick(R.id.cancel_button)
    void onCancelButtonClicked() {
        if (cancelListener != null) {
            cancelListener.execute();
        }

        dismiss();
    }

    @OnClick(R.id.background_view)
    void onBackgroundClicked() {
        dismiss();
    }
    /**
     * Having its own handler means a tap on dialog_view runs this empty method instead of
     * dismissing as background_view does.
     */
    @OnClick(R.id.dialog_view)
    void onDialogBackgroundClicked() {
        //prevent default clicks from processing
    }

    /**
     * The listener is read at click time, so one set after the dialog is shown still runs.
     */
    public void setActionListener(Callback actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Single-method callback, run from a button click just before the dialog dismisses.
     */
    public interface Callback {
        void execute();
    }

}
