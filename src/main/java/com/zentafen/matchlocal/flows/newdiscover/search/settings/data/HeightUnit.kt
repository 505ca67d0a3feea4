/*
 * Maps each height unit to a fixed integer code: Inch is 0, Cm is 1.
 */
package com.zentafen.matchlocal.flows.newdiscover.search.settings.data

enum class HeightUnit(private val unitCode:Int) {
    Inch(0),
    Cm(1);

    fun getUnitCode():Int{
        return unitCode
    }

}
