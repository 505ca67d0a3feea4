/*
 * Maps a subscription feature and a card part to an Android resource id, and from that id to
 * localized text, through a fixed 13-row table whose rows hold a header, subheader, redeem-message
 * and icon id. getResourceId picks the row from the feature's value minus one and the column from
 * the part's value. getText turns a BenefitTextType into the matching CardPart, calls
 * getResourceId and resolves the id against the application instance. Lookups that fall outside
 * the table or fail to resolve are swallowed and yield 0 or an empty string rather than an
 * exception.
 */
package com.zentafen.matchlocal.flows.subscriptionbenefits;

import com.zentafen.android.networklib.util.FeatureTypes;
import com.zentafen.matchlocal.appbase.MatchApplication;
import com.matchlatam.ourtimeapp.R;

public class BenefitResourceMapper {

    /**
     * Selects which text column getText resolves; it has no entry for the icon column, so icons
     * are reachable only through getResourceId.
     */
    public enum BenefitTextType {
        TITLE,
        SUBTITLE,
        REDEMTION_TEXT
    }

    /**
     * Rows are read by position, so row order must follow the feature values starting at 1, and
     * each row's four entries must keep the column order the CardPart values index; inserting a
     * row shifts every later feature.
     */
    private static final int[][] resourceIds = {
            {R.string.sub_benefits_messaging_header, R.string.sub_benefits_messaging_subheader, R.string.sub_benefits_messaging_redeem_msg, R.drawable.ic_sub_benefits_messaging},
            {R.string.sub_benefits_message_read_notification_header, R.string.sub_benefits_message_read_notification_subheader, R.string.sub_benefits_message_read_notification_redeem_msg, R.drawable.ic_sub_benefits_message_read_notification},
            {R.string.sub_benefits_message_reply_for_free_header, R.string.sub_benefits_message_reply_for_free_subheader, R.string.sub_benefits_message_reply_for_free_redeem_msg, R.drawable.ic_sub_benefits_message_reply_for_free},
            {R.string.sub_benefits_likes_received_header, R.string.sub_benefits_likes_received_subheader, R.string.sub_benefits_likes_received_redeem_msg, R.drawable.ic_sub_benefits_likes_received},
            {R.string.sub_benefits_views_received_header, R.string.sub_benefits_views_received_subheader, R.string.sub_benefits_views_received_redeem_msg, R.drawable.ic_sub_benefits_views_received},
            {R.string.sub_benefits_topspot_header, R.string.sub_benefits_topspot_subheader, R.string.sub_benefits_topspot_redeem_msg, R.drawable.ic_sub_benefits_topspot},
            {R.string.sub_benefits_matchphone_header, R.string.sub_benefits_matchphone_subheader, R.string.sub_benefits_matchphone_redeem_msg, R.drawable.ic_sub_benefits_matchphone},
            {R.string.sub_benefits_profilepro_lite_header, R.string.sub_benefits_profilepro_lite_subheader, R.string.sub_benefits_profilepro_lite_redeem_msg, R.drawable.ic_sub_benefits_profile_profilepro_lite},
            {R.string.sub_benefits_private_mode_header, R.string.sub_benefits_private_mode_subheader, R.string.sub_benefits_private_mode_redeem_msg, R.drawable.ic_sub_benefits_private_mode},
            {R.string.sub_benefits_discounted_events_header, R.string.sub_benefits_discounted_events_subheader, R.string.sub_benefits_discounted_events_redeem_msg, R.drawable.ic_sub_benefits_discounted_events},
            {R.string.sub_benefits_highlighted_profile_header, R.string.sub_benefits_highlighted_profile_subheader, R.string.sub_benefits_highlighted_profile_redeem_msg, R.drawable.ic_sub_benefits_messaging},
            {R.string.sub_benefits_first_impressions_header, R.string.sub_benefits_first_impressions_subheader, R.string.sub_benefits_first_impressions_redeem_msg, R.drawable.ic_sub_benefits_messaging},
            {R.string.sub_benefits_happy_hour_header, R.string.sub_benefits_happy_hour_subheader, R.string.sub_benefits_happy_hour_redeem_msg, R.drawable.ic_sub_benefits_happy_hour2}
    };

    public static int getResourceId(FeatureTypes.Feature feature, FeatureTypes.CardPart part) {
        int resourceId = 0;
        try {
            // Feature values are 1-based, so value 1 reads row 0; a value of 0 or above 13 gives
            // an index out of range, which the catch below handles.
            resourceId = resourceIds[feature.getValue()-1][part.getValue()];
        } catch(ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }

        // Stays 0 when the index was out of range; Android treats 0 as no resource.
        return resourceId;
    }

    public static String getText(FeatureTypes.Feature feature, BenefitTextType benefitTextType) {
        String text = "";
        // Initialized so the variable is definitely assigned for the compiler, since the switch
        // has no default branch.
        FeatureTypes.CardPart part = FeatureTypes.CardPart.TITLE;
        switch(benefitTextType) {
            case TITLE:
                part = FeatureTypes.CardPart.TITLE;
                break;
            case SUBTITLE:
                part = FeatureTypes.CardPart.SUBTITLE;
                break;
            case REDEMTION_TEXT:
                part = FeatureTypes.CardPart.REDEMTION_TEXT;
                break;
        }

        try {
            // A 0 id from an out-of-range lookup makes getString throw, and a null feature throws
            // a NullPointerException inside getResourceId; both are caught here, so the caller
            // gets the empty string.
            text = MatchApplication.getInstance().getString(getResourceId(feature, part));
        } catch(Exception e) {
            e.printStackTrace();
        }

        return text;
    }

}
