/*
 * A bucket-list entry with an id and text; selected starts false and changes in place.
 */
package com.zentafen.matchlocal.flows.bucketlist

class BucketListItem(val id: Int, val text: String?) {
    var selected: Boolean = false
}
