/*
 * Hands out color schemes from a fixed set of six, which is shuffled once when the companion
 * object is first used and then cycled through in that order. next is synchronized, so concurrent
 * callers cannot interleave the remove and re-add on the shared list.
 */
package com.zentafen.matchlocal.flows.newdiscover.whatif.data

import com.matchlatam.ourtimeapp.R

import java.util.LinkedList

class WhatIfColorPalette {

    companion object {

        private val colors = LinkedList<WhatIfColorInfo>().apply {
            add(WhatIfColorInfo(R.color.whatif_bg_color1, R.color.whatif_text_color1, false))
            add(WhatIfColorInfo(R.color.whatif_bg_color2, R.color.whatif_text_color2, true))
            add(WhatIfColorInfo(R.color.whatif_bg_color3, R.color.whatif_text_color1, false))
            add(WhatIfColorInfo(R.color.whatif_bg_color4, R.color.whatif_text_color1, false))
            add(WhatIfColorInfo(R.color.whatif_bg_color5, R.color.whatif_text_color1, false))
            add(WhatIfColorInfo(R.color.whatif_bg_color6, R.color.whatif_text_color1, false))
            // The shuffle runs only once, so the order is random for each process but stays the
            // same for every later call.
            shuffle()
        }

        // returns the first color and moves it to the end, so colors repeat in shuffled order
        @Synchronized fun next(): WhatIfColorInfo {
            // The list never runs empty, because each removal is followed at once by re-adding the
            // same entry at the end.
            val next = colors.removeFirst()
            colors.addLast(next)
            return next
        }
    }
}
