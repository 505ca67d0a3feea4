/*
 * Lists the photo sources, each with an integer code that CodedValue exposes. Gson writes and
 * reads each constant as its SerializedName string, so Instagram appears in JSON as "7".
 */
package com.zentafen.android.networklib.model.requests

import com.google.gson.annotations.SerializedName
import com.zentafen.android.networklib.model.adapter.CodedValue

enum class PhotoImageSource(private val value: Int) :
        CodedValue {
    @SerializedName("1") Default(1),
    @SerializedName("2") Email(2),
    @SerializedName("3") MmsSms(3),
    @SerializedName("4") Facebook(4),
    @SerializedName("5") Other(5),
    @SerializedName("6") Unknown(6),
    @SerializedName("7") Instagram(7);

    /**
     * Returns the constructor value, which matches the SerializedName string, so Email gives 2.
     */
    override val code: Int
        get() {
        return value
    }
}
