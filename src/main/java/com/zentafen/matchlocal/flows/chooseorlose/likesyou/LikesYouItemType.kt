/*
 * Ties each row kind of the likes-you list to an integer id, a layout and the view holder that
 * shows it. fromTypeId turns an id back into its entry, so a row kind can travel as a plain Int
 * and be resolved again before createViewHolder is called. Each entry's createViewHolder inflates
 * that entry's own layout and wraps it in a holder. All entries receive the same three arguments,
 * but each forwards only what its holder takes: card entries use the actions listener, preferred
 * zero states and the preferred header use the settings listener, and headers and the max-count
 * row use showHeader.
 */
package com.zentafen.matchlocal.flows.chooseorlose.likesyou

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zentafen.matchlocal.flows.chooseorlose.likesyou.colors.LikesYouColorPalette
import com.zentafen.matchlocal.flows.chooseorlose.likesyou.viewholders.LikesYouCardViewHolder
import com.zentafen.matchlocal.flows.chooseorlose.likesyou.viewholders.LikesYouViewHolder
import com.zentafen.matchlocal.flows.chooseorlose.likesyou.viewholders.MaxLikesViewHolder
import com.zentafen.matchlocal.flows.chooseorlose.likesyou.viewholders.NonPreferredCelebratedViewHolder
import com.zentafen.matchlocal.flows.chooseorlose.likesyou.viewholders.NonPreferredZeroStateViewHolder
import com.zentafen.matchlocal.flows.chooseorlose.likesyou.viewholders.OtherLikesHeaderViewHolder
import com.zentafen.matchlocal.flows.chooseorlose.likesyou.viewholders.PreferredCelebratedViewHolder
import com.zentafen.matchlocal.flows.chooseorlose.likesyou.viewholders.PreferredHeaderViewHolder
import com.zentafen.matchlocal.flows.chooseorlose.likesyou.viewholders.PreferredZeroStateViewHolder
import com.zentafen.matchlocal.flows.chooseorlose.likesyou.viewholders.ProfileCardViewHolder
import com.matchlatam.ourtimeapp.R

/**
 * typeId must be unique across entries, because associateBy keeps the last entry for a repeated
 * key. A duplicate id would make the earlier entry unreachable through fromTypeId.
 */
enum class LikesYouItemType(val typeId: Int) {
    PROFILE_CARD(1) {
        override fun createViewHolder( parent: ViewGroup, 
                                       profileCardActionsListener: ProfileCardActionsListener, 
                                       settingsIconClickListener: SettingsIconClickListener, 
                                       showHeader: Boolean): LikesYouViewHolder {
            // attachToRoot is false, so the parent only supplies layout params and the inflated
            // view is returned unattached for the holder to own.
            val itemView = LayoutInflater.from( parent.context).inflate(getLayoutId(), parent, false)
            // Non-mutual cards get LikesYouCardViewHolder with no colour info, unlike
            // PROFILE_CARD_MUTUAL.
            return LikesYouCardViewHolder( itemView, profileCardActionsListener)
        }
        // Declared only inside this entry's body, so only this entry's createViewHolder can call
        // it. Code outside the enum cannot ask a type for its layout; each entry below repeats
        // this pattern.
        fun getLayoutId(): Int {
            //for non mutuals
            return  R.layout.layout_col_profile_card_normal;
        }
    },
    PROFILE_CARD_MUTUAL(2) {
        override fun createViewHolder(parent: ViewGroup, 
                                      profileCardActionsListener: ProfileCardActionsListener, 
                                      settingsIconClickListener: SettingsIconClickListener, 
                                      showHeader: Boolean): LikesYouViewHolder {
            val itemView = LayoutInflater.from( parent.context).inflate(getLayoutId(), parent, false)

            // The colour is picked once per created holder and fixed into it through the
            // constructor, not chosen per bound item.
            val profileColorInfo = LikesYouColorPalette.nextColorInfo();

            // The mutual card gets ProfileCardViewHolder, which is given both the colour info and
            // the like/pass listener.
            return ProfileCardViewHolder( itemView,
                    profileColorInfo,
                    profileCardActionsListener)
        }
        fun getLayoutId(): Int {
            return R.layout.layout_col_profile_card_mutual;
        }
    },
    PREFERRED_ZERO_STATE(3) {
        override fun createViewHolder(parent: ViewGroup, 
                                      profileCardActionsListener: ProfileCardActionsListener, 
                                      settingsIconClickListener: SettingsIconClickListener, 
                                      showHeader: Boolean): LikesYouViewHolder {
            val itemView = LayoutInflater.from( parent.context).inflate(getLayoutId(), parent, false)
            // Only the settings listener reaches this holder; the actions listener and showHeader
            // are ignored.
            return PreferredZeroStateViewHolder( itemView, settingsIconClickListener)

        }

        fun getLayoutId(): Int {
            return R.layout.layout_col_preferred_zerostate
        }
    },
    PREFERRED_ZERO_STATE_CELEBRATED(4) {
        override fun createViewHolder(parent: ViewGroup, 
                                      profileCardActionsListener: ProfileCardActionsListener, 
                                      settingsIconClickListener: SettingsIconClickListener, 
                                      showHeader: Boolean): LikesYouViewHolder {
            val itemView = LayoutInflater.from( parent.context).inflate(getLayoutId(), parent, false)
            return PreferredCelebratedViewHolder( itemView, settingsIconClickListener)

        }

        fun getLayoutId(): Int {
            return R.layout.layout_col_preferred_zerostate_celebrated
        }
    },
    NON_PREFERRED_ZERO_STATE(5) {
        override fun createViewHolder(parent: ViewGroup, 
                                      profileCardActionsListener: ProfileCardActionsListener, 
                                      settingsIconClickListener: SettingsIconClickListener, 
                                      showHeader: Boolean): LikesYouViewHolder {
            val itemView = LayoutInflater.from( parent.context).inflate(getLayoutId(), parent, false)
            // None of the three arguments reaches this holder, so it gets no listener and no
            // header flag.
            return NonPreferredZeroStateViewHolder( itemView)

        }
        fun getLayoutId(): Int {
            return R.layout.layout_col_other_likes_zerostate;
        }
    },
    NON_PREFERRED_ZERO_STATE_CELEBRATED(6) {
        override fun createViewHolder(parent: ViewGroup, 
                                      profileCardActionsListener: ProfileCardActionsListener, 
                                      settingsIconClickListener: SettingsIconClickListener, 
                                      showHeader: Boolean): LikesYouViewHolder {
            val itemView = LayoutInflater.from( parent.context).inflate(getLayoutId(), parent, false)
            // Like NON_PREFERRED_ZERO_STATE, this holder receives only the inflated view.
            return NonPreferredCelebratedViewHolder( itemView)

        }
        fun getLayoutId(): Int {
            return R.layout.layout_col_other_likes_zerostate_celebrated;
        }
    },
    PREFERRED_HEADER(7) {
        override fun createViewHolder(parent: ViewGroup, 
                                      profileCardActionsListener: ProfileCardActionsListener, 
                                      settingsIconClickListener: SettingsIconClickListener, 
                                      showHeader: Boolean): LikesYouViewHolder {
            val itemView = LayoutInflater.from( parent.context).inflate(getLayoutId(), parent, false)
            // The preferred header is the only type given both the settings listener and
            // showHeader.
            return PreferredHeaderViewHolder( itemView,
                    settingsIconClickListener,
                    showHeader)
        }

        fun getLayoutId(): Int {
            return R.layout.layout_col_preferred_header;
        }
    },
    NON_PREFERRED_HEADER(8) {
        override fun createViewHolder(parent: ViewGroup, 
                                      profileCardActionsListener: ProfileCardActionsListener, 
                                      settingsIconClickListener: SettingsIconClickListener, 
                                      showHeader: Boolean): LikesYouViewHolder {
            val itemView = LayoutInflater.from( parent.context).inflate(getLayoutId(), parent, false)
            // Unlike PREFERRED_HEADER, this header gets showHeader but no settings listener.
            return OtherLikesHeaderViewHolder( itemView, showHeader)
        }
        fun getLayoutId(): Int {
            return R.layout.layout_col_other_likes_header;
        }
    },
    MAX_COUNT(9) {
        override fun createViewHolder(parent: ViewGroup, 
                                      profileCardActionsListener: ProfileCardActionsListener, 
                                      settingsIconClickListener: SettingsIconClickListener, 
                                      showHeader: Boolean): LikesYouViewHolder {
            val itemView = LayoutInflater.from( parent.context).inflate(getLayoutId(), parent, false)
            // The max-count row shares the showHeader flag with the two header types.
            return MaxLikesViewHolder( itemView, showHeader)
        }
        fun getLayoutId(): Int {
            return R.layout.layout_col_max_likes_item;
        }
    };

    /**
     * Every entry must override this. A new entry also needs an unused typeId and its own layout
     * function.
     */
    abstract fun createViewHolder( parent: ViewGroup, 
                                   profileCardActionsListener: ProfileCardActionsListener, 
                                   settingsIconClickListener: SettingsIconClickListener, 
                                   showHeader: Boolean) : LikesYouViewHolder

    companion object {
        /**
         * Built once, when the companion is first initialized, from every entry in declaration
         * order.
         */
        private val typesById:Map<Int, LikesYouItemType> = LikesYouItemType.values().associateBy { it.typeId }
        /**
         * Returns null for any id no entry uses, for example 0 or 10, so callers must handle the
         * missing case.
         */
        fun fromTypeId(typeId:Int):LikesYouItemType? = typesById[typeId]
    }
}
