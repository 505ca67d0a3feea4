/*
 * Parses a three-part numeric version string and orders versions by major, then minor, then patch,
 * each compared as an integer. Example: 2.10.0 is greater than 2.9.5 because minor 10 beats 9,
 * although a text comparison would say otherwise.
 */
package com.zentafen.matchlocal.features

class Version(versionName: String) : Comparable<Version> {
    private val major: Int
    private val minor: Int
    private val patch: Int

    init {
        // Accepts only digits.digits.digits with nothing before or after. Anything else, including
        // a two-part version, throws IllegalArgumentException.
        val regex = Regex("^(\\d+\\.)(\\d+\\.)(\\d+)$")
        val hasExpectedMatch = regex.matches(versionName)

        if (!hasExpectedMatch) throw IllegalArgumentException("Not a valid versionName.")

        val digitRegex = Regex("\\d+")
        val versionNumbers = versionName.split('.')

        // toInt drops leading zeros, so 19.04.00 equals 19.4.0.
        major = versionNumbers[0].toInt()
        minor = versionNumbers[1].toInt()
        patch = versionNumbers[2].toInt()
    }

    override operator fun compareTo(other: Version): Int {
        if (major > other.major) return 1
        if (major < other.major) return -1
        if (minor > other.minor) return 1
        if (minor < other.minor) return -1
        if (patch > other.patch) return 1
        if (patch < other.patch) return -1
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Version

        if (major != other.major) return false
        if (minor != other.minor) return false
        if (patch != other.patch) return false

        return true
    }

    override fun hashCode(): Int {
        var result = major
        result = 31 * result + minor
        result = 31 * result + patch
        return result
    }
}
