/*
 * Maps each sort order to a fixed integer code, starting at 0 for Unknown and running
 * consecutively to 15 for Random.
 */
package com.zentafen.matchlocal.flows.newdiscover.search.settings.data

enum class SortOrder(val value: Int) {
    Unknown(0),
    OriginalOrder(1),
    Photos(2),
    Age(3),
    ActivityDate(4),
    Username(5),
    NewestFirst(6),
    Youngest(7),
    Oldest(8),
    MutualMatchRank(9),
    ReverseMatchRank(10),
    Distance(11),
    Hidden(12),
    ViewDate(13),
    FavoriteDate(14),
    Random(15)


}
