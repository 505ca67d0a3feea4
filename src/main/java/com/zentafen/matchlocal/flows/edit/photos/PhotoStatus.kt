/*
 * A photo's review state; PhotoSwapper also gives NONE to the empty slots it appends.
 */
package com.zentafen.matchlocal.flows.edit.photos

enum class PhotoStatus{
    APPROVED,
    PENDING,
    UPLOADING,
    NONE
}
