/*
 * Parses an "a=b&c=d" query string into a few fields. parseQuery splits the string into pairs and
 * passes each to setParam. Its switch cases fall through, so a later key can overwrite fields that
 * an earlier key set.
 */
package com.zentafen.matchlocal.analytics;

import android.text.TextUtils;

import com.zentafen.matchlocal.logging.AppLogger;

import java.util.StringTokenizer;

@SuppressWarnings("unused")
public class QueryExtractor {
    
    private String bannerId = null;
    private String emailId = null;
    private String lastValue = null;

    public void setParam(String key, String val) {
        // "emailid" sets all three fields, "bannerid" sets bannerId and lastValue, and "ticket"
        // sets only lastValue. Other keys are ignored, and a null key throws NullPointerException.
        switch (key) {
            case "emailid" : {
                emailId = val;
                bannerId = val;
            }
            /* fall through */
            case "bannerid" : {
                bannerId = val;
            }
            /* fall through */
            case "ticket" : {
                lastValue = val;
            }
        }
    }

    public String getEmailId() {
        return this.emailId;
    }

    public void parseQuery(String query) {
        if (TextUtils.isEmpty(query)) {
            AppLogger.logInfo(QueryExtractor.class.getSimpleName(), "extractFrom: empty query ignored");
            return;
        }

        StringTokenizer st = null;
        // Extract parameters and values by parsing the uri query
        for (st = new StringTokenizer(query, "&"); st.hasMoreTokens(); ) {
            String pair = st.nextToken();
            // StringTokenizer skips empty tokens. So "k=" gives key k with a null value, "=v"
            // gives key "v", and "k=a=b" keeps only "a". Values are not URL-decoded.
            StringTokenizer st2 = new StringTokenizer(pair, "=");
            String prmNme = null;
            String valStr = null;
            try {
                prmNme = st2.nextToken();
            } catch (Exception e) {
                AppLogger.logInfo(QueryExtractor.class.getSimpleName(), "extractFrom: failed to get key: " + e.getMessage());
            }
            try {
                valStr = st2.nextToken();
            } catch (Exception e) {
                AppLogger.logInfo(QueryExtractor.class.getSimpleName(), "extractFrom: failed to get value: " + e.getMessage());
            }
            if (prmNme != null) {
                setParam(prmNme, valStr);
            }
        }
    }

}
