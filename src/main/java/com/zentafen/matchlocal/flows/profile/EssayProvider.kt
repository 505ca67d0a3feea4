/*
 * Turns a profile's self essays into view data once, at construction, and then hands them out to
 * callers. Each essay's attribute type picks a title string. Type 38 becomes the single header
 * essay, other listed types become mini essays queued in list order, and unlisted types are logged
 * and dropped. Mini essays get a blobId from a counter that cycles through 0 to 5, so the ids
 * depend on the order in which essays are created. After construction, pollEssay takes from the
 * front of the queue and miniEssays returns that same list, so each sees the other's removals.
 */
package com.zentafen.matchlocal.flows.profile

import android.content.Context
import com.zentafen.android.networklib.model.UserDetails
import com.zentafen.matchlocal.logging.AppLogger
import com.matchlatam.ourtimeapp.R

class EssayProvider(profileG4: UserDetails, context: Context) {

    /**
     * Queue of mini essays in profile order. miniEssays returns this same list object, not a copy.
     */
    private val essays = ArrayList<MiniEssayViewData>()
    /**
     * Stays null when no essay has type 38. If several have it, the last one wins, because each
     * assignment replaces the one before.
     */
    private var headerEssay: FullEssayViewData? = null

    private var cycleIndex = 0

    init {
        // A null essay list leaves both the queue and the header empty, because the map and
        // forEach below are null-safe calls.
        val selfEssays = profileG4.fullProfile.selfEssays
        val isMale = profileG4.fullProfile.selfProfile.gender == 1

        // This local name shadows the field, which is why the loop below writes through
        // this.essays.
        val essays = selfEssays?.map { createEssay(it, context, isMale) }
        essays?.forEach {
            when (it) {
                is MiniEssayViewData -> this.essays += it
                is FullEssayViewData -> headerEssay = it
                is UnknownEssayViewData -> AppLogger.logDebug(TAG, "Ignoring selfEssay with attribute type = ${it.attributeType}, unable to provide a title for this type.")
            }
        }
    }

    fun pollEssay(): MiniEssayViewData? {
        // Removes and returns the head, so each mini essay is handed out once. Returns null once
        // the queue is empty.
        return if (essays.size > 0) essays.removeAt(0) else null
    }

    fun header(): EssayViewData? = headerEssay

    fun miniEssays(): List<MiniEssayViewData> = essays

    private fun nextCycleIndex(): Int {
        // Return the current index, then increment it.
        val index = cycleIndex
        cycleIndex += 1
        // Example: after handing out 5 the counter reaches 6 and is reset, so the seventh mini
        // essay gets blobId 0 again.
        if (cycleIndex == 6) {
            // When we get to the end of the cycle loop the index back at 0.
            cycleIndex = 0
        }
        return index
    }

    private fun summaryTitleRes(isMale: Boolean): Int = if (isMale) R.string.his_summary else R.string.her_summary

    private fun createEssay(essay: UserDetails.Essay2, context: Context, isMale: Boolean): EssayViewData {

        // Any attribute type not listed here returns early, before a title is read or a blobId is
        // used, so unknown essays do not shift the cycle for later ones.
        val titleRes = when (essay.attributeType) {

            38 -> summaryTitleRes(isMale)

            40 -> R.string.mini_essay_40
            41 -> R.string.mini_essay_41

            42 -> R.string.mini_essay_42
            43 -> R.string.mini_essay_43

            158 -> R.string.mini_essay_158
            159 -> R.string.mini_essay_159
            160 -> R.string.mini_essay_160
            161 -> R.string.mini_essay_161

            162 -> R.string.mini_essay_162
            163 -> R.string.mini_essay_163

            164 -> R.string.mini_essay_164
            165 -> R.string.mini_essay_165
            166 -> R.string.mini_essay_166
            167 -> R.string.mini_essay_167
            168 -> R.string.mini_essay_168
            169 -> R.string.mini_essay_169
            170 -> R.string.mini_essay_170

            171 -> R.string.mini_essay_171
            172 -> R.string.mini_essay_172
            173 -> R.string.mini_essay_173
            174 -> R.string.mini_essay_174

            175 -> R.string.mini_essay_175
            176 -> R.string.mini_essay_176
            177 -> R.string.mini_essay_177
            178 -> R.string.mini_essay_178
            179 -> R.string.mini_essay_179

            180 -> R.string.mini_essay_180
            181 -> R.string.mini_essay_181
            182 -> R.string.mini_essay_182
            183 -> R.string.mini_essay_183

            184 -> R.string.mini_essay_184
            185 -> R.string.mini_essay_185
            186 -> R.string.mini_essay_186
            187 -> R.string.mini_essay_187
            188 -> R.string.mini_essay_188
            189 -> R.string.mini_essay_189
            190 -> R.string.mini_essay_190
            191 -> R.string.mini_essay_191
            192 -> R.string.mini_essay_192
            193 -> R.string.mini_essay_193
            194 -> R.string.mini_essay_194
            195 -> R.string.mini_essay_195
            196 -> R.string.mini_essay_196
            197 -> R.string.mini_essay_197
            198 -> R.string.mini_essay_198
            199 -> R.string.mini_essay_199
            200 -> R.string.mini_essay_200
            201 -> R.string.mini_essay_201
            202 -> R.string.mini_essay_202
            203 -> R.string.mini_essay_203

            205 -> R.string.mini_essay_205
            206 -> R.string.mini_essay_206
            207 -> R.string.mini_essay_207
            208 -> R.string.mini_essay_208
            209 -> R.string.mini_essay_209
            210 -> R.string.mini_essay_210
            211 -> R.string.mini_essay_211
            212 -> R.string.mini_essay_212
            213 -> R.string.mini_essay_213
            214 -> R.string.mini_essay_214
            215 -> R.string.mini_essay_215
            216 -> R.string.mini_essay_216
            217 -> R.string.mini_essay_217
            218 -> R.string.mini_essay_218
            219 -> R.string.mini_essay_219
            220 -> R.string.mini_essay_220
            221 -> R.string.mini_essay_221
            222 -> R.string.mini_essay_222
            223 -> R.string.mini_essay_223
            224 -> R.string.mini_essay_224
            225 -> R.string.mini_essay_225
            226 -> R.string.mini_essay_226

            else -> return UnknownEssayViewData(attributeType = essay.attributeType)
        }

        val title = context.getString(titleRes)
        val content = essay.getText()

        // Type 38 builds the header without using a blobId. Every other listed type reaches
        // nextCycleIndex.
        return if (essay.attributeType == 38) {
            FullEssayViewData(
                    title = title,
                    content = content
            )
        } else {
            // whiteText is true only for types up to 157, which among the listed mini types means
            // 40 to 43. For example, 41 gives true and 160 gives false.
            MiniEssayViewData(
                    title = title,
                    content = content,
                    blobId = nextCycleIndex(),
                    whiteText = essay.attributeType <= 157
            )
        }

    }

    companion object {

        private val TAG = EssayProvider::class.java.simpleName

    }
}
