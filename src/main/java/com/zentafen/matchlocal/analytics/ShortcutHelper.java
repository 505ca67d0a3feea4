/*
 * Connects launcher shortcuts to tracking and keeps their labels current. publishDynamicShortcuts
 * builds two shortcuts whose intents carry the extra KEY_SHORTCUT_CLICKED, and
 * handleShortcutIntent later reads that extra from the launching intent and reports a matching
 * user action through PageViewTracker. findShortcut looks up an id among the dynamic, pinned and
 * manifest shortcuts. The update methods rebuild a found shortcut with its label marked or
 * unmarked by the prefix "(NEW)" and, if a bitmap is given, a new icon.
 */
package com.zentafen.matchlocal.analytics;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.zentafen.matchlocal.abtest.provider.AbTests;
import com.zentafen.matchlocal.appbase.OptionItem;
import com.zentafen.matchlocal.flows.landing.LandingActivity;
import com.matchlatam.ourtimeapp.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShortcutHelper {

    public static final String TAG = "am";

    public static void handleShortcutIntent(Intent intent) {
        // Returns quietly for intents not launched from a shortcut; isShortcutIntent applies the
        // same test.
        if (intent == null || intent.getExtras() == null || !intent.getExtras().containsKey("KEY_SHORTCUT_CLICKED")) {
            return;
        }

        // The first two cases match the values published by publishDynamicShortcuts; any other
        // value needs its own case here or falls through to the log below.
        switch (intent.getExtras().getString("KEY_SHORTCUT_CLICKED")) {
            case "com.zentafen.intent.action.ACTION_LAUNCH_EMAIL_DASH":
                PageViewTracker.trackUserAction("_SHORTCUT_CLICKED_EMAIL_DASH");
                break;
            case "interested":
                PageViewTracker.trackUserAction("_SHORTCUT_CLICKED_INTERESTED");
                break;
            case "com.zentafen.intent.action.ACTION_LAUNCH_MY_PROFILE":
                PageViewTracker.trackUserAction("_SHORTCUT_CLICKED_MY_PROFILE");
                break;
            case "com.zentafen.intent.action.ACTION_LAUNCH_MISSED_CONNECTIONS":
                PageViewTracker.trackUserAction("_SHORTCUT_CLICKED_MISSED_CONNECTIONS");
                break;
            case "SHORTCUT_DIRECT_TO_CONVERSATION":
                PageViewTracker.trackUserAction("_SHORTCUT_CLICKED_DIRECT_TO_CONVERSATION");
                break;
            default:
                Log.e(TAG, "Unknown shortcut event: " + intent.getExtras().getString("KEY_SHORTCUT_CLICKED") + ". Please add to event type list.");
        }

    }

    public static boolean isShortcutIntent(Intent intent) {
        return (intent != null && intent.getExtras() != null && intent.getExtras().containsKey("KEY_SHORTCUT_CLICKED"));
    }

    public static ShortcutInfo findShortcut(Context context, String shortcutId) {
        // Returns null for a missing context, an empty id or no match.
        if (context == null || TextUtils.isEmpty(shortcutId)) {
            return null;
        }
        ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
        List<ShortcutInfo> allShortcuts = new ArrayList<>();
        // The lists are searched dynamic first, then pinned, then manifest, and the first shortcut
        // with an equal id is returned, so a shortcut that appears in several lists is found only
        // once.
        allShortcuts.addAll(shortcutManager.getDynamicShortcuts());
        allShortcuts.addAll(shortcutManager.getPinnedShortcuts());
        allShortcuts.addAll(shortcutManager.getManifestShortcuts());

        for (ShortcutInfo currentShortcut : allShortcuts) {
            if (shortcutId.equals(currentShortcut.getId())) {
                Log.i(TAG, "shortcut: " + "FOUND! " + currentShortcut.getId() + ", shortLabel=" + currentShortcut.getShortLabel() + ", longLabel=" + currentShortcut.getLongLabel()
                        + ", userHandle=" + currentShortcut.getUserHandle() + ", rank=" + currentShortcut.getRank());
                return currentShortcut;
            }
        }
        return null;
    }

    public static void updateShortcutWithoutIcon(Context context, String shortcutId, boolean isUnread) {
        updateShortcutById(context, shortcutId, isUnread, null);
    }

    /**
     * Does nothing when the id is not found.
     */
    public static void updateShortcutById(Context context, String shortcutId, boolean isUnread, Bitmap bitmap) {
        ShortcutInfo targetShortcut = findShortcut(context, shortcutId);
        if (targetShortcut != null) {
            applyShortcutUpdate(context, targetShortcut, isUnread, bitmap);
        }
    }

    public static void applyShortcutUpdate(Context context, ShortcutInfo targetShortcut, boolean isUnread, Bitmap bitmap) {
        Log.i(TAG, "shortcut: " + context + ", targetShortcut: " + targetShortcut + ", isNew: " + isUnread + ", bitmap=" + bitmap);
        if (context == null || targetShortcut == null) {
            return;
        }
        // The extras are only logged; they are not carried into the rebuilt shortcut.
        if (targetShortcut.getExtras() != null) {
            for (String key : targetShortcut.getExtras().keySet()) {
                Log.i(TAG, "key=" + key + " = " + targetShortcut.getExtras().get(key));
            }
        }
        ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
        // Adding an empty string turns the CharSequence label into a String; a null label becomes
        // the text "null" here.
        String statusLabel = buildStatusLabel(isUnread, targetShortcut.getShortLabel() + "");
        // Both branches rebuild the shortcut under the same id with the new short label, the old
        // long label (or the new short label when there is none) and the old intent; only the
        // second sets an icon from the bitmap.
        if (bitmap == null) {
            shortcutManager.updateShortcuts(Arrays.asList(
                    new ShortcutInfo.Builder(context, targetShortcut.getId())
                            .setShortLabel(statusLabel)
                            .setLongLabel(targetShortcut.getLongLabel() != null ? targetShortcut.getLongLabel() : statusLabel)
                            .setIntent(targetShortcut.getIntent())
                            .build()
            ));
        } else {
            shortcutManager.updateShortcuts(Arrays.asList(
                    new ShortcutInfo.Builder(context, targetShortcut.getId())
                            .setShortLabel(statusLabel)
                            .setLongLabel(targetShortcut.getLongLabel() != null ? targetShortcut.getLongLabel() : statusLabel)
                            .setIcon(Icon.createWithBitmap(bitmap))
                            .setIntent(targetShortcut.getIntent())
                            .build()
            ));
        }
    }

    /**
     * Examples: "Inbox" marked new gives "(NEW)Inbox", "(NEW)Inbox" marked new stays as it is, and
     * "(NEW)Inbox" marked read gives "Inbox", because 5 is the length of "(NEW)"; a null label
     * gives "match".
     */
    private static String buildStatusLabel(boolean isNew, String label) {
        if (label == null) {
            return "match";
        }
        String result;
        if (isNew) {
            if (!label.startsWith("(NEW)")) {
                result = "(NEW)" + label;
            } else {
                result = label;
            }
        } else {
            if (label.startsWith("(NEW)")) {
                result = label.substring(5);
            } else {
                result = label;
            }
        }
        Log.i(TAG, "shortcut: " + "getStatusLabel(" + label + " -> " + result + ")");
        return result;
    }

    public static void publishDynamicShortcuts(Context context) {
        // ShortcutManager needs API level 25 (N_MR1), so older devices return here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            return;
        }
        // Publishing goes ahead only when AbTests.isShortcutsTest() returns true.
        if (!AbTests.isShortcutsTest()) {
            return;
        }
        final ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
        List<OptionItem> options = new ArrayList<>();
        options.add(new OptionItem(R.string.shortcut_messages_short, R.string.shortcut_messages_long, R.drawable.ic_message_inactive, "com.zentafen.intent.action.ACTION_LAUNCH_EMAIL_DASH"));
        options.add(new OptionItem(R.string.shortcut_interests_short, R.string.shortcut_interests_long, R.drawable.ic_interest_inactive, "interested"));

        List<ShortcutInfo> allShortcuts = new ArrayList<>();
        for (OptionItem optionItem : options) {
            Intent intent = new Intent(context, LandingActivity.class);
            intent.setAction(Intent.ACTION_VIEW);
            // The same label goes into three extras; KEY_SHORTCUT_CLICKED is the one
            // handleShortcutIntent reads to report the click.
            intent.putExtra("notification_type", optionItem.getLabel());
            intent.putExtra("deep_link_action", optionItem.getLabel());
            intent.putExtra("KEY_SHORTCUT_CLICKED", optionItem.getLabel());

            // The shortcut id and the short label both come from getTitle, so a later findShortcut
            // lookup needs that same text.
            ShortcutInfo shortcut = new ShortcutInfo.Builder(context, optionItem.getTitle(context))
                    .setShortLabel(optionItem.getTitle(context))
                    .setLongLabel(optionItem.getDescription(context))
                    .setIcon(Icon.createWithResource(context, optionItem.getId()))
                    .setIntent(intent)
                    .build();
            allShortcuts.add(shortcut);
        }
        // setDynamicShortcuts replaces the app's whole set of dynamic shortcuts, so any earlier
        // dynamic shortcut missing from this list is removed.
        shortcutManager.setDynamicShortcuts(allShortcuts);
    }
}
