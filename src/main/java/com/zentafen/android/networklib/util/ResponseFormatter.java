package com.zentafen.android.networklib.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.zentafen.android.networklib.R;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

// Helper class used to build text labels from response codes.
public final class ResponseFormatter {

    /**
     * Gets the phrasing for a response code value
     *
     * @return CharSequence value of response phrase
     */
    public static CharSequence formatCode(Context context, int code,
                                          List<Integer> emphasisList, Toggle toggle) {
        // Single-code shortcut with the same rules as formatCodeList.
        return formatCodeList(context, Integer.toString(code), emphasisList, toggle);
    }

    /**
     * Gets the phrasing for a code value or comma separated list of codes
     *
     * @return CharSequence value of code list phrasing
     */
    public static CharSequence formatCodeList(Context context, String codes,
                                              List<Integer> emphasisList, Toggle toggle) {
        // Codes are split on bare commas and not trimmed, so " 2" fails Integer.valueOf and yields
        // an empty label. A null string reaches the single-code branch and also yields an empty
        // label.
        String[] codeArray = (codes != null) ? codes.split(",") : new String[0];
        if (codeArray.length > 1) {
            SpannableStringBuilder descBuilder = new SpannableStringBuilder();
            for (String code : codeArray) {
                // The separator is added only once the builder holds text. Empty labels at the
                // start leave no leading ", ", but later ones do: "2,x,3" gives "<label 2>, ,
                // <label 3>".
                if (TextUtils.isEmpty(descBuilder)) {
                    descBuilder.append(formatCodeList(context, code, emphasisList, toggle));
                } else {
                    descBuilder.append(", ").append(formatCodeList(context, code, emphasisList, toggle));
                }
            }

            return descBuilder;
        } else {
            SpannableStringBuilder desc = new SpannableStringBuilder();
            try {
                // The code is a direct index into R.array.responseCodes; a negative or too large
                // value throws and is caught, giving an empty label.
                Integer value = Integer.valueOf(codes);
                // Get the array of response strings and select the one with the given value as
                // an index
                desc = desc.append(context
                        .getResources()
                        .getStringArray(R.array.responseCodes)[value]);

                // A null emphasisList throws here after the text is appended, so the plain label
                // is returned. The toggle is shared by the recursive calls, so it ends enabled if
                // any code matched.
                if (emphasisList.contains(value)) {
                    desc.setSpan(new ForegroundColorSpan(Color.parseColor("#1927F0")),
                            0, desc.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    toggle.enable();
                }
            } catch (Exception e) {
                // invalid codes yield an empty label
            }

            return desc;
        }
    }

    /**
     * Gets the highlighted phrasing for a response code value
     *
     * @return CharSequence value of response phrase
     */
    public static CharSequence formatCodeItems(Context context, List<Integer> codes,
                                               List<Integer> matchCodes, Toggle toggle,
                                               boolean setFlag) {

        // Iterate if multiple items:
        if (codes.size() > 1) {
            SpannableStringBuilder descBuilder = new SpannableStringBuilder();
            for (Integer code : codes) {
                if (TextUtils.isEmpty(descBuilder)) {
                    descBuilder.append(formatCodeListStyled(context, Integer.toString(code),
                            matchCodes, toggle, setFlag));
                } else {
                    descBuilder.append(", ")
                            .append(formatCodeListStyled(context, Integer.toString(code),
                                    matchCodes, toggle, setFlag));
                }
            }

            return descBuilder;
        } else {
            SpannableStringBuilder desc = new SpannableStringBuilder();
            try {
                // An empty list makes get(0) throw, giving an empty label.
                Integer value = codes.get(0);
                // Get the array of response strings and select the one with the given value as
                // an index
                desc = desc.append(context
                        .getResources()
                        .getStringArray(R.array.responseCodes)[value]);

                if (matchCodes.contains(value)) {
                    if (setFlag) {
                        desc.setSpan(new StyleSpan(Typeface.BOLD), 0, desc.length(),
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    toggle.enable();
                }
            } catch (Exception e) {
                // invalid codes yield an empty label
            }

            return desc;
        }
    }

    /**
     * Highlight preference matches in response codes.
     *
     * @return CharSequence value of code list phrasing
     */
    public static CharSequence formatCodeListStyled(Context context, String codes,
                                                    List<Integer> matchCodes, Toggle toggle,
                                                    boolean setFlag) {
        String[] codeArray = (codes != null) ? codes.split(",") : new String[0];
        if (codeArray.length > 1) {
            SpannableStringBuilder descBuilder = new SpannableStringBuilder();
            for (String code : codeArray) {
                if (TextUtils.isEmpty(descBuilder)) {
                    descBuilder.append(formatCodeListStyled(context, code, matchCodes, toggle, setFlag));
                } else {
                    descBuilder.append(", ").append(formatCodeListStyled(context, code, matchCodes, toggle, setFlag));
                }
            }

            return descBuilder;
        } else {
            SpannableStringBuilder desc = new SpannableStringBuilder();
            try {
                Integer value = Integer.valueOf(codes);
                // Get the array of response strings and select the one with the given value as
                // an index
                desc = desc.append(context
                        .getResources()
                        .getStringArray(R.array.responseCodes)[value]);

                if (matchCodes.contains(value)) {
                    // setFlag only controls the bold span; the toggle is enabled on any match
                    // either way.
                    if (setFlag) {
                        desc.setSpan(new StyleSpan(Typeface.BOLD), 0, desc.length(),
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    toggle.enable();
                }
            } catch (Exception e) {
                // invalid codes yield an empty label
            }

            return desc;
        }
    }

    public static String describeCodes(Context context, String codes) {
        String[] codeArray = (codes != null) ? codes.split(",") : new String[0];
        if (codeArray.length > 1) {
            // String form of formatCodeList, without spans or toggle; same splitting and separator
            // behavior.
            String desc = "";
            for (String code: codeArray) {
                desc = (desc.isEmpty()) ? describeCodes(context, code) : desc + ", " + describeCodes(context, code);
            }

            return desc;
        } else {
            String desc = "";
            try {
                Integer value = Integer.valueOf(codes);
                // Get the array of response strings and select the one with the given value as
                // an index
                desc = context
                        .getResources()
                        .getStringArray(R.array.responseCodes)[value];
            } catch (Exception e) {
                // invalid codes yield an empty label
            }

            return desc;
        }
    }

    public static int genderCode(String sex) {
        // 1 for "Male" in any case, 2 for any other non-empty value, 0 for null or empty.
        return !TextUtils.isEmpty(sex)
                ? ("Male".equalsIgnoreCase(sex)) ? 1 : 2 : 0;
    }

    public static int genderMatchCode(String sex, String seekingSex) {
        // Sex/seeking: Male/Male 1, other/Male 2, other/other 3, Male/other 4, and 0 when
        // seekingSex is empty. seekingSex must equal "Male" exactly; sex is compared ignoring
        // case.
        return !TextUtils.isEmpty(seekingSex)
                ? ("Male".equalsIgnoreCase(sex))
                ? ("Male".equals(seekingSex)) ? 1 : 4
                : ("Male".equals(seekingSex)) ? 2 : 3
                : 0;
    }

    public static LinkedHashSet<Interest> buildEntrySet(Context context,
                                                        String codes, String matchCodes,
                                                        boolean isEssays) {
        LinkedHashSet<Interest> set = new LinkedHashSet<>();
        // matchCodes go in first so they lead the set's iteration order; highlighting is off for
        // essays.
        if (!TextUtils.isEmpty(matchCodes)) {
            ArrayList<Interest> entries =
                    buildEntryList(context, matchCodes, !isEssays);
            set.addAll(entries);
        }
        if (!TextUtils.isEmpty(codes)) {
            // Entries from codes are never highlighted. Whether one repeating a match code is
            // dropped depends on Interest equality.
            ArrayList<Interest> entries = buildEntryList(context, codes, false);
            set.addAll(entries);
        }

        return set;
    }

    private static ArrayList<Interest> buildEntryList(Context context,
                                                      String codes, boolean isHighlight) {
        ArrayList<Interest> entries = new ArrayList<>();
        // Callers pass non-empty codes. An invalid piece gets an empty description from
        // describeCodes rather than an exception.
        for (String code : codes.split(",")) {
            try {
                Interest iEntry = new Interest(
                        describeCodes(context, code),
                        isHighlight,
                        code);
                entries.add(iEntry);
            } catch(Exception e) {
                // entries that fail to build are skipped
            }
        }

        return entries;
    }
}
