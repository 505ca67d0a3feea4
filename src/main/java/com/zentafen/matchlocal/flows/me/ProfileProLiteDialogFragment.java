/*
 * Shows a dialog whose title, description and button text come from its arguments, falling back to
 * string resources when a value is missing. The action button runs an optional callback and then
 * dismisses. A tap on the full background dismisses, while a tap on the dialog body is swallowed.
 * Every dismissal, including back press, reports the tracking id if one was set. The callback and
 * tracking id are plain fields set through setters, not stored in the arguments.
 */
package com.zentafen.matchlocal.flows.me;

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

public class ProfileProLiteDialogFragment extends BaseDialogFragment {
    private ActionCallback callback = null;
    private String trackingId;

    @BindView(butterknife.R.id.title)
    TextView mTitle;

    @BindView(R.id.description)
    TextView mDescription;

    @BindView(R.id.action_button)
    Button mActionButton;

    @BindView(R.id.background_view)
    View mBackground;

    @BindView(R.id.dialog_view)
    View mDialogView;

    public interface ActionCallback {
        void execute();
    }

    /**
     * The keys written here must match the ones onCreateView reads, including the spelling
     * "button_lable". Passing null for any text gives the resource default, because a Bundle's
     * getString with a default also returns the default for a null value.
     */
    public static ProfileProLiteDialogFragment newInstance(String title, String description, String actionMessage) {
        ProfileProLiteDialogFragment fragment = new ProfileProLiteDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("description", description);
        args.putString("button_lable", actionMessage);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets back press and taps outside dismiss the dialog. Those paths also reach onDismiss
        // and its tracking.
        setCancelable(true);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // With no tracking id set, dismissals are not reported. With one set, it is reported once
        // per dismissal, whichever path closed the dialog.
        if (trackingId != null) {
            PageViewTracker.trackUserAction(trackingId);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateAndBind(inflater, container, R.layout.profile_pro_lite_offer_dialog);

        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        ButterKnife.bind(view);
        // When the fragment was created without arguments, none of these texts are set, and the
        // views keep whatever the layout gives them.
        if (getArguments() != null) {
            // Example: newInstance(null, "Hi", null) shows the default title, "Hi" as the
            // description, and the default button label.
            mTitle.setText(getArguments().getString("title", getString(R.string.me_dashboard_profile_pro_lite_offer_title)));
            mDescription.setText(getArguments().getString("description", getString(R.string.me_dashboard_profile_pro_lite_offer_description)));
            mActionButton.setText(getArguments().getString("button_lable", getString(R.string.me_dashboard_profile_pro_lite_offer_button)));
        }

        // Makes the window background transparent, so only the views inflated from the layout are
        // drawn.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        return view;
    }

    @OnClick
    void onActionButtonClicked() {
        // A null callback is allowed, and the button then only reaches dismiss().
        if (callback != null) {
            callback.execute();
        }
        dismiss();
    }

    @OnClick
    void onBackgroundClicked() {
        // Wired to the view with id background_view, so a tap anywhere on it closes the dialog
        // without running the callback.
        dismiss();
    }

    @OnClick
    @SuppressWarnings("EmptyMethod")
    void onDialogBackgroundClicked() {
        // DO NOT REMOVE
        // Consume the click on the dialog background, so it does not close the
        // dialog
    }

    public void setActionCallback(ActionCallback actionCallback) {
        callback = actionCallback;
    }

    /**
     * Set this before the dialog is dismissed. Only the value held when onDismiss runs is
     * reported.
     */
    public void setTrackingId(String trackingId) {
        this.trackingId = trackingId;
    }
}
