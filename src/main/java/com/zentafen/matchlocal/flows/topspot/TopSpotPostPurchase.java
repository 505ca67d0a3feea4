/*
 * Fills the shared Top Spot message layout with a post-purchase title, text and a start button.
 * Pressing the button posts a start request on the default event bus and closes the screen at
 * once, without waiting for any response; whatever subscribes to that event does the work. open
 * and start launch it the same way, and the up arrow just finishes.
 */
package com.zentafen.matchlocal.flows.topspot;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.zentafen.matchlocal.appbase.BaseActivity;
import com.zentafen.matchlocal.events.TopSpotStartRequestEvent;
import com.matchlatam.ourtimeapp.R;

import org.greenrobot.eventbus.EventBus;

/**
 * After a Top Spot was bought (the view for members without paid access): the credit is ready,
 * and the button asks the server to start it.
 */
public class TopSpotPostPurchase extends BaseActivity {

    public static void open(Activity activity) {
        activity.startActivity(new Intent(activity, TopSpotPostPurchase.class));
    }

    public static void start(Activity activity) {
        open(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same layout that TopSpotLive uses; only the strings and the button's action differ.
        setContentView(R.layout.activity_top_spot_message);
        setSupportActionBar((Toolbar) findViewById(R.id.match_toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.top_spot_post_purchase_title);
        }
        ((TextView) findViewById(R.id.top_spot_title)).setText(R.string.top_spot_post_purchase_title);
        ((TextView) findViewById(R.id.top_spot_text)).setText(R.string.top_spot_post_purchase_text);
        TextView action = findViewById(R.id.top_spot_action);
        action.setText(R.string.top_spot_start);
        // The request is fire-and-forget: finish runs right after the post, so this screen never
        // learns whether the start succeeded.
        action.setOnClickListener(v -> {
            EventBus.getDefault().post(new TopSpotStartRequestEvent());
            finish();
        });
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
