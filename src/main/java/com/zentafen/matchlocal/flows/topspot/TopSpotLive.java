/*
 * Shows a fixed message screen for a running Top Spot, and each time it resumes it posts a status
 * request on the default event bus. The matching response then rewrites the body text. Until a
 * successful response arrives, the body keeps its generic running text. open and start launch it
 * the same way, and the OK button and the up arrow both just finish the activity.
 */
package com.zentafen.matchlocal.flows.topspot;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.zentafen.android.networklib.model.ActivationCredits;
import com.zentafen.matchlocal.appbase.BaseActivity;
import com.zentafen.matchlocal.events.TopSpotStatusRequestEvent;
import com.zentafen.matchlocal.events.TopSpotStatusResponseEvent;
import com.matchlatam.ourtimeapp.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The member's Top Spot is running (the view for members without paid access; they get no
 * results list). Shows when it ends, from the server's status.
 */
public class TopSpotLive extends BaseActivity {

    private TextView statusText;

    public static void open(Activity activity) {
        activity.startActivity(new Intent(activity, TopSpotLive.class));
    }

    public static void start(Activity activity) {
        open(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_spot_message);
        setSupportActionBar((Toolbar) findViewById(R.id.match_toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.top_spot_live_title);
        }
        ((TextView) findViewById(R.id.top_spot_title)).setText(R.string.top_spot_live_title);
        // Kept as a field because the bus callback rewrites this text after the response arrives.
        statusText = findViewById(R.id.top_spot_text);
        statusText.setText(R.string.top_spot_live_text);
        TextView action = findViewById(R.id.top_spot_action);
        action.setText(R.string.ok);
        action.setOnClickListener(v -> finish());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posted on every resume, not only on create, so coming back to the screen refreshes the
        // end time or shows that the Top Spot has ended.
        EventBus.getDefault().post(new TopSpotStatusRequestEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TopSpotStatusResponseEvent event) {
        // A failed response gives null credits, so neither branch below runs and the earlier text
        // stays.
        ActivationCredits credits = event.isSuccess() ? event.hasModelData() : null;
        // There are three outcomes. A running most recent activation shows its end date text.
        // Credits with no activation, or with one that is not running, show the ended message. No
        // credits changes nothing.
        if (credits != null && credits.getMostRecentActivation() != null
                && credits.getMostRecentActivation().isRunning()) {
            statusText.setText(getString(R.string.top_spot_live_until, credits.getMostRecentActivation().getEndDateText()));
        } else if (credits != null) {
            statusText.setText(R.string.top_spot_live_ended);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
