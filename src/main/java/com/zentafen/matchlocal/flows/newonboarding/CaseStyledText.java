/*
 * Returns resource-backed text and can also change its case. A `caseMode` of 1 gives upper case, 2
 * gives lower case, and any other value leaves the text as it is.
 */
package com.zentafen.matchlocal.flows.newonboarding;

import android.content.Context;

import java.util.Locale;

public class CaseStyledText extends ResourceText {
    private int caseMode;
    private String text;
    private Locale locale;

    public CaseStyledText() {
        // The id `-1` is not positive, so `ResourceText.getText` returns an empty string for this
        // instance.
        this("", -1);
    }

    public CaseStyledText(String text, int resId) {
        this(Locale.US, text, resId);
    }

    public CaseStyledText(Locale l, String text, int resId) {
        super(resId);
        this.locale = l;
        this.text = text;
    }

    @Override
    public String getText(Context context) {
        String string = super.getText(context);
        // The case change uses the device default locale, not the `locale` field.
        switch (this.caseMode) {
            case 1:
                string = string.toUpperCase(Locale.getDefault());
                break;
            case 2:
                string = string.toLowerCase(Locale.getDefault());
                break;
        }
        return string;
    }
}
