/*
 * Checks the smart inbox filter's answer screen, opened with a question type extra: tapping an
 * answer's checkbox adds its id to the SmartFilterStore singleton and a second tap removes it, and
 * an unknown question type finishes the screen at once.
 */
package com.zentafen.matchlocal.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zentafen.matchlocal.Finger;
import com.zentafen.matchlocal.flows.messaging.smartfilter.ChoiceSelectActivity;
import com.zentafen.matchlocal.flows.messaging.smartfilter.SmartFilterStore;
import com.matchlatam.ourtimeapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The smart inbox filter's lifestyle answers. */
@RunWith(RobolectricTestRunner.class)
public class SmartFilterChoiceTest {

    /**
     * Builds the screen for the given question type and returns its answer list.
     */
    private static RecyclerView open(int questionType) {
        Intent intent = new Intent().putExtra("QUESTION_TYPE", questionType);
        ActivityController<ChoiceSelectActivity> controller =
                Robolectric.buildActivity(ChoiceSelectActivity.class, intent).setup();
        return controller.get().findViewById(R.id.choiceRecycler);
    }

    @Test
    public void tappingAnAnswerStoresItAndTappingAgainRemovesIt() {
        // The store is a singleton, so answers left by an earlier test would otherwise remain in
        // it.
        SmartFilterStore.getInstance().clear();
        RecyclerView list = open(203); // smoking

        // Question 203 lists three answers.
        assertEquals(3, list.getAdapter().getItemCount());
        View firstCheckBox = list.getChildAt(0).findViewById(R.id.checkbox);
        Finger.tap(firstCheckBox);
        // The first answer's id is stored as the string "20301".
        assertTrue(SmartFilterStore.getInstance().getBackgroundAnswers().contains("20301"));

        // The same checkbox again: the id leaves the store.
        Finger.tap(firstCheckBox);
        assertFalse(SmartFilterStore.getInstance().getBackgroundAnswers().contains("20301"));
    }

    @Test
    public void unknownQuestionTypeClosesTheScreen() {
        // 999 is a type the screen doesn't list, so it finishes during setup.
        Intent intent = new Intent().putExtra("QUESTION_TYPE", 999);
        ChoiceSelectActivity activity = Robolectric.buildActivity(ChoiceSelectActivity.class, intent).setup().get();
        assertTrue(activity.isFinishing());
    }
}
