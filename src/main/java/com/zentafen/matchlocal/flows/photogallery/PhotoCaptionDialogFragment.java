/*
 * Dialog fragment for editing a photo caption. configure supplies the listener and starting
 * caption, onCreateDialog inflates and binds the layout and prefills the text, and the send button
 * reports either a trimmed caption or a cleared caption to the listener. Leaving with unsaved
 * edits, by cancel or the back key, goes through a confirmation dialog before dismissing. The
 * captionEmpty flag, fixed in configure, decides whether the send button tracks the text and which
 * discard message is shown.
 */
package com.zentafen.matchlocal.flows.photogallery;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.matchlatam.ourtimeapp.R;

public class PhotoCaptionDialogFragment extends androidx.fragment.app.DialogFragment {

	public static final String TAG = "PhotoCaptionDialogFragment";

	/**
	 * Set through configure; onSendClicked calls it directly, so configure must run before send
	 * can be pressed.
	 */
	private CaptionListener listener;
	private LayoutInflater layoutInflater;
	private View dialogView;
	private String caption;
	/**
	 * Fixed at configure time; when false, the send button stays enabled whatever the edits.
	 */
	private boolean captionEmpty;

	@BindView(R.id.compose_photo_caption) EditText mMessageBody;
	@BindView(R.id.cancel_photo_caption_button) TextView mCancelButton;
	@BindView(R.id.send_photo_caption_button) Button mSendButton;

	@Override
	public void show(FragmentManager manager, String tag) {
		// Any exception from showing is logged instead of thrown, so a failed show leaves the
		// dialog unshown without crashing the caller.
		try {
			super.show(manager, tag);
		} catch (Exception e) {
			Log.e(TAG, "Failed to show photo caption dialog");
			Log.e(TAG, e.getMessage());
		}
	}

	/**
	 * Must be called before the dialog is created, with a non-null caption, because onCreateDialog
	 * calls caption.length().
	 */
	public void configure(CaptionListener listener, String caption) {
		this.listener = listener;
		this.caption = caption;
		captionEmpty = TextUtils.isEmpty(caption);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		layoutInflater = getActivity().getLayoutInflater();

		dialogView = layoutInflater.inflate(R.layout.fragment_photo_caption_dialog, null);
		ButterKnife.bind(this, dialogView);
		builder.setView(dialogView);

		mMessageBody.setText(caption);
		// Puts the cursor after the prefilled text; for example, a 12-character caption places it
		// at index 12.
		mMessageBody.setSelection(caption.length());
		mCancelButton.setEnabled(true);
		// Send starts disabled only when there was no starting caption. With a starting caption,
		// emptying the field leaves send enabled, and pressing it then counts as a clear.
		if (captionEmpty) {
			mSendButton.setEnabled(false);
		} else {
			mSendButton.setEnabled(true);
		}

		mMessageBody.setOnKeyListener((v, keyCode, event) -> onMessageKey(v, keyCode, event));
		mMessageBody.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				// All three callbacks recompute the send state, but only when there was no
				// starting caption. beforeTextChanged sees the old text, and the others see the
				// new text.
				if (captionEmpty) {
					mSendButton.setEnabled(updateSendButton(mMessageBody, mSendButton));
				}
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				String message = mMessageBody.getText() + "";
				int len = message.length();
				// Fires on every change while the text is 140 characters or longer, so each
				// further edit repeats the toast.
				if (len >= 140) {
					Toast toast = Toast.makeText(getActivity(), getString(R.string.compose_characters_max, 140), Toast.LENGTH_SHORT);
					toast.show();
				}
				if (captionEmpty) {
					mSendButton.setEnabled(updateSendButton(mMessageBody, mSendButton));
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (captionEmpty) {
					mSendButton.setEnabled(updateSendButton(mMessageBody, mSendButton));
				}
			}
		});

		// The back key is intercepted at dialog level so that unsaved edits can be confirmed
		// instead of lost.
		builder.setOnKeyListener((dialog, keyCode, event) -> onDialogKey(dialog, keyCode, event));

		return builder.create();
	}

	private boolean onMessageKey(View v, int keyCode, KeyEvent event) {

		// Only key releases are checked, and the method returns false so the EditText still
		// handles the key normally.
		if (event.getAction() != KeyEvent.ACTION_UP) {
			return false;
		}

		final String message = mMessageBody.getText() + "";
		final int messageLength = message.length();

		if (messageLength >= 140) {
			Toast toast = Toast.makeText(getActivity(), getString(R.string.compose_characters_max, 140), Toast.LENGTH_SHORT);
			toast.show();
		}

		return false;
	}

	private boolean onDialogKey(DialogInterface dialog, int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
			// Any difference from the starting caption, including an emptied field, counts as
			// unsaved. The key is consumed in both branches.
			if (!mMessageBody.getText().toString().equals(caption)) {
				showDiscardDialog();
			} else {
				dialog.dismiss();
			}

			return true;
		}

		return false;
	}

	@Override
	public void onActivityCreated(Bundle savedState) {

		super.onActivityCreated(savedState);

		// Shows the keyboard when the dialog opens
		getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
	}

	@OnClick({R.id.cancel_photo_caption_button})
	public void onCancelClicked() {
		// Unlike the back key, an emptied field dismisses without confirmation even when a
		// starting caption existed.
		if (mMessageBody.length() > 0 && !mMessageBody.getText().toString().equals(caption)) {
			showDiscardDialog();
		} else {
			dismiss();
		}
	}

	@OnClick({R.id.send_photo_caption_button})
	public void onSendClicked() {
		boolean clearedCaption = false;

		// Whitespace-only text counts as cleared; for example, "   " calls onCaptionCleared.
		// Otherwise the trimmed text is submitted, and a toast follows the dismiss.
		if (mMessageBody.getText().toString().trim().isEmpty()) {
			clearedCaption = true;
			listener.onCaptionCleared();
		} else {
			listener.onCaptionSubmitted(mMessageBody.getText().toString().trim());
		}

		dismiss();

		if (!clearedCaption) {
			Toast toast = Toast.makeText(getActivity(), getString(R.string.caption_submitted), Toast.LENGTH_SHORT);
			toast.show();
		}
	}

	public void showDiscardDialog() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
		String message = getString(R.string.caption_lose_caption_changes);

		// A different message resource is chosen depending on whether a starting caption existed.
		if (captionEmpty) {
			message = getString(R.string.caption_lose_caption_message);
		}

		alertDialogBuilder.setMessage(message)
				.setPositiveButton(R.string.CONTINUE, (dialog, which) -> onDiscardConfirmed(dialog, which))
				.setNegativeButton(R.string.cancel, (dialog, which) -> dismissDialog(dialog, which))
				.create()
				.show();
	}

	private void onDiscardConfirmed(DialogInterface dialog, int which) {
		// Closes the confirmation, then the caption dialog itself, discarding the edits.
		dialog.dismiss();
		dismiss();
	}

	/**
	 * The negative choice closes only the confirmation, leaving the caption dialog open with its
	 * edits.
	 */
	private static void dismissDialog(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

	/**
	 * Returns whether the trimmed text is non-empty and restyles the button to match, while the
	 * caller applies the enabled state. For example, "  " gives false and a gray background.
	 */
	public boolean updateSendButton(TextView mTextField, Button mSendButton) {
		String message = mTextField.getText().toString();
		if (message.trim().length() > 0) {
			mSendButton.setBackgroundResource(R.drawable.pg_send_button);
			return true;
		} else {
			mSendButton.setBackgroundColor(getResources().getColor(R.color.obsolete_style_guide_light_gray));
			return false;
		}
	}

	/**
	 * Receives either a trimmed non-empty caption or notice that the caption was emptied.
	 */
	public interface CaptionListener {
		void onCaptionSubmitted(String caption);

		void onCaptionCleared();
	}
}
