/*
 * Holds the name and image URI used to show one coach's avatar.
 */
package com.zentafen.matchlocal.flows.coaching.price

data class CoachData(
    val name: String,
    val imageUri: String
)
