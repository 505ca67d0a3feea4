/*
 * Shows the help page for reporting. The toolbar serves as the action bar, with the up arrow on
 * and the title hidden. The report screen opens it for result with request code 0, and it closes
 * through back or the up arrow.
 */
package com.zentafen.matchlocal.flows.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.zentafen.matchlocal.appbase.BaseActivity;
import com.matchlatam.ourtimeapp.R;

public class ReportConcernMoreActivity extends BaseActivity {

	public static final String TAG = "ReportConcernMoreActivity";

	@BindView(R.id.match_toolbar)
	Toolbar mMatchToolbar;

	/**
	 * requestCode is passed straight to startActivityForResult.
	 */
	public static void start(Activity activity, int requestCode) {
		Intent intent = new Intent(activity, ReportConcernMoreActivity.class);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.activity_report_concern_more);

		setupToolbar();
		setSupportActionBar(mMatchToolbar);

		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setDisplayShowTitleEnabled(false);
			getSupportActionBar().setTitle(getString(R.string.report_a_concern));
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		//noinspection SimplifiableIfStatement
		if (id == android.R.id.home) {
			// The up arrow behaves like back and closes this page.
			super.onBackPressed();
		}

		return super.onOptionsItemSelected(item);
	}
}
