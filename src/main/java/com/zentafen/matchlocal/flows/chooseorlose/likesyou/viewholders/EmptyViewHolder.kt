/*
 * Holds a list row that adds no behaviour of its own to LikesYouViewHolder.
 */
package com.zentafen.matchlocal.flows.chooseorlose.likesyou.viewholders

import android.view.View

class EmptyViewHolder(itemView: View) : LikesYouViewHolder(itemView)
