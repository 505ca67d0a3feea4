/*
 * A single no-argument test() that answers true or false.
 */
package com.zentafen.matchlocal.flows.dailymatches;

public interface DailyMatchesPredicate {
    boolean test();
}
