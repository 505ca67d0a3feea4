/*
 * Shows a frameless dialog that prompts the user to message a new match, with both profile photos
 * and wording picked by the match's gender flag. The caller passes the callback, the flag and the
 * photo URL through setup before show, because onCreateView reads those fields while building the
 * view. They live only in fields, so an instance the system recreates falls back to false, null
 * and no callback. The buttons dismiss and report to the callback, while a cancel removes the
 * current page view event and pops the activity's back stack.
 */
package com.zentafen.matchlocal.flows.tutorials;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentafen.matchlocal.analytics.PageViewTracker;
import com.zentafen.matchlocal.analytics.PictureLoader;
import com.zentafen.matchlocal.config.AppPreferences;
import com.zentafen.matchlocal.widget.CircleImageView;
import com.matchlatam.ourtimeapp.R;

public class CloseTheLoopMatchDialogFragment extends DialogFragment {

	private static final String LOG_TAG = "CloseTheLoopMatchDialogFragment";

	@BindView(R.id.close_the_loop_match_layout)
	ViewGroup mCloseTheLoopMatchLayout;

	@BindView(R.id.close_the_loop_match_text_2)
	TextView mCloseTheLoopMatchText2;

	@BindView(R.id.close_the_loop_match_message)
	Button mCloseTheLoopMatchMessage;

	@BindView(R.id.close_the_loop_match_me)
	CircleImageView mCloseTheLoopMatchMe;

	@BindView(R.id.close_the_loop_match_her)
	CircleImageView mCloseTheLoopMatchHer;

	/**
	 * Both click handlers check this for null, so without setup the buttons only close the dialog.
	 */
	Callback listener;
	private boolean matchIsMale;
	private String matchPhotoUrl;

	public interface Callback {

		void onMessage();

		void onNotNow();
	}

	@Override
	public void show(FragmentManager manager, String tag) {
		// Showing the dialog may fail; log the failure instead of crashing
		try {
			super.show(manager, tag);
		} catch (Exception e) {
			Log.e(LOG_TAG, "Failed to show Close the Loop match dialog");
			Log.e(LOG_TAG, e.getMessage());
		}
	}

	public void setup(Callback listener, boolean matchIsMale, String matchPhotoUrl) {
		this.listener = listener;
		this.matchIsMale = matchIsMale;
		this.matchPhotoUrl = matchPhotoUrl;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(DialogFragment.STYLE_NO_FRAME, R.style.SortTheme);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
		// The no-title feature must be requested before any content is added to the window, which
		// the dialog does only after onCreateView returns.
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		View view = inflater.inflate(R.layout.fragment_close_the_loop_match, container);
		ButterKnife.bind(this, view);
		// A transparent window background leaves only what the layout itself draws visible.
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		// When matchIsMale is false, including its default when setup never ran, the "her"
		// variants are used for both the prompt and the button.
		mCloseTheLoopMatchText2.setText(getString(matchIsMale
				? R.string.ctl_why_not_send_him_a_message
				: R.string.ctl_why_not_send_her_a_message));

		mCloseTheLoopMatchMessage.setText(getString(matchIsMale
				? R.string.ctl_message_him
				: R.string.ctl_message_her));

		// The user's own photo loads only when a current profile is available; otherwise the image
		// view keeps what the layout gives it.
		if (AppPreferences.getCurrentUserProfileG4() != null) {
			PictureLoader.loadPicture(AppPreferences.getCurrentUserProfileG4().getUserSummary().getPhotoUrl(), mCloseTheLoopMatchMe, getActivity());
		}
		if (matchPhotoUrl != null) {
			PictureLoader.loadPicture(matchPhotoUrl, mCloseTheLoopMatchHer, getActivity());
		}

		return view;
	}

	/**
	 * Used only on cancel. Unlike the button handlers, it also drops the current page view event
	 * and pops the activity's support back stack after dismissing.
	 */
	private void dismissAndTrack() {
		PageViewTracker.removeCurrentPageViewEvent();
		dismiss();
		getActivity().getSupportFragmentManager().popBackStack();
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		this.dismissAndTrack();
	}

	@OnClick
	void onCloseTheLoopMatchMessageClicked() {
		this.dismiss();
		if (this.listener != null) {
			this.listener.onMessage();
		}
	}

	@OnClick
	void onCloseTheLoopMatchNotNowClicked() {
		this.dismiss();
		if (this.listener != null) {
			this.listener.onNotNow();
		}
	}
}
