/*
 * Request event that carries a template type code and a template name, set together in the only
 * constructor, with no setters afterwards.
 */
package com.zentafen.matchlocal.events;

public class EmailTemplatesRequestEvent extends RequestEvent<EmailTemplatesResponseEvent> {
    private int templateType;
    private String templateName;

    public EmailTemplatesRequestEvent(int templateType, String templateName) {
        this.templateType = templateType;
        this.templateName = templateName;
    }

    public int getTemplateType() {
        return templateType;
    }

    public String getTemplateName() {
        return templateName;
    }
}
