package com.zentafen.matchlocal.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.matchlatam.ourtimeapp.R;
import com.zentafen.matchlocal.flows.edit.EditProfileActivity;
import com.zentafen.matchlocal.flows.edit.QuestionAnswerActivity;
import com.zentafen.matchlocal.flows.landing.LandingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.Member;

/** Editing my profile from the Me tab: each field opens its editor, saves on the server and shows back on the edit screen. */
@RunWith(RobolectricTestRunner.class)
public class EditMyProfileTest extends MyProfileTestSupport {

    @Test
    public void editedFieldsReachTheServerAndShowBack() {
        Member ana = member("Ana", Member.FEMALE, Member.MALE, "1990-04-02");
        LandingActivity hub = meTabOf(ana, R.id.editTextView);
        EditProfileActivity edit = openEditScreen(hub);

        // the summary essay: typed, saved from the toolbar
        QuestionAnswerActivity summary = openField(edit, R.id.summaryLayout);
        assertTrue(waitFor(() -> summary.findViewById(R.id.essayEditText) != null));
        String essay = "I like long walks by the lake, cooking for friends and weekend trips to small towns "
                + "where nobody hurries. Looking for someone kind who laughs easily and reads.";
        ((EditText) summary.findViewById(R.id.essayEditText)).setText(essay);
        ((Toolbar) summary.findViewById(R.id.answerToolbar)).getMenu().findItem(R.id.save).getActionView().performClick();
        assertTrue("essay saved", waitFor(() -> essay.equals(ana.essays.get(38))));

        // body type: one choice, saved on leaving
        QuestionAnswerActivity body = openField(edit, R.id.basicsLayout5);
        assertTrue(waitFor(() -> body.findViewById(R.id.questionsRecyclerView) != null
                && ((RecyclerView) body.findViewById(R.id.questionsRecyclerView)).getAdapter() != null));
        RecyclerView answers = body.findViewById(R.id.questionsRecyclerView);
        answers.measure(0, 0);
        answers.layout(0, 0, 1000, 2000);
        answers.getChildAt(2).findViewById(R.id.list_item).performClick(); // after "no answer" and Slender
        body.onBackPressed();
        assertTrue("body type saved", waitFor(() -> List.of(22).equals(ana.selfAttributes.get(4))));

        // shown back when the edit screen opens again
        EditProfileActivity again = openEditScreen(hub);
        assertTrue(waitFor(() -> essay.contentEquals(((TextView) again.findViewById(R.id.summaryText)).getText())));
        assertEquals("Athletic", ((TextView) again.findViewById(R.id.bodyAnswer)).getText().toString());
    }

    private static EditProfileActivity openEditScreen(LandingActivity hub) {
        hub.findViewById(R.id.editTextView).performClick();
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class, nextStarted(hub)).setup().get();
        assertTrue("edit screen filled", waitFor(() -> edit.findViewById(R.id.basicsLayout5) != null
                && edit.findViewById(R.id.basicsLayout5).hasOnClickListeners()));
        return edit;
    }

    /** Taps a row of the edit screen and opens the editor it starts. */
    private static QuestionAnswerActivity openField(EditProfileActivity edit, int row) {
        View view = edit.findViewById(row);
        view.performClick();
        Intent intent = nextStarted(edit);
        return Robolectric.buildActivity(QuestionAnswerActivity.class, intent).setup().get();
    }
}
