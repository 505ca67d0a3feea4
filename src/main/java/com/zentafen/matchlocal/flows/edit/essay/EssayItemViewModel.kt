/*
 * Splits a list of essays into answered items, published through LiveData, and unanswered ones
 * kept in the base class's essay items. Essays with excluded attribute types or undefined titles
 * are dropped first. loadEssays clears earlier state and sorts the answered items by a saved local
 * order, or else by the profile's self essays. It then caps both lists at eight.
 */
package com.zentafen.matchlocal.flows.edit.essay

import androidx.lifecycle.MutableLiveData
import com.zentafen.android.networklib.model.Essay
import com.zentafen.android.networklib.model.UserDetails
import com.zentafen.matchlocal.config.AppPreferences
import com.zentafen.matchlocal.flows.newonboarding.profilecapture.EssayItem
import com.zentafen.matchlocal.flows.newonboarding.profilecapture.EssayViewModel

class EssayItemViewModel : EssayViewModel() {

    companion object {
    }

    private val answeredItems = ArrayList<EssayItem>()
    private val excludedAttributeTypes = arrayListOf(30, 38, 39, 51, 52, 53, 58, 80, 157, 204)
    private val answeredItemsLiveData: MutableLiveData<ArrayList<EssayItem>> = MutableLiveData()
    private var unansweredItems = ArrayList<EssayItem>()

    fun getAnsweredItems(): MutableLiveData<ArrayList<EssayItem>> {
        return answeredItemsLiveData
    }

    fun getUnansweredItems(): ArrayList<EssayItem>{
        return unansweredItems
    }

    fun loadEssays(essays: List<Essay>, fullProfile: UserDetails.FullProfile?, undefined: String) {
        clearItems()
        // An essay is kept only if its type is not excluded and its title does not contain the
        // undefined text. A null title gives null == false, which is false, so that essay is
        // skipped.
        essays.forEach { essay ->
            if (!excludedAttributeTypes.contains(essay.getAttributeType())) {
                if (essay.getDisplayTitle()?.contains(undefined) == false)
                    addEssay(essay)
            }
        }
        orderEssays(fullProfile)

        if (unansweredItems.size > 8) {
            unansweredItems = ArrayList(unansweredItems.take(8))
        }
        // With ten answered items, take(8) keeps the first eight in a new list. At eight or fewer,
        // the live data holds the answeredItems instance itself.
        if (answeredItems.size > 8){
            answeredItemsLiveData.value = ArrayList(answeredItems.take(8))
        } else {
            answeredItemsLiveData.value = answeredItems
        }
    }

    private fun addEssay(essay: Essay) {
        val item = toEssayItem(essay)
        // An essay counts as answered when it has pending or approved text.
        if (essay.getPendingOrApprovedText() != null) {
            answeredItems.add(item)
        } else {
            getEssayItems().add(item)
        }
    }

    // Orders the answered items by the locally saved order, else by the profile's self essays
    private fun orderEssays(fullProfile: UserDetails.FullProfile?) {
        var orderedList = ArrayList<EssayItem>()
        var localOrder = AppPreferences.getEditEssaysOrder()
        // The saved order is a list of answer values separated by commas. "12,7" yields the
        // answered items with value 12, then those with 7, and unansweredItems is reused as the
        // working list.
        if (!localOrder.isEmpty()) {
            unansweredItems = ArrayList(localOrder.split(",").flatMap { item ->
                answeredItems.filter {
                    it.answerValue == item
                }
            })
        }

        if(!unansweredItems.isEmpty()) {
            answeredItems.forEach {
                var index = -1
                // The last position whose value matches wins. An answered item that is not in the
                // saved order is appended at the end.
                unansweredItems.withIndex().forEach { (i, p) -> if (p.answerValue == it.answerValue) index = i }
                if (index == -1) {
                    unansweredItems.add(it)
                } else {
                    unansweredItems[index] = it
                }
            }
            orderedList.addAll(unansweredItems)

        } else {
            fullProfile?.let { profile ->
                profile.selfEssays.forEach { essay ->
                    answeredItems.forEach {
                        if (it.answerValue?.toIntOrNull() == essay.attributeType) {
                            orderedList.add(it)
                        }
                    }
                }
            }

            // Items not found in the profile's self essays keep their original order after the
            // matched ones.
            orderedList.addAll(answeredItems.filterNot { it in orderedList })
        }
        answeredItems.clear()
        answeredItems.addAll(orderedList)
    }

    private fun toEssayItem(essay: Essay): EssayItem {
        val item = EssayItem()
        item.answerValue = essay.getAttributeType().toString()
        item.answerText = essay.getDisplayTitle()
        item.hintText = essay.getHint()
        item.type = essay.getApprovalStatus() ?: 0
        item.draftText = essay.getPendingOrApprovedText()
        return item
    }

    private fun clearItems() {
        getEssayItems().clear()
        answeredItems.clear()
        unansweredItems = ArrayList()
        // The old list is emptied before it is replaced, because it may be the same instance as
        // answeredItems.
        answeredItemsLiveData.value?.clear()
        answeredItemsLiveData.value = ArrayList()
    }

}
