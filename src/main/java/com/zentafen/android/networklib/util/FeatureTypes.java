/*
 * Defines numeric codes for product features and card parts, together with a fixed array of the
 * features counted as premium.
 */
package com.zentafen.android.networklib.util;

public class FeatureTypes {
    public enum Feature {
        UNKNOWN(0),
        Messaging(1),
        MessageReadNotification(2),
        MessageReplyForFree(3),
        LikesReceived(4),
        ViewsReceived(5),
        Topspot(6),
        MatchPhone(7),
        ProfileProLite(8),
        PrivateMode(9),
        DiscountedEvents(10),
        HighlightedProfile(11),
        FirstImpressions(12),
        HappyHour(13);

        /**
         * Callers should use this explicit code, not ordinal(). The two are equal here, so
         * reordering the constants would make them differ.
         */
        private int value;

        Feature(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    };

    /**
     * Holds 11 of the 14 features. UNKNOWN, HighlightedProfile and FirstImpressions are left out,
     * and the order differs from the order of declaration.
     */
    public static final Feature [] PREMIUM_FEATURES = new Feature[] {
            Feature.LikesReceived,
            Feature.MatchPhone,
            Feature.MessageReadNotification,
            Feature.MessageReplyForFree,
            Feature.Messaging,
            Feature.PrivateMode,
            Feature.ProfileProLite,
            Feature.Topspot,
            Feature.ViewsReceived,
            Feature.DiscountedEvents,
            Feature.HappyHour,
    };

    public enum CardPart {
        TITLE(0),
        SUBTITLE(1),
        REDEMTION_TEXT(2),
        IMAGE(3);

        /**
         * CardPart codes run from 0 to 3 in the order of declaration.
         */
        private int value;

        CardPart(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    };

    private static int[] cachedOrdinals;

}
