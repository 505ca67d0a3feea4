/*
 * Maps each gender option to a fixed integer code, with Unknown as zero.
 */
package com.zentafen.matchlocal.flows.newdiscover.search.settings.data

enum class Gender(private val genderCode: Int) {
    Unknown(0),
    Male(1),
    Female(2);

    fun getGenderCode(): Int {
        return genderCode
    }
}
