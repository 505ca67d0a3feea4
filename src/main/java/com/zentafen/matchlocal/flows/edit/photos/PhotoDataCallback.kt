/*
 * Receives a notice, carrying no value, that a photo data request succeeded.
 */
package com.zentafen.matchlocal.flows.edit.photos

interface PhotoDataCallback : VoidCallback
