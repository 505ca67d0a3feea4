/*
 * Converts heights between centimetres, total inches, and feet plus inches, and formats a
 * feet-and-inches pair for display. Each conversion rounds to the nearest whole number.
 */
package com.zentafen.android.networklib.util

object HeightConverter {
    @JvmStatic
    fun cmToFeetInches(cm: Int): Pair<Int, Int> {
        val inches = cmToInches(cm)
        return toFeetInches(inches)
    }

    @JvmStatic
    fun toFeetInches(inches: Int): Pair<Int, Int> {
        // Example: 70 inches gives a remainder of 10 and 60 / 12 = 5, so the result is 5 feet 10.
        val tempInches = inches % 12
        val feet = (inches - tempInches) / 12
        return Pair(feet, tempInches)
    }

    @JvmStatic
    fun inchesToCm(inches: Int): Int = Math.round(inches * 2.54).toInt()

    @JvmStatic
    fun cmToInches(cm: Int): Int = Math.round(cm / 2.54).toInt()

    @JvmStatic
    fun feetInchesToCm(feet: Int, inches: Int): Int {
        val inches = feetInchesToInches(feet, inches)
        return inchesToCm(inches)
    }

    @JvmStatic
    fun formatFeetInches(feet: Int, inches: Int): String = "${feet}'${inches}\""

    @JvmStatic
    fun feetInchesToInches(feet: Int, inches: Int): Int = feet * 12 + inches
}
