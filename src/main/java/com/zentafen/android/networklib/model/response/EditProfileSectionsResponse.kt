/*
 * Gson response whose Payload key fills a Realm list of edit-profile sections; only
 * deserialization assigns it.
 */
package com.zentafen.android.networklib.model.response

import com.google.gson.annotations.SerializedName
import com.zentafen.android.networklib.model.EditProfileSection
import io.realm.RealmList

class EditProfileSectionsResponse : BaseResponse() {

    @SerializedName("Payload") var payload : RealmList<EditProfileSection>? = null
        private set
}
