package com.zentafen.matchlocal.profile

import android.os.Parcel
import com.zentafen.matchlocal.flows.edit.seek.EditProfileQuestionParcelable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The question an edit fragment is opened with (as QuestionAnswerActivity opens the pets question)
 * comes back unchanged after the fragment's arguments are parcelled, as on a process restart.
 */
@RunWith(RobolectricTestRunner::class)
class EditQuestionArgsTest {
    @Test
    fun petsQuestionSurvivesParcelling() {
        val question = EditProfileQuestionParcelable("enc-ben", "Self", "Lifestyle", "HavePet")

        val parcel = Parcel.obtain()
        question.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val restored = EditProfileQuestionParcelable.CREATOR.createFromParcel(parcel)
        parcel.recycle()

        assertEquals(question, restored)
        assertEquals("HavePet", restored.formKey)
    }
}
