/*
 * Shows the push types in a list whose adapter holds the selected bit mask, and keeps the mask
 * loaded from the server to compare against. Each onResume requests both the types and the mask.
 * The two responses arrive independently on the main thread, and each refills either the shared
 * list or the mask. onPause posts the adapter's mask as a string only after a mask has loaded and
 * only when it differs, then treats that value as the new baseline.
 */
package com.zentafen.matchlocal.flows.settings;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.zentafen.android.networklib.model.PushType;
import com.zentafen.android.networklib.model.response.ListPayloadResult;
import com.zentafen.android.networklib.model.response.ObjectPayloadResult;
import com.zentafen.matchlocal.appbase.BaseActivity;
import com.zentafen.matchlocal.events.NotificationMaskRequestEvent;
import com.zentafen.matchlocal.events.NotificationMaskResponseEvent;
import com.zentafen.matchlocal.events.NotificationTypesRequestEvent;
import com.zentafen.matchlocal.events.NotificationTypesResponseEvent;
import com.zentafen.matchlocal.events.PostNotificationMaskRequestEvent;
import com.matchlatam.ourtimeapp.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Push notification toggles: the server lists the push types, and the member's mask (one bit per
 * type) says which are on. Leaving the screen sends the mask back when it changed.
 */
public class NotificationSettingsActivity extends BaseActivity {

    /**
     * Shared with the adapter, so it is cleared and refilled in place rather than replaced.
     */
    private final List<PushType> pushTypes = new ArrayList<>();
    private NotificationSettingsAdapter adapter;
    /**
     * -1 means no mask has loaded yet. While it is negative, onPause posts nothing, so no mask is
     * sent before the server's arrives.
     */
    private int loadedMask = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_settings);
        Toolbar toolbar = findViewById(R.id.match_toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.notification_settings_title);
        }
        adapter = new NotificationSettingsAdapter(this, pushTypes);
        ListView list = findViewById(R.id.notification_settings_list);
        list.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().post(new NotificationTypesRequestEvent());
        EventBus.getDefault().post(new NotificationMaskRequestEvent());
    }

    @Override
    protected void onPause() {
        // Example: the loaded mask is 5 and the member toggles it to 7. Then "7" is posted and
        // becomes loadedMask, and a later pause with no change posts nothing.
        if (loadedMask >= 0 && adapter.selectedMask != loadedMask) {
            EventBus.getDefault().post(new PostNotificationMaskRequestEvent(String.valueOf(adapter.selectedMask)));
            loadedMask = adapter.selectedMask;
        }
        super.onPause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NotificationTypesResponseEvent event) {
        // A failed response is handled like an empty one, so the current list stays as it is.
        ListPayloadResult result = event.isSuccess() ? event.getNotificationTypes() : null;
        if (result != null && result.getPayload() != null) {
            pushTypes.clear();
            pushTypes.addAll(result.getPayload());
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NotificationMaskResponseEvent event) {
        ObjectPayloadResult result = event.isSuccess() ? event.getNotificationSettings() : null;
        if (result != null && result.getPayload() != null) {
            // The adapter's selection is reset to the server value. A response that arrives after
            // local toggles therefore overwrites them.
            loadedMask = result.getPayload().getNotificationMask();
            adapter.selectedMask = loadedMask;
            adapter.notifyDataSetChanged();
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
