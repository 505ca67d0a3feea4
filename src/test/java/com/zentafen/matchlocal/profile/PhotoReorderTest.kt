package com.zentafen.matchlocal.profile

import android.net.Uri
import com.zentafen.matchlocal.flows.edit.photos.ManagePhotoData
import com.zentafen.matchlocal.flows.edit.photos.PhotoSwapper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The reorder rules of the manage-photos grid (PhotoSwapper, as ManagePhotosRepository uses it with
 * 6 shown slots and 26 photos at most).
 */
@RunWith(RobolectricTestRunner::class)
class PhotoReorderTest {
    private fun photo(id: String) = ManagePhotoData(uuid = id, modifiedUri = Uri.parse("https://photos.test/$id.jpg"))

    private fun emptySlot(id: String) = ManagePhotoData(uuid = id)

    private fun ids(list: List<ManagePhotoData>) = list.map { it.uuid }

    @Test
    fun movingAPhotoLaterShiftsTheOnesBetween() {
        val swapper = PhotoSwapper(6, 26)
        val list = arrayListOf(photo("a"), photo("b"), photo("c"), photo("d"))

        swapper.applySwap(list, 1, 3)

        assertEquals(listOf("a", "c", "d", "b"), ids(list))
    }

    @Test
    fun photoPlacedOnAnEmptyMainSlotTakesItsPlace() {
        val swapper = PhotoSwapper(6, 26)
        val list = arrayListOf(emptySlot("main"), photo("b"), photo("c"))

        swapper.applySwap(list, 1, 0)
        assertEquals("b", list[0].uuid)
        assertEquals("c", list[1].uuid)
        // Fewer photos than the grid shows get a new empty slot at the end.
        assertEquals(3, list.size)
        assertEquals("main", swapper.heldPhoto?.uuid)

        // Moving it out of the main slot again puts the held empty slot back there.
        swapper.applySwap(list, 0, 2)
        assertEquals("main", list[0].uuid)
        assertEquals("b", list[2].uuid)
        assertEquals(3, list.size)
    }
}
