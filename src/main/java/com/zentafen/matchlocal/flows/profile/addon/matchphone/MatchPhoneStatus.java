/*
 * Maps phone-connection states between enum constants, case-insensitive string labels and integer
 * codes. Unknown inputs to either converter fall back to DOESNOTHAVEFEATURE instead of failing.
 */
package com.zentafen.matchlocal.flows.profile.addon.matchphone;

import com.zentafen.matchlocal.logging.AppLogger;

public enum MatchPhoneStatus {
    CONNECTED("Connected"),
    DOESNOTHAVEFEATURE("DoesntHaveFeature"),
    NOTCONNECTED("NotConnected"),
    REQUESTSENT("RequestSent"), // 请求已发送
    RESPONSEPENDING("ResponsePending"),
    SENTPENDING("SentPending"),
    NOCONNECTION("NoConnection"),
    RECEIVEDPENDING("ReceivedPending");

    private final String label;

    private MatchPhoneStatus(String label) {
        this.label = label;
    }

    public String getLabel(){
        return label;
    }

    /**
     * Does a linear scan with equalsIgnoreCase, so "connected" matches CONNECTED. A null label
     * matches nothing, because equalsIgnoreCase(null) is false.
     */
    public static MatchPhoneStatus fromLabel(String label) {
        for (MatchPhoneStatus value : MatchPhoneStatus.values()) {
            if (value.getLabel().equalsIgnoreCase(label))
                return value;
        }

        // unknown labels fall back to DOESNOTHAVEFEATURE
        return DOESNOTHAVEFEATURE;
    }

    // maps a numeric status code; unknown codes are logged and fall back to DOESNOTHAVEFEATURE
    public static MatchPhoneStatus fromCode(int code) {
        // Codes 0 to 4 cover five of the eight constants, so REQUESTSENT, RESPONSEPENDING and
        // NOCONNECTION are never produced from a code.
        switch (code) {
            case 0:
                return DOESNOTHAVEFEATURE;
            case 1:
                return NOTCONNECTED;
            case 2:
                return SENTPENDING;
            case 3:
                return RECEIVEDPENDING;
            case 4:
                return CONNECTED;
            default:
                AppLogger.logInfo(MatchPhoneStatus.class.getSimpleName(), "fromMatchPhone: unknown matchTalkStatus: " + code);
                return DOESNOTHAVEFEATURE;
        }
    }
}
