/*
 * Declares an empty class with no fields or methods, usable only as a type.
 */
package com.zentafen.matchlocal.flows.dailymatches;

public class DailyMatchesMarker {
}
