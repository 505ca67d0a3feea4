/*
 * Request event that carries an essay id and its new text; both are final and set together in the
 * only constructor.
 */
package com.zentafen.matchlocal.events;

public class EditSelfEssaysRequestEvent extends RequestEvent<EditSelfEssaysResponseEvent> {
    private final int essayId;
    private final String essayText;

    public EditSelfEssaysRequestEvent(int essayId, String essayText) {
        this.essayId = essayId;
        this.essayText = essayText;
    }

    public int getEssayId() {
        return essayId;
    }

    public String getEssayText() {
        return essayText;
    }


}
