/*
 * Maps the string key of an onboarding question to its numeric index. A self key and its "seek"
 * key usually share one index.
 */
package com.zentafen.matchlocal.flows.newonboarding;

public class QuestionIndexMap {

    public static final int getIndex(String questionKey) {

        // Switching on a null string throws `NullPointerException` before any case is checked.
        switch (questionKey) {
            case "work":
                return 19;
            case "height":
                // Height is an exception to the shared numbering: "height" maps to 44, but
                // "heightSeek" maps to 45.
                return 44;
            case "bodyType":
                return 4;
            case "marital":
                return 22;
            case "haskids":
                return 5;
            case "wantKids":
                return 28;
            case "edu":
                return 9;
            case "smoke":
                return 31;
            case "drink":
                return 8;
            case "ethnic":
                return 10;
            case "religion":
                return 30;
            case "income":
                return 18;
            case "interests":
                return 55;
            case "seekAge":
                // "seekAge" has no self counterpart in this map and uses its own index, 101.
                return 101;
            case "heightSeek":
                return 45;
            case "seekMarital":
                // The answer and the preference use the same index here, for example "marital" and
                // "seekMarital" both give 22.
                return 22;
            case "seekEducation":
                return 9;
            case "seekHaveKids":
                return 5;
            case "seekWantKids":
                return 28;
            case "seekReligion":
                return 30;
            case "seekEthnicity":
                return 10;
            case "seekSmoke":
                return 31;
            case "seekDrink":
                return 8;
            case "seekBodyType":
                return 4;
            case "seekIncome":
                return 18;
            case "intro":
                return 38;
            case "headline":
                return 39;
            // The keys are case-sensitive, so "Language" matches but "language" falls to the
            // default.
            case "Language":
            case "seekLanguage":
                return 20;
            case "selfExercise":
            case "seekExercise":
                return 11;
            case "Politic":
            case "seekPolitic":
                return 29;
            case "HavePet":
            case "seekHavePet":
                return 67;
            default:
                // Any unlisted key throws instead of returning a sentinel, so callers must pass
                // only keys from this switch.
                throw new IllegalArgumentException(String.format("No match found for the key [%1s]", questionKey));
        }
    }


}
