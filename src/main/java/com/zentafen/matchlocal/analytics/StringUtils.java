package com.zentafen.matchlocal.analytics;

import com.zentafen.android.networklib.model.Answer;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Static class that provides basic string utilities.
 */
public final class StringUtils {

    private static String TAG = "ao";

    private StringUtils() {

    }

    /**
     * Each pair of narrow characters raises the limit by one, rounded up. For "Millicent" with
     * maxLength 5, four narrow characters add 2, so the limit is 7 and the result is "Mill...".
     * maxLength must leave the limit at 3 or more, or substring gets a negative end.
     */
    public static String truncateWithEllipsis(String text, int maxLength) {
        String editedUserName = text;
        int position = 0;
        // Count the narrow characters (i, I and l); each pair of them allows one extra character
        position = (int) Math.ceil(editedUserName.replaceAll("[^iIl]", "").length() / 2d);

        position += maxLength;

        if (editedUserName.length() > position) {
            editedUserName = editedUserName.substring(0, position - 3) + "...";
        }
        return editedUserName;
    }

    /**
     * Sets selected on the given Answer objects themselves when their value matches a trimmed,
     * comma-separated token, ignoring case. It never clears a selection. Empty tokens such as in
     * "a,,b" are skipped. A null selection string returns an empty list, not the answers.
     */
    public static List<Answer> markSelectedAnswers(String selectedAnswerValues, List<Answer> matchQuestionAnswers) {
        ArrayList<String> selectedAnswers = new ArrayList<>();
        List<Answer> updatedAnswers = new ArrayList<>();
        if (selectedAnswerValues != null) {
            StringTokenizer st = new StringTokenizer(selectedAnswerValues, ",");
            while (st.hasMoreTokens()) {
                selectedAnswers.add(st.nextToken().trim());
            }
            Answer answer;
            for (int i = 0; i < matchQuestionAnswers.size(); i++) {
                answer = matchQuestionAnswers.get(i);
                for (String selectedAnswerValue : selectedAnswers) {
                    if (answer.getAnswerValue().equalsIgnoreCase(selectedAnswerValue)) {
                        answer.setSelected(true);
                        break;
                    }
                }
                updatedAnswers.add(answer);
            }
        }
        return updatedAnswers;
    }

    /**
     * Handles comparing two strings where one or both are null.
     * <p>If both are null they are considered equal.</p>
     *
     * @param s1 First value, to compare.
     * @param s2 Second value, to compare.
     * @return True if the two strings are equal in value.
     */
    public static boolean equalsNullSafe(final String s1, final String s2) {
        if (s1 == null && s2 == null) {
            return true;
        }
        else if (s1 != null && s2 != null && s1.equals(s2)) {
            return true;
        }

        return false;
    }

    /**
     * Utility method to convert event names to camel case.
     *
     * @param eventName The event name as a string delimited by underscores (_).
     * @return The event name with all words capitalized and no delimiters.
     */
    public static String toCamelCase(String eventName) {
        String eventNameOut = "";
        // A leading underscore yields an empty first token, which capitalizeFirst returns
        // unchanged, so "_foo_bar" gives "FooBar". A null name throws.
        String[] eventNameTokens = eventName.split("_");
        for (String token : eventNameTokens) {
            eventNameOut += capitalizeFirst(token);
        }
        return eventNameOut;
    }

    /**
     * Utility method to capitalize the first character in a String.
     *
     * @param s The string to capitalize.
     * @return The input with the first character capitalized.
     */
    public static final String capitalizeFirst(final String s) {
        // Null or empty input is returned unchanged.
        if (s == null || s.length() == 0) {
            return s;
        }
        // toUpperCase() uses the default locale.
        return s.substring(0, 1).toUpperCase() + s.substring(1);
    }
}
