/*
 * Serializable Gson model of match flags for self and seek traits, plus three arrays of answer
 * ids. Because a data class compares array properties by reference, equals and hashCode are
 * overridden to compare their contents.
 */
package com.zentafen.android.networklib.model.adapter

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SimilaritiesG4(
        @SerializedName("selfAge") var selfAge: Boolean = false,
        @SerializedName("selfHeight") var selfHeight: Boolean = false,
        @SerializedName("selfGender") var selfGender: Boolean = false,
        @SerializedName("seekAge") var seekAge: Boolean = false,
        @SerializedName("seekHeight") var seekHeight: Boolean = false,
        @SerializedName("seekGender") var seekGender: Boolean = false,
        @SerializedName("selfToSeekAnswerIds") var selfToSeekAnswerIds: Array<Int?>?,
        @SerializedName("seekToSelfAnswerIds") var seekToSelfAnswerIds: Array<Int?>?,
        @SerializedName("selfToSelfAnswerIds") var selfToSelfAnswerIds: Array<Int?>?
) : Serializable {

    /**
     * Two instances whose arrays are separate objects holding [1, 2] are equal here. Under the
     * generated equals they would not be.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same class, not a subclass.
        if (javaClass != other?.javaClass) return false

        other as SimilaritiesG4

        if (selfAge != other.selfAge) return false
        if (selfHeight != other.selfHeight) return false
        if (selfGender != other.selfGender) return false
        if (seekAge != other.seekAge) return false
        if (seekHeight != other.seekHeight) return false
        if (seekGender != other.seekGender) return false
        // The nullable contentEquals counts two null arrays as equal, and null against a non-null
        // array as unequal.
        if (!selfToSeekAnswerIds.contentEquals(other.selfToSeekAnswerIds)) return false
        if (!seekToSelfAnswerIds.contentEquals(other.seekToSelfAnswerIds)) return false
        if (!selfToSelfAnswerIds.contentEquals(other.selfToSelfAnswerIds)) return false

        return true
    }

    /**
     * Uses the same fields as equals, so equal objects share a hash. A null array adds 0.
     */
    override fun hashCode(): Int {
        var result = selfAge.hashCode()
        result = 31 * result + selfHeight.hashCode()
        result = 31 * result + selfGender.hashCode()
        result = 31 * result + seekAge.hashCode()
        result = 31 * result + seekHeight.hashCode()
        result = 31 * result + seekGender.hashCode()
        // Hashes the elements, not the array identity, matching the contentEquals checks.
        result = 31 * result + selfToSeekAnswerIds.contentHashCode()
        result = 31 * result + seekToSelfAnswerIds.contentHashCode()
        result = 31 * result + selfToSelfAnswerIds.contentHashCode()
        return result
    }
}
