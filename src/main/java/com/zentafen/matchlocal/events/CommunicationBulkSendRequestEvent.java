/*
 * Request event that carries a type code, a message body and a template id for a bulk send. The
 * nested Channel enum lists named type codes.
 */
package com.zentafen.matchlocal.events;

public class CommunicationBulkSendRequestEvent extends RequestEvent<CommunicationBulkSendResponseEvent> {
    private int type;
    private String body;
    private String templateId;

    public CommunicationBulkSendRequestEvent(int type, String body, String templateId) {
        this.type = type;
        this.body = body;
        this.templateId = templateId;
    }

    public String getTemplateId() {
        return templateId;
    }

    public int getType() {
        return type;
    }

    public String getBody() {
        return body;
    }

    /**
     * Maps each channel name to its numeric code, for example ESPRESSO_EMAIL to 37, which getCode
     * returns.
     */
    public enum Channel {
        EMAIL(1), ESPRESSO_EMAIL(37), CANNED_MESSAGE(38);

        int code;

        private Channel(int code) {
            this.code = code;
        }

        public int getCode() {
            return this.code;
        }
    }
}
