/*
 * Opens one seek question for editing: Launcher puts the member id, subsection and form key in the
 * intent, and onCreate rebuilds them into an EditProfileQuestionParcelable in the Seek section and
 * places the matching fragment in the edit_form_fragment container. The activity also acts as the
 * fragment injector, so fragments injected through dagger.android get their dependencies here, and
 * back presses go to that fragment first.
 */
package com.zentafen.matchlocal.flows.edit.seek

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.matchlatam.ourtimeapp.R
import com.zentafen.matchlocal.appbase.AvailabilityCheck
import com.zentafen.matchlocal.appbase.BaseActivity
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import javax.inject.Inject

/**
 * Hosts the answers of one "what I'm looking for" question, picked on the advanced seek page:
 * the height range for "heightSeek", a multiple-choice list for every other form key.
 */
class EditSeekAnswersActivity : BaseActivity(), HasSupportFragmentInjector {
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject lateinit var fragmentDispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate, which may restore fragments that ask for it.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_question_answer)
        setSupportActionBar(findViewById<Toolbar>(R.id.answerToolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Only on first creation; after recreation the fragment manager restores the existing
        // fragment, so replacing it here would drop its state.
        if (savedInstanceState == null) {
            // A missing extra becomes an empty string, and the section is always Seek.
            val question = EditProfileQuestionParcelable(
                    intent.getStringExtra(KEY_ENCRYPTED_USER_ID) ?: "",
                    SECTION_SEEK,
                    intent.getStringExtra(KEY_SUBSECTION) ?: "",
                    intent.getStringExtra(KEY_FORM_KEY) ?: "")
            // The match is exact: "heightSeek" gets the height fragment, while "HeightSeek" or an
            // empty key gets the list fragment.
            val fragment: Fragment = if (question.formKey == "heightSeek") EditSeekHeightFragment.newInstance(question)
                    else SeekEditProfileFragment.newInstance(question)
            supportFragmentManager.beginTransaction()
                    .replace(R.id.edit_form_fragment, fragment)
                    .commit()
        }
    }

    override fun onBackPressed() {
        // As in QuestionAnswerActivity: the question's fragment saves its answers (AvailabilityCheck), true keeps the screen.
        if ((supportFragmentManager.findFragmentById(R.id.edit_form_fragment) as? AvailabilityCheck)?.handleBackPressed() == true) {
            return
        }
        super.onBackPressed()
    }

    fun setHeaderText(input: String) {
        findViewById<TextView>(R.id.answerHeaderText).text = input
    }

    /**
     * AndroidSupportInjection looks for this interface on the host activity when no parent
     * fragment supplies an injector.
     */
    override fun supportFragmentInjector(): AndroidInjector<Fragment> = fragmentDispatchingAndroidInjector

    class Launcher {
        fun start(context: Context, encryptedUserID: String, subsection: String, formKey: String) {
            val intent = Intent(context, EditSeekAnswersActivity::class.java)
            intent.putExtra(KEY_ENCRYPTED_USER_ID, encryptedUserID)
            intent.putExtra(KEY_SUBSECTION, subsection)
            intent.putExtra(KEY_FORM_KEY, formKey)
            context.startActivity(intent)
        }
    }

    companion object {
        private const val KEY_ENCRYPTED_USER_ID = "ENCRYPTED_PROFILE_ID"
        private const val KEY_SUBSECTION = "SUBSECTION"
        private const val KEY_FORM_KEY = "FORM_KEY"
        private const val SECTION_SEEK = "Seek"

        /**
         * One shared Launcher; it keeps no state, so each start call builds a fresh intent.
         */
        val launcher = Launcher()
    }
}
