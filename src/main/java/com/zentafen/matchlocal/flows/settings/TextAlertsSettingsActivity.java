/*
 * Sets up the toolbar, the two switches and the number field, and wires the save button. A save
 * posts one request with both switch states and the trimmed number. The response arrives on the
 * main thread, shows a toast, and closes the screen only on success, so a failed save can be
 * retried. Nothing here fills the switches or the number from the server.
 */
package com.zentafen.matchlocal.flows.settings;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.zentafen.matchlocal.appbase.BaseActivity;
import com.zentafen.matchlocal.events.TextAlertsRequestEvent;
import com.zentafen.matchlocal.events.TextAlertsResponseEvent;
import com.matchlatam.ourtimeapp.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Email and text (SMS) alerts: two switches and the mobile number, sent to the server on save.
 */
public class TextAlertsSettingsActivity extends BaseActivity {

    private CompoundButton emailSwitch;
    private CompoundButton smsSwitch;
    private EditText phoneNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_alerts_settings);
        Toolbar toolbar = findViewById(R.id.match_toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.text_alerts_settings_title);
        }
        emailSwitch = findViewById(R.id.text_alerts_email_switch);
        smsSwitch = findViewById(R.id.text_alerts_sms_switch);
        phoneNumber = findViewById(R.id.text_alerts_phone_number);
        findViewById(R.id.text_alerts_save_button).setOnClickListener(v -> save());
    }

    private void save() {
        // Trimmed, so a number of only spaces counts as empty.
        String number = phoneNumber.getText().toString().trim();
        // A number is required only when SMS is on. With SMS off, an empty number is still sent.
        if (smsSwitch.isChecked() && number.isEmpty()) {
            phoneNumber.setError(getString(R.string.text_alerts_phone_required));
            // Returning here leaves the error on the field and posts no request.
            return;
        }
        EventBus.getDefault().post(new TextAlertsRequestEvent(emailSwitch.isChecked(), smsSwitch.isChecked(), number));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TextAlertsResponseEvent event) {
        Toast.makeText(this, event.isSuccess() ? R.string.text_alerts_saved : R.string.text_alerts_not_saved,
                Toast.LENGTH_SHORT).show();
        // On failure the screen stays open with the entered values, so the member can save again.
        if (event.isSuccess()) {
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
