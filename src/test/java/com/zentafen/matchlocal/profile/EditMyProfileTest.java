package com.zentafen.matchlocal.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.matchlatam.ourtimeapp.R;
import com.zentafen.matchlocal.Finger;
import com.zentafen.matchlocal.analytics.DimensionUtils;
import com.zentafen.matchlocal.config.AppPreferences;
import com.zentafen.matchlocal.flows.edit.EditProfileActivity;
import com.zentafen.matchlocal.flows.edit.EditSeekingProfileActivity;
import com.zentafen.matchlocal.flows.edit.seek.EditSeekAnswersActivity;
import com.zentafen.matchlocal.flows.edit.QuestionAnswerActivity;
import com.zentafen.matchlocal.flows.landing.LandingActivity;
import com.zentafen.matchlocal.flows.newonboarding.widget.RangeSeekBar;
import com.zentafen.matchlocal.widget.rangebar.RangeBarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.ArrayList;
import java.util.List;

import stubserver.Member;

/** Editing my profile and what I'm looking for, from the Me tab (and the discover filter's appearance sheet): each answer opens its editor, saves on the server and shows back. */
@RunWith(RobolectricTestRunner.class)
public class EditMyProfileTest extends MyProfileTestSupport {

    @Test
    public void editedFieldsReachTheServerAndShowBack() {
        Member ana = member("Ana", Member.FEMALE, Member.MALE, "1990-04-02");
        String sunday = "Coffee in bed, the crossword, then a long walk with my sister's dog.";
        String knownFor = "Remembering every birthday and bringing too much food to picnics.";
        ana.essays.put(40, sunday);
        ana.essays.put(41, knownFor);
        ana.selfAttributes.put(55, List.of(171, 172)); // Travel, Music
        LandingActivity hub = meTabOf(ana, R.id.editFab);
        EditProfileActivity edit = openEditScreen(hub);

        // the summary essay: typed, saved from the toolbar
        QuestionAnswerActivity summary = openField(edit, R.id.summaryLayout);
        assertTrue(waitFor(() -> summary.findViewById(R.id.essayEditText) != null));
        String essay = "I like long walks by the lake, cooking for friends and weekend trips to small towns "
                + "where nobody hurries. Looking for someone kind who laughs easily and reads.";
        Finger.tap(summary.findViewById(R.id.essayEditText));
        ((EditText) summary.findViewById(R.id.essayEditText)).setText(essay);
        Finger.tap(((Toolbar) summary.findViewById(R.id.answerToolbar)).getMenu().findItem(R.id.save).getActionView());
        assertTrue("essay saved", waitFor(() -> essay.equals(ana.essays.get(38))));

        // body type: one choice, saved on leaving
        QuestionAnswerActivity body = openField(edit, R.id.basicsLayout5);
        choose(body, "Athletic and toned");
        body.onBackPressed();
        assertTrue("body type saved", waitFor(() -> List.of(47).equals(ana.selfAttributes.get(4))));

        // shown back when the edit screen opens again
        EditProfileActivity again = openEditScreen(hub);
        assertTrue(waitFor(() -> essay.contentEquals(((TextView) again.findViewById(R.id.summaryText)).getText())));
        assertTrue("essay on screen", again.findViewById(R.id.summaryText).getGlobalVisibleRect(new Rect()));
        assertEquals("Athletic and toned", ((TextView) again.findViewById(R.id.bodyAnswer)).getText().toString());

        // her two topics (mini essays): the Topics row opens them in their editor, and her view tab shows them
        QuestionAnswerActivity topics = openField(again, R.id.topicsLayout);
        assertTrue("topics listed", waitFor(() -> showsWords(topics.getWindow().getDecorView(), sunday)));
        assertTrue(showsWords(topics.getWindow().getDecorView(), knownFor));
        for (String[] topic : new String[][]{{sunday, "My perfect Sunday"}, {knownFor, "I'm known for"}}) { // headed by its prompt
            View row = (View) shownWords(topics.getWindow().getDecorView(), topic[0]).getParent();
            assertEquals(topic[1], ((TextView) row.findViewById(R.id.headline)).getText().toString());
        }
        assertEquals("Edit topics", ((TextView) topics.findViewById(R.id.answerHeaderText)).getText().toString());
        viewTabRows(again); // its view tab has her profile too: no answer of this screen is left to reach the next test
        assertTrue(showsWords(again.getWindow().getDecorView(), "I'm known for") && showsWords(again.getWindow().getDecorView(), knownFor));
        chipReads(again.getWindow().getDecorView(), "Travel", true); // her own interests are hers too

        // by finger (the editor's list is built anew after each save): Replace puts the prompt she has not answered,
        // with her words, in Sunday's place
        View editor = topics.getWindow().getDecorView();
        int sundayPlace = place(shownWords(editor, sunday));
        topicMenu(shownWords(editor, sunday), R.id.replace);
        String looking = "Someone kind who laughs easily, reads on trains and likes the sea.";
        answerPrompt(List.of("I'm looking for"), looking);
        assertTrue("replaced on the server", waitFor(() -> looking.equals(ana.essays.get(42)) && !ana.essays.containsKey(40)));
        assertTopic(editor, looking, "I'm looking for");
        assertEquals(sundayPlace, place(shownWords(editor, looking)));
        // Add an answer offers the prompt now free, Sunday
        fingerTap(shownWords(editor, topics.getString(R.string.account_prompt_add)));
        String sundayNow = "Pancakes, the market, then a film nobody else wants to see.";
        answerPrompt(List.of("My perfect Sunday"), sundayNow);
        assertTrue("added on the server", waitFor(() -> sundayNow.equals(ana.essays.get(40))));
        assertTopic(editor, sundayNow, "My perfect Sunday");
        // Edit saves changed words under the same prompt
        topicMenu(shownWords(editor, knownFor), R.id.update);
        String knownForNow = "Remembering every birthday and baking for the whole street.";
        typeAndSave(knownFor, knownForNow);
        assertTrue("edited on the server", waitFor(() -> knownForNow.equals(ana.essays.get(41))));
        assertTopic(editor, knownForNow, "I'm known for");
    }

    @Test
    public void aHeightGivenInTheEditorShowsOnTheProfile() {
        Member ana = member("Ana", Member.FEMALE, Member.MALE, "1990-04-02");
        LandingActivity hub = meTabOf(ana, R.id.editFab);
        EditProfileActivity edit = openEditScreen(hub);
        QuestionAnswerActivity height = openField(edit, R.id.basicsLayout4);
        assertTrue(waitFor(() -> height.findViewById(R.id.heightView) != null
                && ((TextView) height.findViewById(R.id.heightView)).getText().length() > 0));

        // the thumb dragged to the bar's start, then back: saved on the server
        dragThumb(height.findViewById(R.id.seekBar), 0, 0);
        assertEquals("I'm 6' 10\"", ((TextView) height.findViewById(R.id.heightView)).getText().toString());
        height.onBackPressed();
        assertTrue("height saved", waitFor(() -> ana.heightCm > 0));

        // her profile as others see it (the edit screen's view tab): its first row is her height
        edit.finish();
        TextView row = viewTabRows(openEditScreen(hub)).getChildAt(0).findViewById(R.id.attribute_description);
        assertEquals("6'10\" (" + ana.heightCm + "cm)", row.getText().toString());
    }

    @Test
    public void aSeekAnswerIsSavedAndShownBack() {
        Member ana = member("Ana", Member.FEMALE, Member.MALE, "1990-04-02");
        ActivityController<EditSeekingProfileActivity> screen = openSeekingScreen(ana);
        EditSeekingProfileActivity seeking = screen.get();
        tab(seeking, 1); // the advanced tab: every seek question
        RecyclerView questions = seeking.findViewById(R.id.recyclerView);
        Finger.tap(item(questions, R.id.qFormKey, "Body type"));
        screen.pause().stop();
        EditSeekAnswersActivity answers = Robolectric.buildActivity(EditSeekAnswersActivity.class, nextStarted(seeking)).setup().get();
        choose(answers, "Athletic and toned");
        answers.onBackPressed();
        assertTrue("saved", waitFor(() -> List.of(47).equals(ana.seekAttributes.get(4))));

        // back on the advanced tab, the row shows the answer
        screen.restart().resume();
        assertTrue(waitFor(() -> ((TextView) item(questions, R.id.qFormKey, "Body type").findViewById(R.id.qValue)).getText().toString().contains("Athletic")));
    }

    @Test
    public void languagesExerciseAndPoliticsAreSavedAndShownBack() {
        Member ana = member("Ana", Member.FEMALE, Member.MALE, "1990-04-02");
        EditProfileActivity edit = openEditScreen(meTabOf(ana, R.id.editFab));
        QuestionAnswerActivity languages = openField(edit, R.id.bgLayout2);
        choose(languages, "Portuguese");
        choose(languages, "French");
        languages.onBackPressed();
        assertTrue("languages saved", waitFor(() -> List.of(195, 187).equals(ana.selfAttributes.get(20))));
        QuestionAnswerActivity exercise = openField(edit, R.id.lifestyleLayout3);
        choose(exercise, "Exercise 3-4 times per week");
        exercise.onBackPressed();
        assertTrue("exercise saved", waitFor(() -> List.of(98).equals(ana.selfAttributes.get(11))));
        QuestionAnswerActivity politics = openField(edit, R.id.lifestyleLayout7);
        choose(politics, "Middle of the road");
        politics.onBackPressed();
        assertTrue("politics saved", waitFor(() -> List.of(280).equals(ana.selfAttributes.get(29))));

        // shown on the edit screen when it opens again, and on its view tab (the languages in the order of their names)
        edit.finish();
        EditProfileActivity again = openEditScreen(meTabOf(ana, R.id.editFab));
        assertTrue(waitFor(() -> "Portuguese, French".contentEquals(((TextView) again.findViewById(R.id.languageAnswer)).getText())));
        assertEquals("Exercise 3-4 times per week", ((TextView) again.findViewById(R.id.exerciseAnswer)).getText().toString());
        assertEquals("Middle of the road", ((TextView) again.findViewById(R.id.politicsAnswer)).getText().toString());
        ViewGroup rows = viewTabRows(again);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            shown.add(((TextView) rows.getChildAt(i).findViewById(R.id.attribute_description)).getText().toString());
        }
        assertTrue(shown.toString(), shown.containsAll(List.of("French, Portuguese", "Exercise 3-4 times per week", "Middle of the road")));
    }

    @Test
    public void aTooShortEssayShowsItsErrorAndCannotBeSaved() {
        Member ana = member("Ana", Member.FEMALE, Member.MALE, "1990-04-02");
        QuestionAnswerActivity summary = openField(openEditScreen(meTabOf(ana, R.id.editFab)), R.id.summaryLayout);
        assertTrue(waitFor(() -> summary.findViewById(R.id.essayEditText) != null));
        Finger.tap(summary.findViewById(R.id.essayEditText));
        ((EditText) summary.findViewById(R.id.essayEditText)).setText("I garden.");
        TextView error = summary.findViewById(R.id.summaryErrorMessage);
        assertTrue("error on screen", waitFor(() -> error.isShown() && error.getGlobalVisibleRect(new Rect())));
        assertEquals(summary.getString(R.string.summary_error_message), error.getText().toString());
        assertFalse(((Toolbar) summary.findViewById(R.id.answerToolbar)).getMenu().findItem(R.id.save).getActionView().isEnabled());
    }

    @Test
    public void aDraggedAgeRangeIsSavedWhenTheSeekingScreenIsLeft() {
        Member ana = member("Ana", Member.FEMALE, Member.MALE, "1990-04-02");
        EditSeekingProfileActivity seeking = openSeekingScreen(ana).get();
        TextView label = seeking.findViewById(R.id.ageValue);
        assertTrue("ages shown", waitFor(() -> label.getText().toString().equals("Age " + ana.seekLAge + " to " + ana.seekUAge)));

        // the bar runs from 18 to 70: the lower thumb dragged to its start reads 18; then the thumbs to 33 and 68
        RangeBarView bar = seeking.findViewById(R.id.ageRangeBar);
        Finger.drag(bar, x(bar, ana.seekLAge), 0);
        assertEquals("Age 18 to " + ana.seekUAge, label.getText().toString());
        Finger.drag(bar, x(bar, 18), x(bar, 33));
        Finger.drag(bar, x(bar, ana.seekUAge), x(bar, 68));
        assertEquals("Age 33 to 68", label.getText().toString());

        seeking.onBackPressed();
        assertTrue("ages saved", waitFor(() -> ana.seekLAge == 33 && ana.seekUAge == 68));
    }

    @Test
    public void theSeekHeightRangeOpensOnMineAndSavesTheDraggedOne() {
        Member ana = member("Ana", Member.FEMALE, Member.MALE, "1990-04-02");
        ana.seekLHeightCm = 155; // 5'1" (61 in)
        ana.seekUHeightCm = 190; // 6'3" (75 in)
        ActivityController<EditSeekingProfileActivity> screen = openSeekingScreen(ana);
        EditSeekingProfileActivity seeking = screen.get();
        tab(seeking, 1);
        RecyclerView questions = seeking.findViewById(R.id.recyclerView);
        Finger.tap(item(questions, R.id.qFormKey, "Height range"));
        screen.pause().stop();
        EditSeekAnswersActivity answers = Robolectric.buildActivity(EditSeekAnswersActivity.class, nextStarted(seeking)).setup().get();
        // in words: whom she seeks, then the lower and the upper height
        assertTrue("range shown", waitFor(() -> answers.findViewById(R.id.heightView) != null
                && ((TextView) answers.findViewById(R.id.heightView)).getText().toString().equals("He's between 5' 1\" and 6' 3\"")));

        // the bar runs down from 6'10" (82 in) at its start to 4'4" at its end in 30 steps:
        // the upper thumb sits at 82 - 75, the lower one at 82 - 61; dragged to 6'0" and 5'4"
        RangeSeekBar bar = answers.findViewById(R.id.rangeBar);
        assertEquals(82 - 75, (int) bar.getThumb(0).getValue());
        assertEquals(82 - 61, (int) bar.getThumb(1).getValue());
        dragThumb(bar, 0, bar.getWidth() * 10 / 30f);
        dragThumb(bar, 1, bar.getWidth() * 18 / 30f);
        assertEquals("He's between 5' 4\" and 6' 0\"", ((TextView) answers.findViewById(R.id.heightView)).getText().toString());
        answers.onBackPressed();
        assertTrue("range saved", waitFor(() -> ana.seekLHeightCm == 163 && ana.seekUHeightCm == 183));

        screen.restart().resume();
        assertTrue(waitFor(() -> ((TextView) item(questions, R.id.qFormKey, "Height range").findViewById(R.id.qValue)).getText().toString()
                .equals("163 cm to 183 cm")));
    }

    @Test
    public void theAppearanceFilterRunsOverTheFilterHeightsAndItsBackArrowClosesIt() {
        LandingActivity hub = openHubAs(member("Ana", Member.FEMALE, Member.MALE, "1990-04-02"));
        assertTrue("my profile loaded", waitFor(() -> AppPreferences.getCurrentUserProfile() != null));
        tapSearchIcon(hub);
        assertTrue("filters shown", waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.mainRecyclerView) != null));
        tap(item(ShadowDialog.getLatestDialog().findViewById(R.id.mainRecyclerView), R.id.text, "Appearance"));
        Dialog appearance = ShadowDialog.getLatestDialog();
        assertTrue("appearance shown", waitFor(() -> appearance.findViewById(R.id.heightRangeBar) != null));

        // a finger at the height bar's start: the filter's lowest height, 3 feet (91 cm)
        Finger.drag(appearance.findViewById(R.id.heightRangeBar), 0, 0);
        assertTrue(((TextView) appearance.findViewById(R.id.heightTextView)).getText().toString().startsWith("91 cm to "));
        Finger.tap(appearance.findViewById(R.id.backArrow));
        assertFalse(appearance.isShowing());
    }

    /** Her finger on the topic of the editor that shows these words, then an item of the menu it opens. */
    private static void topicMenu(View words, int item) {
        PopupMenu before = ShadowPopupMenu.getLatestPopupMenu();
        fingerTap((View) words.getParent().getParent());
        assertTrue("menu shown", waitFor(() -> ShadowPopupMenu.getLatestPopupMenu() != before));
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
    }

    /**
     * In the prompt picker, which lists just the prompts she has not answered under its Close and above its View all
     * (each with words, a finger's height), her finger on the first prompt, then her words saved.
     */
    private static void answerPrompt(List<String> prompts, String words) {
        assertTrue("picker shown", waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.closeButton) != null));
        Dialog picker = ShadowDialog.getLatestDialog();
        for (int id : new int[]{R.id.closeButton, R.id.viewAll}) {
            TextView button = picker.findViewById(id);
            Finger.frames(button);
            tall(button);
        }
        RecyclerView list = picker.findViewById(R.id.recyclerView);
        List<String> listed = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            listed.add(((TextView) list.getChildAt(i).findViewById(R.id.promptText)).getText().toString());
        }
        assertEquals(prompts, listed);
        fingerTap(list.getChildAt(0));
        typeAndSave("", words);
    }

    /** In the answer dialog, shown with the topic's words (was), her words typed and her finger on Save. */
    private static void typeAndSave(String was, String words) {
        assertTrue("answer dialog shown", waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.essayEditText) != null));
        Dialog input = ShadowDialog.getLatestDialog();
        EditText text = input.findViewById(R.id.essayEditText);
        assertEquals(was, text.getText().toString());
        fingerTap(text);
        text.setText(words);
        fingerTap(input.findViewById(R.id.save));
    }

    /** The editor shows the topic's words under its prompt, its list built anew for the save's last answer. */
    private static void assertTopic(View editor, String words, String prompt) {
        assertTrue(words, waitFor(() -> answered() && showsWords(editor, words)));
        View row = (View) shownWords(editor, words).getParent();
        assertEquals(prompt, ((TextView) row.findViewById(R.id.headline)).getText().toString());
    }

    /** The place in the editor's list of the topic that shows these words. */
    private static int place(View words) {
        View row = (View) words.getParent().getParent();
        return ((RecyclerView) row.getParent()).getChildAdapterPosition(row);
    }

    /** The seeking screen, from the edit screen's "What I am looking for" row. */
    private ActivityController<EditSeekingProfileActivity> openSeekingScreen(Member me) {
        EditProfileActivity edit = openEditScreen(meTabOf(me, R.id.editFab));
        tap(edit.findViewById(R.id.aboutMyDateLayout1));
        return Robolectric.buildActivity(EditSeekingProfileActivity.class, nextStarted(edit)).setup();
    }

    /** Where the age bar (18 to 70) draws the thumb of an age, px from its left edge. */
    private static float x(RangeBarView bar, int age) {
        float thumb = DimensionUtils.toPixels(6);
        return thumb + (age - 18) * (bar.getWidth() - 2 * thumb) / 52f;
    }

    /** Drags the bar's thumb, at the middle of the part the screen drew of it, to x. */
    private static void dragThumb(RangeSeekBar bar, int thumb, float x) {
        Finger.frames(bar);
        Rect drawn = new Rect(bar.getThumb(thumb).getDrawable().getBounds());
        drawn.intersect(0, 0, bar.getWidth(), bar.getHeight());
        Finger.drag(bar, drawn.exactCenterX(), x);
    }

    /** Taps the answer reading text in a choice screen's list. */
    private static void choose(Activity screen, String text) {
        assertTrue(waitFor(() -> screen.findViewById(R.id.questionsRecyclerView) != null));
        Finger.tap(item(screen.findViewById(R.id.questionsRecyclerView), R.id.answerText, text).findViewById(R.id.list_item));
    }

    /** The row of the list whose text (textId) reads text, once the list has it, scrolled to as her finger does. */
    private static View item(RecyclerView list, int textId, String text) {
        View[] found = new View[1];
        assertTrue(text, waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView key = list.getChildAt(i).findViewById(textId);
                if (key != null && text.contentEquals(key.getText())) {
                    found[0] = list.getChildAt(i);
                    Finger.scrollTo(found[0]);
                    return true;
                }
            }
            list.scrollBy(0, list.getHeight() / 2);
            return false;
        }));
        return found[0];
    }

    /** Taps a tab of the screen's tab bar and lets the pager scroll to its page. */
    private static void tab(Activity screen, int index) {
        Finger.tap(((ViewGroup) screen.findViewById(R.id.tabLayout)).getChildAt(index));
        Finger.frames(screen.findViewById(R.id.pager));
    }

    /** Scrolls the view onto the screen as her finger does, then taps it. */
    private static void tap(View view) {
        Finger.scrollTo(view);
        Finger.tap(view);
    }

    /** The rows of the edit screen's view tab (her profile as others see it), once filled and shown. */
    private static ViewGroup viewTabRows(EditProfileActivity edit) {
        tab(edit, 1);
        assertTrue("view tab filled", waitFor(() -> ((ViewGroup) edit.findViewById(R.id.attribute_short_list)).getChildCount() > 0));
        ViewGroup rows = edit.findViewById(R.id.attribute_short_list);
        assertTrue("view tab shown", rows.getChildAt(0).getGlobalVisibleRect(new Rect()));
        return rows;
    }

    /** Taps a row of the edit screen and opens the editor it starts. */
    private static QuestionAnswerActivity openField(EditProfileActivity edit, int row) {
        tap(edit.findViewById(row));
        return Robolectric.buildActivity(QuestionAnswerActivity.class, nextStarted(edit)).setup().get();
    }
}
