/*
 * Sets up the toolbar with an up arrow and shows the buy button only when
 * AppPreferences.hasCurrentUserFlag() is false. Tapping the button opens
 * PrivateModePurchaseActivity. This class decides the button's visibility only in onCreate, so a
 * change to the flag shows up only when the activity is created again.
 */
package com.zentafen.matchlocal.flows.settings;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.zentafen.matchlocal.appbase.BaseActivity;
import com.zentafen.matchlocal.config.AppPreferences;
import com.zentafen.matchlocal.flows.subscription.PrivateModePurchaseActivity;
import com.matchlatam.ourtimeapp.R;

/**
 * "Learn more" about private mode. Members who have not bought it get a button to the private
 * mode rate card; whether it is bought is the server's answer (AppPreferences).
 */
public class PrivateModeSettingsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_mode_settings);
        Toolbar toolbar = findViewById(R.id.match_toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.private_mode_settings_title);
        }
        View buyButton = findViewById(R.id.private_mode_buy_button);
        buyButton.setVisibility(AppPreferences.hasCurrentUserFlag() ? View.GONE : View.VISIBLE);
        buyButton.setOnClickListener(v -> PrivateModePurchaseActivity.start(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home and is handled like back. Any other
        // item goes to BaseActivity.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
