/*
 * Holds profile constants: two enums of numeric codes and three mutable static ints.
 */
package com.zentafen.matchlocal.analytics;

/**
 * Contains common constants for profile
 */
public final class ProfileConstants {

    /**
     * ThresholdCheck reads this value. Because it is a non-final static, changing it alters that
     * check for the whole process.
     */
    public static int levelThreshold = 10;

    public enum ProfileEntryPoint {

        /**
         * Each code is stored explicitly rather than taken from ordinal(), so it stays fixed if
         * constants are reordered. At present the codes run from 0 to 27 in declaration order.
         */
        DEFAULT(0),
        PHOTOGALLERY(1),
        MIXER(2),
        LIKE_FROM_SEARCH(3),
        PROFILE(4),
        HOMEMODULEYML(5),
        HEARTONPROFILE(6),
        PROFILEVACUUM(7),
        MINIPROFILE(8),
        PROFILEFIRSTLEVEL(9),
        PROFILESECONDLEVEL0(10),
        DMSECONDLEVEL(11),
        DMFIRSTLEVEL(12),
        SEARCHFIRSTLEVEL(13),
        VENUSLIKES(14),
        ONEPUSHMOBILE(15),
        ONEPUSHDESKTOP(16),
        LISTTABALLDESKTOP(17),
        LISTTABWINKSDESKTOP(18),
        CHOOSEORLOSE(19),
        LISTTABFAVESDESKTOP(20),
        LISTTABD5YESDESKTOP(21),
        LISTTABWVMDESKTOP(22),
        VENUSINTERACTIVE(23),
        CLOSETHELOOP(24),
        MISSEDCONNECTIONS(25),
        SEARCH1BY1LAYOUT(26),
        WHATIF(27);

        private final int value;

        ProfileEntryPoint(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum RatingStatus {
        UNRATED(0),
        YES(1),
        NO(2);

        private final int value;

        RatingStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public static int batchSize = 3;
    public static int maxRetries = 7;
}
