/*
 * Reads four ice-breaker lists from JSON and converts them into one IceBreakersResultRealm for
 * storage. Interest and generic ice breakers are converted by their own methods, while the two
 * plain string lists are wrapped one string at a time in RealmString. Every list field starts
 * empty, so a missing key yields an empty RealmList rather than a null one.
 */
package com.zentafen.android.networklib.model.response;

import com.google.gson.annotations.SerializedName;

import com.zentafen.android.networklib.model.GenericIceBreakerRealm;
import com.zentafen.android.networklib.model.GenericInterestIceBreaker;
import com.zentafen.android.networklib.model.InterestIceBreaker;
import com.zentafen.android.networklib.model.InterestIceBreakerRealm;
import com.zentafen.android.networklib.model.RealmString;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

public class IceBreakersResponse extends BaseResponse {

    @SerializedName(value = "interestIceBreakers")
    private List<InterestIceBreaker> interestIceBreakers = new ArrayList<>();

    @SerializedName(value = "interestDefaultInstructionalCopy")
    private List<String> interestDefaultInstructionalCopy = new ArrayList<>();

    @SerializedName(value = "genericIceBreakers")
    private List<GenericInterestIceBreaker> genericIceBreakers = new ArrayList<>();

    @SerializedName(value = "genericDefaultIceBreakerQuestions")
    private List<String> genericDefaultIceBreakerQuestions = new ArrayList<>();

    /**
     * Builds a new result on each call from the current lists; element order is kept, so the first
     * JSON entry stays first in every RealmList.
     */
    public IceBreakersResultRealm toRealm() {
        IceBreakersResultRealm iceBreakersResultRealm = new IceBreakersResultRealm();
        RealmList<InterestIceBreakerRealm> interestIceBreakerList = new RealmList<>();
        RealmList<RealmString> instructionalCopyList = new RealmList<>();
        RealmList<GenericIceBreakerRealm> genericIceBreakerList = new RealmList<>();
        RealmList<RealmString> genericQuestionList = new RealmList<>();

        // The loops rely on each list being non-null; a JSON null for any of the four keys would
        // make its loop throw NullPointerException.
        for (InterestIceBreaker iceBreaker : interestIceBreakers) {
            interestIceBreakerList.add(iceBreaker.toInterestIceBreakerRealm());
        }
        // Strings cannot be stored directly in a RealmList here, so each one is wrapped in a
        // RealmString; for example ["a","b"] becomes two RealmString entries.
        for (String copy : interestDefaultInstructionalCopy) {
            instructionalCopyList.add(new RealmString(copy));
        }
        for (GenericInterestIceBreaker iceBreaker : genericIceBreakers) {
            genericIceBreakerList.add(iceBreaker.toGenericIceBreakerRealm());
        }
        for (String question : genericDefaultIceBreakerQuestions) {
            genericQuestionList.add(new RealmString(question));
        }

        // All four lists are attached only after they are fully built, so the returned object
        // never holds a partly filled list.
        iceBreakersResultRealm.setInterestIceBreakers(interestIceBreakerList);
        iceBreakersResultRealm.setInterestDefaultInstructionalCopy(instructionalCopyList);
        iceBreakersResultRealm.setGenericIceBreakers(genericIceBreakerList);
        iceBreakersResultRealm.setGenericDefaultIceBreakerQuestions(genericQuestionList);

        return iceBreakersResultRealm;
    }
}
