/*
 * Lets the user report another member. The user picks one reason from a radio list and types
 * details where needed, and submit posts a ReportRequestEvent with a reason code and text on the
 * event bus. Radio clicks, the text watchers and hasText together decide whether the submit button
 * is enabled. Replies arrive as events on the main thread. A successful ReportResponseEvent shows
 * a confirmation dialog whose OK button finishes the activity, and a successful block response
 * posts a sticky BooleanStatusEvent. The reported user's id and handle come from the intent extras
 * written by start.
 */
package com.zentafen.matchlocal.flows.profile;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentafen.matchlocal.appbase.BaseActivity;
import com.zentafen.matchlocal.events.BlockFromContactRequestEvent;
import com.zentafen.matchlocal.events.BlockFromContactResponseEvent;
import com.zentafen.matchlocal.events.BooleanStatusEvent;
import com.zentafen.matchlocal.events.ReportRequestEvent;
import com.zentafen.matchlocal.events.ReportResponseEvent;
import com.zentafen.matchlocal.flows.newdiscover.search.SearchFeedCounter;
import com.zentafen.matchlocal.logging.AppLogger;
import com.matchlatam.ourtimeapp.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReportConcernActivity extends BaseActivity {

	public static final String TAG = ReportConcernActivity.class.getSimpleName();

	/**
	 * Reason codes are distinct powers of two, so the sum built in getReasonCode can carry
	 * several flags. With one button checked it equals that code, e.g. FAKE_PROFILE_CODE alone
	 * gives 1024.
	 */
	public static int INAPPROPRIATE_PROFILE_CODE = 2;
	public static int INAPPROPRIATE_PHOTO_CODE = 4;
	public static int OTHER_CODE = 2048;
	public static int FAKE_PROFILE_CODE = 1024;
	public static int BEHAVIOR_CODE = 1;
	public static int IS_MAN_CODE = 4096;
	/**
	 * Character count at which the details watcher warns with a toast; it is checked against the
	 * whole text on every change.
	 */
	private final int MAX_MESSAGE_LENGTH = 1800;

	/**
	 * These views are assigned by ReportConcernActivity_ViewBinding as required views, and its
	 * unbind sets them back to null.
	 */
	@BindView(R.id.match_toolbar)
	Toolbar mMatchToolbar;
	@BindView(R.id.rac_block_user_check_box)
	CheckBox mBlockUserCheckBox;
	@BindView(R.id.submit_concern)
	Button mSubmitButton;
	@BindView(R.id.rac_inappropriate_profile_button)
	RadioButton mInappropriateProfileRadioButton = null;
	@BindView(R.id.rac_inappropriate_photo_button)
	RadioButton mInappropriatePhotoRadioButton = null;
	@BindView(R.id.rac_fake_profile_button)
	RadioButton mFakeProfileRadioButton = null;
	@BindView(R.id.rac_behavior_button)
	RadioButton mBehaviorButton = null;
	@BindView(R.id.rac_is_man_button)
	RadioButton mIsManButton = null;
	@BindView(R.id.rac_other_button)
	RadioButton mOtherButton = null;
	@BindView(R.id.rac_inappropriate_profile_description)
	TextView mInappropriateProfileDescription;
	@BindView(R.id.rac_inappropriate_photo_description)
	TextView mInappropriatePhotoDescription;
	@BindView(R.id.rac_fake_profile_description)
	TextView mFakeProfileDescription;
	@BindView(R.id.rac_behavior_description)
	TextView mBehaviorDescription;
	@BindView(R.id.rac_other_description)
	TextView mOtherDescription;
	@BindView(R.id.rac_is_man_description)
	TextView mIsManDescription;
	@BindView(R.id.rac_is_man_add_details)
	EditText mIsManAddDetailsEditText;
	@BindView(R.id.rac_behavior_add_details)
	EditText mBehaviorAddDetailsEditText;
	@BindView(R.id.rac_other_add_details)
	EditText mOtherAddDetailsEditText;


	/**
	 * Id of the member being reported, read from the intent in onCreate and sent with both the
	 * report and the optional block request.
	 */
	private String userId;

	/**
	 * The two extra keys must match the ones onCreate reads. userName is only displayed, while
	 * userId goes into every request.
	 */
	public static void start(Activity activity, String userId, String userName, int requestCode) {
		Intent intent = new Intent(activity, ReportConcernActivity.class);
		intent.putExtra("com.zentafen.intent.extra.userID", userId);
		intent.putExtra("com.zentafen.intent.extra.handle", userName);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.activity_report_concern);

		setupToolbar();
		setSupportActionBar(mMatchToolbar);

		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setDisplayShowTitleEnabled(false);
			getSupportActionBar().setTitle(getString(R.string.report_a_concern));
		}
		String handle = getIntent().getStringExtra("com.zentafen.intent.extra.handle");
		userId = getIntent().getStringExtra("com.zentafen.intent.extra.userID");

		// Only the behavior and other boxes get watchers, because only those two reasons need text
		// before submit is enabled; the is-man text stays optional.
		mBehaviorAddDetailsEditText.addTextChangedListener(createTextWatcher(mBehaviorAddDetailsEditText));
		mOtherAddDetailsEditText.addTextChangedListener(createTextWatcher(mOtherAddDetailsEditText));

		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}

		TextView textView = findViewById(R.id.username);
		AppLogger.logDebug(TAG, "Username being reported is : " + handle);
		textView.setText(handle);

		// Html.fromHtml turns the markup in these strings into styled text. The is-man description
		// is not set here.
		mInappropriateProfileDescription.setText(Html.fromHtml(getString(R.string.rac_inappropriate_profile_description_html)));
		mInappropriatePhotoDescription.setText(Html.fromHtml(getString(R.string.rac_inappropriate_photo_description_html)));
		mFakeProfileDescription.setText(Html.fromHtml(getString(R.string.rac_fake_profile_description_html)));
		mBehaviorDescription.setText(Html.fromHtml(getString(R.string.rac_behavior_description_html)));
		mOtherDescription.setText(Html.fromHtml(getString(R.string.rac_other_description_html)));

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		//noinspection SimplifiableIfStatement
		if (id == android.R.id.home) {
			// The up arrow acts like back, so the screen closes without submitting, and the call
			// still falls through to super.
			super.onBackPressed();
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Receives the clicked radio button. Every click first hides all detail boxes and disables
	 * submit, and then the matching case turns back on only what its reason needs. For example,
	 * picking behavior with an empty box leaves submit disabled until the watcher sees text.
	 */
	public void onRadioButtonClick(View view) {
		// Is the button now checked?
		boolean checked = ((RadioButton)view).isChecked();

		resetDetailFields();
		mSubmitButton.setEnabled(false);
		// Check which radio button was clicked
		switch(view.getId()) {
			case R.id.rac_inappropriate_profile_button:
				if (checked) {
					mSubmitButton.setEnabled(true);
				}
				break;
			case R.id.rac_inappropriate_photo_button:
				if (checked) {
					mSubmitButton.setEnabled(true);
				}
				break;
			case R.id.rac_fake_profile_button:
				if (checked) {
					mSubmitButton.setEnabled(true);
				}
				break;
			case R.id.rac_behavior_button:
				if (checked) {
					mSubmitButton.setEnabled(hasText(mBehaviorAddDetailsEditText));
					mBehaviorAddDetailsEditText.setVisibility(View.VISIBLE);
				}
				break;
			case R.id.rac_is_man_button:
				// Is-man swaps its description for the details box and enables submit at once,
				// since its text is optional.
				if (checked) {
					mSubmitButton.setEnabled(true);
					mIsManDescription.setVisibility(View.GONE);
					mIsManAddDetailsEditText.setVisibility(View.VISIBLE);
				}
				break;
			case R.id.rac_other_button:
				if (checked) {
					mSubmitButton.setEnabled(hasText(mOtherAddDetailsEditText));
					mOtherAddDetailsEditText.setVisibility(View.VISIBLE);
				}
				break;
		}
	}

	/**
	 * Puts the detail area back to its default: the is-man description shown and all three boxes
	 * hidden. Hiding does not clear typed text, so choosing a reason again shows what was entered
	 * before.
	 */
	private void resetDetailFields() {
		mIsManAddDetailsEditText.setVisibility(View.GONE);
		mIsManDescription.setVisibility(View.VISIBLE);
		mBehaviorAddDetailsEditText.setVisibility(View.GONE);
		mOtherAddDetailsEditText.setVisibility(View.GONE);
	}

	/**
	 * Recomputes submit enablement from hasText on every callback, so clearing the box or typing
	 * only spaces disables submit again.
	 */
	private TextWatcher createTextWatcher(final EditText editText) {
		return new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				mSubmitButton.setEnabled(hasText(editText));
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The toast repeats on each change while the length is 1800 or more; the watcher
				// itself does not shorten the text.
				if ((editText.getText() + "").length() >= MAX_MESSAGE_LENGTH) {
					Toast.makeText(getApplicationContext(), getString(R.string.compose_characters_max, MAX_MESSAGE_LENGTH),
							Toast.LENGTH_SHORT).show();
				}
				mSubmitButton.setEnabled(hasText(editText));
			}

			@Override
			public void afterTextChanged(Editable s) {
				mSubmitButton.setEnabled(hasText(editText));
			}
		};
	}

	@OnClick(R.id.concern_learn_more)
	public void onLearnMoreClicked() {
		ReportConcernMoreActivity.start(this, 0);
	}

	@OnClick(R.id.submit_concern)
	public void onSubmitClicked() {
		// Reason and details are read before any event is posted.
		int reasonCode = getReasonCode();
		String details = getDetailsText();
		if (mIsManButton.isChecked()) {
			// The tag is added even when the box is empty, which gives "[IS_MAN] ".
			details = "[IS_MAN] " + details;
		}

		AppLogger.logDebug(TAG, "Reason Code - " + reasonCode);
		if (reasonCode == 0) {
			// With no button checked the code is 0, and it falls back to OTHER_CODE, 2048.
			reasonCode = OTHER_CODE;
		}
		// Progress stays visible until a ReportResponseEvent hides it.
		setProgressVisible(true);

		sendReport(userId, reasonCode, details);

		// The block request is posted right after the report, without waiting for the report's
		// response.
		if (mBlockUserCheckBox.isChecked()) {
			eventBus.post(new BlockFromContactRequestEvent(userId));
		}
		// A reported user is flagged as removed from the search feed.
		SearchFeedCounter.Updater.markRemoved(userId, getApplication());
	}

	/**
	 * On success the sticky post keeps this BooleanStatusEvent on the default bus, so a subscriber
	 * that registers later still receives it. A failed block posts nothing.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(BlockFromContactResponseEvent event) {
		if (event.isSuccess()) {
			EventBus.getDefault().postSticky(new BooleanStatusEvent(true));
		}
	}

	/**
	 * Adds the code of every checked button. With one checked button the result is that button's
	 * code, for example 1 for behavior or 4096 for is-man, and with none checked it is 0.
	 */
	protected int getReasonCode() {
		int reasonCode = 0;
		if (mInappropriateProfileRadioButton.isChecked()) {
			reasonCode = reasonCode + INAPPROPRIATE_PROFILE_CODE;
		}
		if (mInappropriatePhotoRadioButton.isChecked()) {
			reasonCode = reasonCode + INAPPROPRIATE_PHOTO_CODE;
		}
		if (mFakeProfileRadioButton.isChecked()) {
			reasonCode = reasonCode + FAKE_PROFILE_CODE;
		}
		if (mBehaviorButton.isChecked()) {
			reasonCode = reasonCode + BEHAVIOR_CODE;
		}
		if (mIsManButton.isChecked()) {
			reasonCode = reasonCode + IS_MAN_CODE;
		}
		if (mOtherButton.isChecked()) {
			reasonCode = reasonCode + OTHER_CODE;
		}

		AppLogger.logError(TAG, "REASON CODE = " + reasonCode);
		return reasonCode;
	}

	/**
	 * Takes the text of the first checked reason among behavior, is-man and other, in that order;
	 * any other reason, or none, gives an empty string.
	 */
	protected String getDetailsText() {
		String details = "";
		if (mBehaviorButton.isChecked()) {
			details = mBehaviorAddDetailsEditText.getText().toString();
		} else {
			if (mIsManButton.isChecked()) {
				details = mIsManAddDetailsEditText.getText().toString();
			} else {
				if (mOtherButton.isChecked()) {
					details = mOtherAddDetailsEditText.getText().toString();
				}
			}
		}
		return details;
	}

	/**
	 * The reply to this post comes back as a ReportResponseEvent, handled below.
	 */
	private void sendReport(String userId, int reasonCode, String details) {
		AppLogger.logDebug(TAG, "sendReport: " + userId + ", " + reasonCode + ": " + details);
		eventBus.post(new ReportRequestEvent(userId, reasonCode, details));
	}

	/**
	 * True when the text has at least one character that is not whitespace: " a " counts, but "
	 * " trims to length 0 and gives false.
	 */
	public boolean hasText(TextView editText) {
		String text = editText.getText().toString().trim();
		return text.length() > 0;
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(ReportResponseEvent event) {
		// Progress is hidden on either outcome. After a failure only a log line is written, and
		// the screen stays open for another try.
		setProgressVisible(false);

		if (event.isSuccess()) {
			showConfirmationDialog();
		} else {
			AppLogger.logInfo(TAG, "Failed to report user");
		}
	}

	/**
	 * The dialog cannot be cancelled, so back and outside taps do nothing and OK is the only way
	 * out. The two message strings are separated by a blank line.
	 */
	private void showConfirmationDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		StringBuilder message = new StringBuilder()
				.append(getString(R.string.rac_dialog_text_1))
				.append("\n")
				.append("\n")
				.append(getString(R.string.rac_dialog_text_2));

		builder.setTitle("");
		builder.setMessage(message);
		builder.setCancelable(false);
		builder.setPositiveButton(getString(android.R.string.ok), (dialog, which) -> ignoreDialogClick(dialog, which));

		builder.show();
	}

	private void ignoreDialogClick(DialogInterface dialogInterface, int which) {
		// Both arguments are ignored; any OK click closes the report screen.
		finish();
	}
}
