/*
 * Realm object that stores four ice breaker lists side by side: interest ice breakers with their
 * default instructional copy, and generic ice breakers with their default questions. None of the
 * fields carries a Gson name, and each list is set as a whole through its setter.
 */
package com.zentafen.android.networklib.model.response;

import com.zentafen.android.networklib.model.GenericIceBreakerRealm;
import com.zentafen.android.networklib.model.InterestIceBreakerRealm;
import com.zentafen.android.networklib.model.RealmString;
import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * The stored ice breakers: per interest, generic, and their default copy.
 */
public class IceBreakersResultRealm extends RealmObject {
    /**
     * Each list is null until its setter runs, since no field has a default.
     */
    private RealmList<InterestIceBreakerRealm> interestIceBreakers;
    /**
     * Text lists hold RealmString elements rather than plain strings.
     */
    private RealmList<RealmString> interestDefaultInstructionalCopy;
    private RealmList<GenericIceBreakerRealm> genericIceBreakers;
    private RealmList<RealmString> genericDefaultIceBreakerQuestions;

    /**
     * Realm needs this public no-argument constructor.
     */
    public IceBreakersResultRealm() {
    }

    public RealmList<InterestIceBreakerRealm> getInterestIceBreakers() {
        return interestIceBreakers;
    }

    /**
     * Setters replace the list reference; the list passed in is kept as is.
     */
    public void setInterestIceBreakers(RealmList<InterestIceBreakerRealm> interestIceBreakers) {
        this.interestIceBreakers = interestIceBreakers;
    }

    public RealmList<RealmString> getInterestDefaultInstructionalCopy() {
        return interestDefaultInstructionalCopy;
    }

    public void setInterestDefaultInstructionalCopy(RealmList<RealmString> interestDefaultInstructionalCopy) {
        this.interestDefaultInstructionalCopy = interestDefaultInstructionalCopy;
    }

    public RealmList<GenericIceBreakerRealm> getGenericIceBreakers() {
        return genericIceBreakers;
    }

    public void setGenericIceBreakers(RealmList<GenericIceBreakerRealm> genericIceBreakers) {
        this.genericIceBreakers = genericIceBreakers;
    }

    public RealmList<RealmString> getGenericDefaultIceBreakerQuestions() {
        return genericDefaultIceBreakerQuestions;
    }

    public void setGenericDefaultIceBreakerQuestions(RealmList<RealmString> genericDefaultIceBreakerQuestions) {
        this.genericDefaultIceBreakerQuestions = genericDefaultIceBreakerQuestions;
    }
}
