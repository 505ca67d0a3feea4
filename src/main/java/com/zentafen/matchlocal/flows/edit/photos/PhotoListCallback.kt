/*
 * Receives the parsed PhotoList after the photos are fetched.
 */
package com.zentafen.matchlocal.flows.edit.photos

interface PhotoListCallback : RepoCallback<PhotoList>
