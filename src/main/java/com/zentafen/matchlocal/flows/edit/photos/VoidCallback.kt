/*
 * Narrows RepoCallback to results that carry no value and are passed as null.
 */
package com.zentafen.matchlocal.flows.edit.photos

interface VoidCallback : RepoCallback<Void?>
