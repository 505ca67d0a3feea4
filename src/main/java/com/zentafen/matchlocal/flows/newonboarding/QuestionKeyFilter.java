/*
 * Classifies onboarding question keys. Keys about a sought partner return true, and keys about the
 * user's own profile return false.
 */
package com.zentafen.matchlocal.flows.newonboarding;

import com.zentafen.matchlocal.logging.AppLogger;

public interface QuestionKeyFilter {

    static boolean isSeekQuestion(String key) {
        // A null key throws `NullPointerException` when the switch runs.
        switch (key) {
            case "intro":
            case "headline":
            case "height":
            case "bodyType":
            case "marital":
            case "haskids":
            case "wantKids":
            case "edu":
            case "smoke":
            case "drink":
            case "ethnic":
            case "religion":
            case "income":
            case "work":
            case "interests":
            // "survey" is counted as a self question, even though it has no index in
            // `QuestionIndexMap`.
            case "survey":
                return false;

            case "seekAge":
            case "heightSeek":
            case "seekMarital":
            case "seekEducation":
            case "seekHaveKids":
            case "seekWantKids":
            case "seekReligion":
            case "seekEthnicity":
            case "seekSmoke":
            case "seekDrink":
            case "seekBodyType":
            // "miniEssays" is classed as a seek question.
            case "miniEssays":
            case "seekIncome":
            case "seekExercise":
            case "seekLanguage":
            case "seekPolitic":
                return true;
            default:
                // Unknown keys, including ones that `QuestionIndexMap` accepts such as
                // "selfExercise", are logged and return false. The caller therefore cannot tell
                // them apart from self questions.
                AppLogger.logDebug("QuestionFormKey", String.format("No match found for the key [%1$s]", key));
                return false;
        }
    }
}
