/*
 * Collects a new first name under server-supplied length and character rules, sends it over the
 * default EventBus, and moves the tutorial on when the update succeeds. newInstance delivers the
 * rules. onCreate keeps the parent tutorial, and onCreateView compiles the allowed-character regex
 * and attaches the text watcher, which alone enables the continue button. Continue posts an update
 * request. The response either opens the legacy dialog through the parent and requests the current
 * user's profile, or marks the field with a red alert icon and the server's message.
 */
package com.zentafen.matchlocal.flows.tutorials.firstname;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.zentafen.android.networklib.model.response.LengthRulesResponse;
import com.zentafen.matchlocal.analytics.KeyboardUtils;
import com.zentafen.matchlocal.analytics.InterstitialRequests;
import com.zentafen.matchlocal.analytics.PageViewTracker;
import com.zentafen.matchlocal.appbase.BaseDialogFragment;
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper;
import com.zentafen.matchlocal.events.ProfileRequestEvent;
import com.zentafen.matchlocal.events.UpdateFirstnameRequestEvent;
import com.zentafen.matchlocal.events.UpdateFirstnameResponseEvent;
import com.matchlatam.ourtimeapp.R;

import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FirstnameDialogFragment extends BaseDialogFragment {

    /**
     * Set from getParentFragment() cast to UsernameTutorialFragment. Any other type throws ClassCastException when
     * the fragment is created.
     */
    private UsernameTutorialFragment flowListener;

    @BindView(R.id.nameEditText)
    EditText nameEditText;

    @BindView(R.id.errorView)
    TextView errorView;

    @BindView(R.id.continue_button)
    Button updateButton;

    @BindView(R.id.progress_bar)
    LottieAnimationView progressbar;

    private LengthRulesResponse constraints;
    private Pattern namePattern;

    public static final String TAG = "FirstnameDialogFragment";

    /**
     * Runs after every edit, so the button state always matches the current text. It relies on
     * namePattern, which onCreateView sets before adding the watcher.
     */
    private TextWatcher nameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // matches() requires the whole text to fit the regex. With limits 2 to 20, "A" is too
            // short, so the button stays off and the error stays hidden. A five-character entry
            // containing a character the regex rejects is within range, so the error appears.
            boolean allValid = namePattern.matcher(s).matches() && isNameValid();
            if (allValid) {
                updateButton.setEnabled(true);
                errorView.setVisibility(View.GONE);
            } else {
                updateButton.setEnabled(false);
                // The error is shown only while the length is within limits
                boolean lengthLegal = nameEditText.getText().toString().length() >= constraints.getMinLength()
                        && nameEditText.getText().toString().length() <= constraints.getMaxLength();
                errorView.setVisibility(lengthLegal ? View.VISIBLE : View.GONE);
            }
        }
    };

    /**
     * Checks only presence and length, since the watcher tests the character rule separately. The
     * emptiness check matters when the minimum length is zero, because an empty string would
     * otherwise pass.
     */
    private boolean isNameValid() {
        return constraints != null &&
                !TextUtils.isEmpty(nameEditText.getText().toString()) &&
                nameEditText.getText().toString().length() >= constraints.getMinLength() &&
                nameEditText.getText().toString().length() <= constraints.getMaxLength();
    }

    /**
     * constraints is held only in a field. onCreateView compiles its regex; an instance the system
     * recreates after a rotation or a process restore has none, so it closes in onCreate and the
     * tutorial, which places its introduction again, starts over.
     */
    public static FirstnameDialogFragment newInstance(LengthRulesResponse constraints) {
        FirstnameDialogFragment firstnameFragment = new FirstnameDialogFragment();
        firstnameFragment.constraints = constraints;
        return firstnameFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (constraints == null) {
            dismiss();
            return;
        }
        PageViewTracker.trackPageView("_firstnamepage_viewed");
        // The parent is kept so the next dialog can be shown after a successful update.
        flowListener = (UsernameTutorialFragment) getParentFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateAndBind(inflater, container, R.layout.fragment_dialog_firstname_interstitial);
        namePattern = Pattern.compile(constraints.getCharacterAllowedRegex());
        nameEditText.addTextChangedListener(nameWatcher);
        // The button starts disabled because no text has passed the watcher's checks yet.
        updateButton.setEnabled(false);
        return view;
    }

    @OnClick(R.id.continue_button)
    void onContinueButtonClicked() {
        KeyboardUtils.hideKeyboard(getActivity());
        PageViewTracker.trackUserAction("_firstnamepage_update_tapped");
        progressbar.setVisibility(View.VISIBLE);
        UpdateFirstnameRequestEvent requestEvent = new UpdateFirstnameRequestEvent(nameEditText.getText().toString());
        EventBus.getDefault().post(requestEvent);
    }

    /**
     * Delivered on the main thread, so views can be changed directly. It arrives only while this
     * instance is registered with the default EventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateFirstnameResponseEvent responseEvent) {
        progressbar.setVisibility(View.GONE);

        // Visibility is settled before the branch. On failure the error text is then replaced by
        // the server's message.
        errorView.setVisibility(responseEvent.isSuccess() ? View.GONE : View.VISIBLE);

        if (responseEvent.isSuccess()) {
            // Marks the usernameToFirstname interstitial complete, the same key the introduction
            // dialog reported as viewed.
            InterstitialRequests.postCompleteEvent("usernameToFirstname");
            flowListener.showDialog(new LegacyDialogFragment(), LegacyDialogFragment.TAG);
            EventBus.getDefault().post(new ProfileRequestEvent(CurrentUserHelper.getUserId()));
        } else {
            Drawable alert = DrawableCompat.wrap(getResources().getDrawable(R.drawable.ic_alert));
            // mutate() gives this drawable its own state, so the red tint does not spread to other
            // uses of ic_alert.
            DrawableCompat.setTint(alert.mutate(), ContextCompat.getColor(getContext(), R.color.red));
            // Places the icon at the right end of the field, at its intrinsic size.
            nameEditText.setCompoundDrawablesWithIntrinsicBounds(null, null, alert, null);
            errorView.setText(responseEvent.getErrorMessage());
        }
    }
}
