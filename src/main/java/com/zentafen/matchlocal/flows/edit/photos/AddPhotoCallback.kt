/*
 * Declares the callback type that receives a PhotoResult from a repository request.
 */
package com.zentafen.matchlocal.flows.edit.photos

import com.zentafen.android.networklib.model.response.PhotoResult

interface AddPhotoCallback : RepoCallback<PhotoResult>
