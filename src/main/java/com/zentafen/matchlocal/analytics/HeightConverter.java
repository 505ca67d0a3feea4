/*
 * Converts heights between whole inches, centimetres and feet-plus-inches, rounding to the nearest
 * whole unit at each metric step. Centimetres can therefore drift on a round trip: 181 cm gives 71
 * inches, which gives back 180 cm.
 */
package com.zentafen.matchlocal.analytics;

import android.util.Pair;

public final class HeightConverter {

    public static int inchesToCm(int inches) {
        return (int) Math.round(inches * 2.54);
    }

    public static int cmToInches(int cm) {
        return (int) Math.round((double) cm / 2.54);
    }

    public static int feetInchesToInches(int feet, int inches) {
        return (feet * 12) + inches;
    }

    public static Pair<Integer, Integer> toFeetInches(int inches) {
        // For example, 70 inches leaves 10 over and gives 5 feet. Negative input keeps its sign in
        // both parts because Java's % does: -14 gives (-1, -2).
        int inchPart = inches % 12;
        int footPart = (inches - inchPart) / 12;
        return new Pair<>(footPart, inchPart);
    }

    public static int feetInchesToCm(int feet, int inches) {
        return inchesToCm(feetInchesToInches(feet, inches));
    }

    public static Pair<Integer, Integer> cmToFeetInches(int cm) {
        return toFeetInches(cmToInches(cm));
    }
}
