/*
 * Shows each PushType as a row with a title and a switch, and keeps one integer mask of the
 * enabled types. getView reuses rows through a view holder. It takes the title from a string
 * resource chosen by the type id, or from the type's description when no resource matches. It
 * checks the switch when the type's bit value shares a bit with the mask. Flipping a switch adds
 * or subtracts that type's bit value in the mask. This acts as setting and clearing a flag only
 * while every bit value is a distinct power of two.
 */
package com.zentafen.matchlocal.flows.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

import com.zentafen.android.networklib.model.PushType;
import com.zentafen.matchlocal.logging.AppLogger;
import com.matchlatam.ourtimeapp.R;

import java.util.List;

/**
 * Adapter for the listview of notification toggles from the notifications screen
 */

public class NotificationSettingsAdapter extends ArrayAdapter<PushType> {
    public static final String TAG = "a";

    Context context;
    /**
     * Sum of the bit values of the switches turned on; it starts at 0, so every row renders off
     * until toggles add to it.
     */
    int selectedMask = 0;
    /**
     * Caches a row's two child views in the row's tag, so findViewById runs once per inflated row
     * instead of on every bind.
     */
    static class NotificationViewHolder {
        TextView title;
        SwitchCompat toggle;
    }

    public NotificationSettingsAdapter(Context context, List<PushType> objects) {
        super(context, R.layout.notification_list_item, objects);
        // Resolved after super has stored the context; getView uses it for the inflater and for
        // string lookups.
        this.context = getContext();;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        NotificationViewHolder viewHolder;
        // Null means the list has no recycled row to offer, so a new one is inflated and its
        // holder attached; otherwise the holder stored in the tag is reused.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.notification_list_item, parent, false);

            viewHolder = new NotificationViewHolder();
            viewHolder.title = convertView.findViewById(R.id.notification_title);
            viewHolder.toggle = convertView.findViewById(R.id.notification_switch);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (NotificationViewHolder) convertView.getTag();
        }
        final PushType object = getItem(position);

        int resId = getTitleResId(object.getPushTypeId());
        // getTitleResId returns 0 for unmapped ids such as 10 or 12, so those rows show the item's
        // own description instead.
        String title = resId > 0 ? context.getString(resId) : object.getDescription();

        viewHolder.title.setText(title);

        // Example: bit value 4 with mask 6 gives 4 & 6 = 4, so the switch is on; with mask 3 it
        // gives 0, so the switch is off.
        final boolean isEnabled = matchesFlag(object.getMobileNotificationBitval(), selectedMask);


        // The old listener is removed first because a recycled switch still carries the previous
        // row's listener, and setChecked would fire it and change the mask; a new listener bound
        // to this row's item is attached afterwards.
        viewHolder.toggle.setOnCheckedChangeListener(null);
        viewHolder.toggle.setChecked(isEnabled);
        viewHolder.toggle.setOnCheckedChangeListener((buttonView, isChecked) -> onToggleChanged(object, position, buttonView, isChecked));

        return convertView;
    }

    /**
     * Example: mask 0, turning on bit value 4 gives 4, turning on 8 gives 12, turning 4 off gives
     * 8; the log shows the row position counted from 1.
     */
    private void onToggleChanged(PushType object, int position, CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            selectedMask += object.getMobileNotificationBitval();
        } else {
            selectedMask -= object.getMobileNotificationBitval();
        }
        AppLogger.logDebug(TAG, "onCheckedChanged: Toggle "+(position+1)+(isChecked ? " ON " : " OFF")+" ---> " + selectedMask);
    }

    /**
     * Maps type ids 1 to 9 and 11 to string resources; any other id returns 0, which getView
     * treats as no match.
     */
    private static int getTitleResId(int pushTypeId) {
        int stringId = 0;
        switch (pushTypeId) {
            case 1:
                stringId = R.string.WINKS;
                break;
            case 2:
                stringId = R.string.MESSAGES;
                break;
            case 3:
                stringId = R.string.Interested;
                break;
            case 4:
                stringId = R.string.FAVORITES;
                break;
            case 5:
                stringId = R.string.PHOTO_LIKES;
                break;
            case 6:
                stringId = R.string.DAILY_MATCHES_ARE_READY;
                break;
            case 7:
                stringId = R.string.ACCOUNT_ALERTS;
                break;
            case 8:
                stringId = R.string.MATCH_OFFERS;
                break;
            case 9:
                stringId = R.string.title_missed_connection;
                break;
            case 11:
                stringId = R.string.menu_match_events;
                break;
            default:
                break;
        }
        return stringId;
    }

    /**
     * True when the two values share at least one set bit, e.g. 5 and 4 share bit 4, while 2 and 4
     * share none.
     */
    public boolean matchesFlag(int value, int flag) {
        return (value & flag) > 0;
    }
}
