/*
 * Receives a notice, carrying no value, that a caption update succeeded.
 */
package com.zentafen.matchlocal.flows.edit.photos

interface CaptionUpdateCallback : VoidCallback
