package com.zentafen.matchlocal.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.matchlatam.ourtimeapp.R;
import com.zentafen.android.networklib.security.helper.CredentialStore;
import com.zentafen.matchlocal.Contrast;
import com.zentafen.matchlocal.Finger;
import com.zentafen.matchlocal.events.PhotoUploadResultEvent;
import com.zentafen.matchlocal.events.UserResponseEvent;
import com.zentafen.matchlocal.flows.landing.LandingActivity;
import com.zentafen.matchlocal.flows.newonboarding.photos.OnboardingPhotoGridFragmentV2;
import com.zentafen.matchlocal.flows.newonboarding.photos.OnboardingPrimaryPhotoFragment;
import com.zentafen.matchlocal.flows.newonboarding.profile.EditPhotoActivity;
import com.zentafen.matchlocal.flows.newonboarding.profile.NewOnboardingActivity;
import com.zentafen.matchlocal.flows.newonboarding.profile.SubscribeFragment;
import com.zentafen.matchlocal.flows.newonboarding.profile.WowFragment;
import com.zentafen.matchlocal.flows.newonboarding.profile.seek.AgeDialogFragment;
import com.zentafen.matchlocal.flows.newonboarding.profile.seek.HeightDialogFragment;
import com.zentafen.matchlocal.flows.newonboarding.profile.seek.MultiChoiceDialogFragment;
import com.zentafen.matchlocal.flows.newonboarding.profile.seek.PillModeSeekLandingFragment;
import com.zentafen.matchlocal.flows.newonboarding.profile.seek.global.SeekAgeFragment;
import com.zentafen.matchlocal.flows.newonboarding.profile.seek.global.SeekLandingFragment;
import com.zentafen.matchlocal.flows.newonboarding.profile.self.AboutYourselfFragment;
import com.zentafen.matchlocal.flows.newonboarding.profile.self.InterestsFragment;
import com.zentafen.matchlocal.flows.newonboarding.profile.self.WelcomeFragment;
import com.zentafen.matchlocal.flows.newonboarding.profile.self.photoupload.FacebookPhotoUploadFragment;
import com.zentafen.matchlocal.flows.newonboarding.profilecapture.CaptureRegionQuestionFragment;
import com.zentafen.matchlocal.flows.newonboarding.profilecapture.EssayPromptFragment;
import com.zentafen.matchlocal.flows.newonboarding.profilecapture.SubscribeFragmentV2;
import com.zentafen.matchlocal.flows.newonboarding.profilecapture.WelcomeFragmentV2;
import com.zentafen.matchlocal.flows.newonboarding.profilecapture.WowFragmentV2;
import com.zentafen.matchlocal.flows.newonboarding.widget.RangeSeekBar;
import com.zentafen.matchlocal.widget.rangebar.RangeBarView;
import com.zentafen.matchlocal.flows.subscription.SubscriptionActivity;
import com.zentafen.matchlocal.pushnotifications.UserStatusReceiver;
import com.zentafen.matchlocal.services.PhotoUploadServiceV2;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import stubserver.Member;

/** A member who never submitted a profile gets onboarding from the hub's profile tab, in the version the A/B tests choose. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest extends AccountTestSupport {
    private static final String PROFILE_CAPTURE = "android.profilecapture.19.01.01";
    private static final String PILL_PAGE = "android.onboarding.pillpage";
    private static final String ESSAY = "I like long walks by the sea and good books.";
    /** What she will seek in the first onboarding, answering each seek page's first choice (the app's attribute numbers). */
    private static final Map<Integer, List<Integer>> SOUGHT = Map.of(4, List.of(45), 5, List.of(57), 10, List.of(88),
            22, List.of(221), 28, List.of(272), 30, List.of(721), 31, List.of(297));
    private int userAnswers;
    private ActivityController<NewOnboardingActivity> onboardingScreen;

    @After
    public void leaveTheTest() {
        server.setAbTest(PROFILE_CAPTURE, null);
        server.setAbTest(PILL_PAGE, null);
        EventBus.getDefault().removeAllStickyEvents(); // the upload service's last word stays for the next test's screens otherwise
    }

    @Test
    public void withoutTheProfileCaptureTestTheFirstOnboardingOpens() {
        assertEquals(WelcomeFragment.class, firstOnboardingPage("onboarding1@example.com").getClass());
    }

    @Test
    public void theProfileCaptureTestChoosesTheSecondOnboarding() {
        server.setAbTest(PROFILE_CAPTURE, "Test");
        assertEquals(WelcomeFragmentV2.class, firstOnboardingPage("onboarding2@example.com").getClass());
    }

    @Test
    public void theFirstOnboardingSavesAnswersEssayPhotoAndSuggestionsThenPitchesTheSubscription() throws Exception {
        Map<String, Member> suggested = new HashMap<>();
        for (String name : List.of("Bruno", "Caio", "Davi", "Enzo")) {
            suggested.put(name, server.registerMember(name, name + "@example.com", "secret1", Member.MALE, Member.FEMALE, "1988-01-01", "75201"));
            suggested.get(name).selfAttributes.putAll(SOUGHT);
        }
        NewOnboardingActivity onboarding = openOnboarding("onboarding3@example.com");
        Member ana = server.findMember("onboarding3@example.com");
        ViewPager pages = walkTo(onboarding, WowFragment.class);
        // she reads a suggestion's name, age and place on its card and unticks it by a finger on the card
        RecyclerView cards = page(pages).getView().findViewById(R.id.wowRecylerView);
        assertTrue("suggestions", waitFor(() -> cards.getChildCount() == 4));
        String name = ((TextView) cards.getChildAt(0).findViewById(R.id.handle)).getText().toString();
        assertTrue(showsWords(cards.getChildAt(0), suggested.get(name).age() + " | Dallas, TX"));
        fingerTap(cards.getChildAt(0));
        Finger.frames(cards);
        assertFalse("ticked", cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.checkOverlay).isShown());
        fingerTap(page(pages).getView().findViewById(R.id.saveButton));
        assertTrue(waitFor(() -> !(page(pages) instanceof WowFragment)));
        walkTo(onboarding, SubscribeFragment.class);
        assertTrue("the others liked", waitFor(() -> server.likes().stream().filter(like -> like.fromUserId == ana.userId).count() == 3));
        assertTrue(server.likes().stream().noneMatch(like -> like.toUserId == suggested.get(name).userId));
        assertTrue(ana.profileSubmitted);
        assertEquals(List.of(171, 172, 173, 174, 175), ana.selfAttributes.get(55)); // interests, by the app's attribute number
        assertEquals(SOUGHT, ana.seekAttributes);
        assertEquals(ESSAY, ana.essays.get(38));
        assertEquals(1, ana.photos.size());
        assertEquals(213, ana.heightCm); // 7' 0", dragged

        while (shadowOf(onboarding).getNextStartedActivity() != null) {
            // the hub's and start screen's earlier starts
        }
        fingerTap(page(pages).getView().findViewById(R.id.joinButton));
        assertEquals(SubscriptionActivity.class.getName(), nextStarted(onboarding).getComponent().getClassName());
        assertFalse(ana.subscribed);
    }

    @Test
    public void theSecondOnboardingSavesTheEssayCropsAndUploadsThePrimaryPhotoThenPitchesTheSubscription() throws Exception {
        server.setAbTest(PROFILE_CAPTURE, "Test");
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // what she (46) will seek, each seek page's first choice, and four men (54, older than the other tests' Ana
        // seeks) who fit it: the suggestions page shows
        Map<Integer, List<Integer>> sought = Map.of(4, List.of(45), 5, List.of(57), 8, List.of(76), 9, List.of(80),
                10, List.of(88), 22, List.of(221), 28, List.of(272), 30, List.of(721), 31, List.of(297));
        for (String name : List.of("Bruno", "Caio", "Davi", "Enzo")) {
            server.registerMember(name, name + "2@example.com", "secret1", Member.MALE, Member.FEMALE, "1972-01-01", "75201")
                    .selfAttributes.putAll(sought);
        }
        NewOnboardingActivity onboarding = openOnboarding(server.registerMember("Ana", "onboarding4@example.com", "secret1",
                Member.FEMALE, Member.MALE, "1980-04-02", "75201"));
        Member ana = server.findMember("onboarding4@example.com");
        ViewPager pages = walkTo(onboarding, WowFragmentV2.class);
        // her finger on the suggestions page's first button moves it on: no dead button shows
        fingerTap(shownView(page(pages).getView(), v -> v instanceof Button));
        assertTrue("suggestions left", waitFor(() -> !(page(pages) instanceof WowFragmentV2)));
        walkTo(onboarding, SubscribeFragmentV2.class);
        assertTrue(ana.profileSubmitted);
        // the editor's crop, posted by the upload service by its digest
        assertTrue("photo uploaded", waitFor(() -> ana.photos.size() == 1 && ana.photos.get(0).digest != null));
        assertTrue("upload done", waitFor(() -> EventBus.getDefault().getStickyEvent(PhotoUploadResultEvent.class) != null));
        assertEquals(sought, ana.seekAttributes); // one per seek page of this version
        assertEquals(ESSAY, ana.essays.get(40)); // the first prompt's essay type
        assertEquals(213, ana.heightCm); // 7' 0", dragged

        while (shadowOf(onboarding).getNextStartedActivity() != null) {
            // the earlier starts
        }
        fingerTap(page(pages).getView().findViewById(R.id.saveButton));
        assertEquals(SubscriptionActivity.class.getName(), nextStarted(onboarding).getComponent().getClassName());
        assertFalse(ana.subscribed);
    }

    @Test
    public void aHometownTypedOverAPickedPlaceIsNotTakenForThatPlace() throws Exception {
        server.setAbTest(PROFILE_CAPTURE, "Test");
        NewOnboardingActivity onboarding = openOnboarding(server.registerMember("Ana", "onboarding7@example.com", "secret1",
                Member.FEMALE, Member.MALE, "1980-04-02", "75201"));
        ViewPager pages = walkTo(onboarding, CaptureRegionQuestionFragment.class);
        View page = page(pages).getView();
        // she picks Los Angeles from the suggestions, then types Austin over it and taps Save
        SearchView hometown = page.findViewById(R.id.searchView);
        hometown.setQuery("Los Angeles", false);
        AutoCompleteTextView suggestions = hometown.findViewById(R.id.search_src_text);
        assertTrue("suggested", waitFor(() -> suggestions.getAdapter() != null && suggestions.getAdapter().getCount() > 0));
        suggestions.getOnItemClickListener().onItemClick(null, suggestions, 0, 0);
        hometown.setQuery("Austin", false);
        int at = pages.getCurrentItem();
        fingerTap(page.findViewById(R.id.saveButton));
        assertTrue("no place picked for Austin", page.findViewById(R.id.regionError).isShown());
        assertEquals(at, pages.getCurrentItem());
    }

    @Test
    public void thePillPageAsksTheAgesSheSeeksInADialogOnTheBar() throws Exception {
        // 63: the server proposes the ages she seeks up to 73, past the bar's top
        NewOnboardingActivity onboarding = openPillPage("onboarding6@example.com", "1963-04-02");
        Member ana = server.findMember("onboarding6@example.com");
        ViewPager pages = onboarding.findViewById(R.id.view_pager);
        fingerTap(page(pages).getView().findViewById(R.id.age));
        Fragment ages = page(pages).getChildFragmentManager().findFragmentByTag(AgeDialogFragment.Companion.getTAG());
        answer(ages.getView(), () -> false); // both thumbs on the bar, the youngest, Save
        // the age pill, set, looks set beside the height pill, unset; the words of both read
        View set = page(pages).getView().findViewById(R.id.age), unset = page(pages).getView().findViewById(R.id.height);
        assertNotEquals("a set pill looks set", Contrast.behind(set), Contrast.behind(unset));
        Contrast.reads(set);
        Contrast.reads(unset);
        // body type lies below the screen's foot: her finger scrolls the page to it and picks a body type
        View bodyType = page(pages).getView().findViewById(R.id.body_type);
        Finger.scrollTo(bodyType);
        fingerTap(bodyType);
        answer(page(pages).getChildFragmentManager().findFragmentByTag(MultiChoiceDialogFragment.Companion.getLogTag()).getView(), () -> false);
        assertTrue("body type set", bodyType.isSelected());
        Finger.scrollTo(page(pages).getView().findViewById(R.id.saveButton));
        fingerTap(page(pages).getView().findViewById(R.id.saveButton));
        walkTo(onboarding, SubscribeFragmentV2.class);
        assertEquals(18, ana.seekLAge);
        assertNotNull("body types sought", ana.seekAttributes.get(4));
    }

    @Test
    public void turningThePhoneWithAPillsDialogOpenKeepsThePillPage() throws Exception {
        NewOnboardingActivity onboarding = openPillPage("onboarding8@example.com", "1980-04-02");
        fingerTap(onboarding.findViewById(R.id.age));
        RuntimeEnvironment.setQualifiers("+land");
        onboarding = onboardingScreen.recreate().get();
        // the dialog closed with the turn: her finger opens it again and saves the ages she seeks
        View age = onboarding.findViewById(R.id.age);
        fingerTap(age);
        answer(shownPage(onboarding, PillModeSeekLandingFragment.class).getChildFragmentManager().findFragmentByTag(AgeDialogFragment.Companion.getTAG()).getView(), () -> false);
        assertTrue("age set", age.isSelected());
        // the same with the body type dialog open, the phone turned back
        View bodyType = onboarding.findViewById(R.id.body_type);
        Finger.scrollTo(bodyType);
        fingerTap(bodyType);
        RuntimeEnvironment.setQualifiers("+port");
        onboarding = onboardingScreen.recreate().get();
        bodyType = onboarding.findViewById(R.id.body_type);
        Finger.scrollTo(bodyType);
        fingerTap(bodyType);
        answer(shownPage(onboarding, PillModeSeekLandingFragment.class).getChildFragmentManager()
                .findFragmentByTag(MultiChoiceDialogFragment.Companion.getLogTag()).getView(), () -> false);
        assertTrue("body type set", bodyType.isSelected());
    }

    @Test
    public void turningThePhoneWithTheEssayDialogOpenKeepsTheEssayPage() throws Exception {
        server.setAbTest(PROFILE_CAPTURE, "Test");
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        NewOnboardingActivity onboarding = openOnboarding(server.registerMember("Ana", "onboarding12@example.com", "secret1",
                Member.FEMALE, Member.MALE, "1980-04-02", "75201"));
        Member ana = server.findMember("onboarding12@example.com");
        ViewPager pages = walkTo(onboarding, EssayPromptFragment.class);
        shadowOf(Looper.getMainLooper()).idle();
        fingerTap(((RecyclerView) page(pages).getView().findViewById(R.id.recyclerView)).getChildAt(0));
        RuntimeEnvironment.setQualifiers("+land");
        onboarding = onboardingScreen.recreate().get();
        // the dialog closed with the turn: her finger opens it again and saves the essay
        writeEssay(shownPage(onboarding, EssayPromptFragment.class).getView());
        assertTrue("essay saved", waitFor(() -> ESSAY.equals(ana.essays.get(40))));
    }

    @Test
    public void aProcessRestoredWithTheHeightDialogOpenRebuildsThePillPage() throws Exception {
        NewOnboardingActivity onboarding = openPillPage("onboarding9@example.com", "1980-04-02");
        fingerTap(onboarding.findViewById(R.id.height));
        // the system ends the app in the background, then brings the screen back from its saved state
        Bundle saved = new Bundle();
        onboardingScreen.pause().stop().saveInstanceState(saved).destroy();
        onboarding = Robolectric.buildActivity(NewOnboardingActivity.class, onboarding.getIntent()).setup(saved).get();
        // the dialog closed: her finger opens it again on the rebuilt page and saves the heights she seeks
        View height = onboarding.findViewById(R.id.height);
        fingerTap(height);
        answer(shownPage(onboarding, PillModeSeekLandingFragment.class).getChildFragmentManager().findFragmentByTag(HeightDialogFragment.Companion.getLogTag()).getView(), () -> false);
        assertTrue("height set", height.isSelected());
    }

    @Test
    public void aProcessRestoredOnTheSeekPagesStillAsksTheAgesSheSeeks() throws Exception {
        NewOnboardingActivity onboarding = openOnboarding(server.registerMember("Ana", "onboarding10@example.com", "secret1",
                Member.FEMALE, Member.MALE, "1980-04-02", "75201"));
        Member ana = server.findMember("onboarding10@example.com");
        walkTo(onboarding, SeekLandingFragment.class);
        // the system ends the app in the background, then brings the screen back from its saved state
        Bundle saved = new Bundle();
        onboardingScreen.pause().stop().saveInstanceState(saved).destroy();
        NewOnboardingActivity restored = Robolectric.buildActivity(NewOnboardingActivity.class, onboarding.getIntent()).setup(saved).get();
        ViewPager pages = restored.findViewById(R.id.view_pager);
        int at = pages.getCurrentItem();
        answer(shownPage(restored, SeekLandingFragment.class).getView(), () -> false);
        assertTrue("left the seek landing page", waitFor(() -> pages.getCurrentItem() != at));
        answer(shownPage(restored, SeekAgeFragment.class).getView(), () -> false);
        assertTrue("the ages she seeks saved", waitFor(() -> ana.seekLAge == 18));
    }

    @Test
    public void anInterestSheUnpicksStaysUnpickedWhenThePhoneTurns() throws Exception {
        NewOnboardingActivity onboarding = openOnboarding(server.registerMember("Ana", "onboarding11@example.com", "secret1",
                Member.FEMALE, Member.MALE, "1980-04-02", "75201"));
        ViewPager pages = walkTo(onboarding, InterestsFragment.class);
        // she picks the first interest, then unpicks it, and turns the phone
        ViewGroup interests = page(pages).getView().findViewById(R.id.interests_flowlayout);
        Finger.frames(interests);
        fingerTap(interests.getChildAt(0).findViewById(R.id.interests_text));
        fingerTap(interests.getChildAt(0).findViewById(R.id.interests_text));
        assertFalse("unpicked", interests.getChildAt(0).isSelected());
        RuntimeEnvironment.setQualifiers("+land");
        onboarding = onboardingScreen.recreate().get();
        ViewGroup turned = shownPage(onboarding, InterestsFragment.class).getView().findViewById(R.id.interests_flowlayout);
        assertFalse("still unpicked after the turn", turned.getChildAt(0).isSelected());
    }

    @Test
    public void afterOnboardingTheHubPollsTheProfileStatusUntilTheServerApprovesIt() throws Exception {
        // four men who fit what she will seek: the suggestions page shows, and she skips it
        for (String name : List.of("Bruno", "Caio", "Davi", "Enzo")) {
            server.registerMember(name, name + "5@example.com", "secret1", Member.MALE, Member.FEMALE, "1972-01-01", "75201")
                    .selfAttributes.putAll(SOUGHT);
        }
        // 63: the server proposes the ages she seeks up to 73, past the bar's top
        NewOnboardingActivity onboarding = openOnboarding(server.registerMember("Ana", "onboarding5@example.com", "secret1",
                Member.FEMALE, Member.MALE, "1963-04-02", "75201"));
        Member ana = server.findMember("onboarding5@example.com");
        ViewPager pages = walkTo(onboarding, SubscribeFragment.class, AboutYourselfFragment.class, WowFragment.class);
        while (shadowOf(onboarding).getNextStartedActivity() != null) {
            // the earlier starts
        }
        skip(page(pages).getView());
        Intent hub = nextStarted(onboarding);
        assertEquals(LandingActivity.class.getName(), hub.getComponent().getClassName());
        Robolectric.buildActivity(LandingActivity.class, hub).setup();
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        EventBus.getDefault().register(this);
        try {
            poll(alarms);
            assertNotNull("pending: polled again", statusPoll(alarms));
            server.approveProfile(ana.userId);
            poll(alarms);
            assertNull("approved: no more polls", statusPoll(alarms));
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    /** Counts the answers to the app's user requests, after the hub's own handler has seen each. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserResponseEvent event) {
        userAnswers++;
    }

    /** Fires the status alarm and waits until the server's answer to the user request it sends is handled. */
    private void poll(ShadowAlarmManager alarms) {
        int before = userAnswers;
        assertNotNull("status polled", statusPoll(alarms));
        alarms.fireAlarm(statusPoll(alarms));
        assertTrue("status answered", waitFor(() -> userAnswers > before));
    }

    private static ShadowAlarmManager.ScheduledAlarm statusPoll(ShadowAlarmManager alarms) {
        return alarms.getScheduledAlarms().stream().filter(alarm -> UserStatusReceiver.class.getName()
                .equals(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName())).findFirst().orElse(null);
    }

    /** With the pill page on, registers her (born as given) and walks her to it: the pill page shows. */
    private NewOnboardingActivity openPillPage(String email, String born) throws Exception {
        server.setAbTest(PROFILE_CAPTURE, "Test");
        server.setAbTest(PILL_PAGE, "Test");
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        NewOnboardingActivity onboarding = openOnboarding(server.registerMember("Ana", email, "secret1",
                Member.FEMALE, Member.MALE, born, "75201"));
        walkTo(onboarding, PillModeSeekLandingFragment.class, OnboardingPhotoGridFragmentV2.class, EssayPromptFragment.class);
        return onboarding;
    }

    /** Answers each page as a member would, up to the given page, the skipped ones by their Skip link; a photo page gets a picture from the gallery. */
    private ViewPager walkTo(NewOnboardingActivity onboarding, Class<?> last, Class<?>... skipped) throws Exception {
        ViewPager pages = onboarding.findViewById(R.id.view_pager);
        for (int i = 0; i < 40 && !last.isInstance(page(pages)); i++) {
            int at = pages.getCurrentItem();
            if (List.of(skipped).contains(page(pages).getClass())) {
                skip(page(pages).getView());
            } else if (page(pages) instanceof FacebookPhotoUploadFragment) {
                uploadFromGallery(onboarding, page(pages).getView());
            } else if (page(pages) instanceof OnboardingPrimaryPhotoFragment) {
                cropFromGallery(onboarding, page(pages).getView());
            } else if (page(pages) instanceof EssayPromptFragment) {
                writeEssay(page(pages).getView());
            } else {
                answer(page(pages).getView(), () -> pages.getCurrentItem() != at);
            }
            assertTrue("left page " + page(pages), waitFor(() -> pages.getCurrentItem() != at));
        }
        return pages;
    }

    /** The second onboarding's photo page: the gallery's picture goes through the app's photo editor, then the upload service. */
    private void cropFromGallery(NewOnboardingActivity onboarding, View page) throws Exception {
        File picture = new File(app.getCacheDir(), "gallery.png");
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", picture);
        fingerTap(page.findViewById(R.id.placeholderImageView));
        ListView sources = ShadowDialog.getLatestDialog().findViewById(R.id.uploadList);
        Finger.frames(sources);
        fingerTap(sources.getChildAt(2));
        Finger.frames(sources); // the list hands on its tap after the press has shown
        Intent gallery = shadowOf(onboarding).getNextStartedActivityForResult().intent;
        shadowOf(onboarding).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent edit = shadowOf(onboarding).getNextStartedActivityForResult().intent;
        EditPhotoActivity editor = Robolectric.buildActivity(EditPhotoActivity.class, edit).setup().get();
        View done = editor.findViewById(R.id.ctaButton); // enabled from the start: Done does nothing before the picture
        ImageView shown = editor.findViewById(R.id.zoomableImageView);
        assertTrue("picture shown", waitFor(() -> shown.getDrawable() != null));
        fingerTap(done);
        fingerTap(done);
        assertTrue("editor done", waitFor(editor::isFinishing));
        shadowOf(onboarding).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        Intent upload = shadowOf(app).getAllStartedServices().stream()
                .filter(i -> new Intent(app, PhotoUploadServiceV2.class).filterEquals(i)).findFirst().get();
        Robolectric.buildService(PhotoUploadServiceV2.class, upload).create().startCommand(0, 1);
    }

    /** The second onboarding's essay page: the first prompt, the essay written and saved in its dialog, then on. */
    private static void writeEssay(View page) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView prompts = page.findViewById(R.id.recyclerView);
        fingerTap(prompts.getChildAt(0));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.essayEditText)).setText(ESSAY);
        fingerTap(dialog.findViewById(R.id.save));
        assertTrue("essay saved", waitFor(() -> page.findViewById(R.id.continue_button) != null));
        fingerTap(page.findViewById(R.id.continue_button));
    }

    /** Her finger on the page's Skip link, which reads and is a finger's height. */
    private static void skip(View page) {
        Finger.frames(page);
        View link = page.findViewById(R.id.skip);
        assertTrue("Skip shows its words", showsWords(link, "Skip"));
        assertTrue("Skip is a finger's height", link.getHeight() >= Finger.width(link));
        fingerTap(link);
    }

    /** The page of that kind the activity shows: after a turn or a restore, the fragment manager's, not the one in the activity's page list. */
    private static Fragment shownPage(NewOnboardingActivity onboarding, Class<?> kind) {
        return onboarding.getSupportFragmentManager().getFragments().stream().filter(kind::isInstance).findFirst().get();
    }

    private static Fragment page(ViewPager pages) {
        return ((FragmentStatePagerAdapter) pages.getAdapter()).getItem(pages.getCurrentItem());
    }

    /** The gallery answers with a picture the test writes, the crop screen with its output file; then the upload. */
    private void uploadFromGallery(NewOnboardingActivity onboarding, View page) throws Exception {
        File picture = new File(app.getCacheDir(), "gallery.png");
        ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "png", picture);
        shadowOf(Looper.getMainLooper()).idle();
        fingerTap(page.findViewById(R.id.profile_photo));
        Intent gallery = shadowOf(onboarding).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        shadowOf(onboarding).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent crop = shadowOf(onboarding).getNextStartedActivityForResult().intent;
        Uri cropped = crop.getParcelableExtra("output");
        Files.copy(picture.toPath(), new File(cropped.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        shadowOf(onboarding).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("output", cropped));
        shadowOf(Looper.getMainLooper()).idle();
        fingerTap(page.findViewById(R.id.upload_photo));
    }

    /** Answers a page as a member would: her height dragged to 7' 0", the youngest age she seeks, the first choice, every interest, the essay; then its button. */
    private static void answer(View page, BooleanSupplier moved) {
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife take clicks again
        RangeSeekBar height = page.findViewById(R.id.seekBar);
        if (height != null) {
            Finger.frames(height);
            Finger.drag(height, height.getThumb(0).getDrawable().getBounds().exactCenterX(), 0);
        }
        View ages = page.findViewById(R.id.rangeBar);
        if (ages instanceof RangeBarView) { // the ages she seeks: both thumbs open on the bar, then a finger at its left end
            Finger.frames(ages);
            int min = ReflectionHelpers.getField(ages, "minValue"), max = ReflectionHelpers.getField(ages, "maxValue");
            int low = ReflectionHelpers.getField(ages, "lowValue"), high = ReflectionHelpers.getField(ages, "highValue");
            assertTrue("thumbs at " + low + " and " + high + " on the bar", min <= low && high <= max);
            Finger.drag(ages, 0, 0);
            assertTrue("the youngest she can seek is 18", shownView(page,
                    v -> v instanceof TextView && ((TextView) v).getText().toString().contains(" between 18 and ")) != null);
        }
        RecyclerView choices = page.findViewById(R.id.recyclerView);
        if (choices != null && choices.getChildCount() > 0) {
            View row = choices.getChildAt(0);
            fingerTap(row.findViewById(R.id.button) != null ? row.findViewById(R.id.button) : row);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // single choices move on by themselves
            if (moved.getAsBoolean()) {
                return;
            }
        }
        ViewGroup interests = page.findViewById(R.id.interests_flowlayout);
        for (int i = 0; interests != null && i < interests.getChildCount(); i++) {
            View chip = interests.getChildAt(i).findViewById(R.id.interests_text);
            assertTrue("a finger's chip", chip.getHeight() >= Finger.width(chip));
            fingerTap(chip);
            if (i == 1) { // a picked chip looks picked, its words read on both looks
                View unpicked = interests.getChildAt(2).findViewById(R.id.interests_text);
                assertNotEquals("a picked chip looks picked", Contrast.behind(chip), Contrast.behind(unpicked));
                Contrast.reads(chip);
                Contrast.reads(unpicked);
            }
        }
        if (page.findViewById(R.id.essay) != null) {
            ((EditText) page.findViewById(R.id.essay)).setText(ESSAY);
        }
        for (int id : new int[]{R.id.saveButton, R.id.heightButton, R.id.continue_button, R.id.skip}) {
            View button = page.findViewById(id);
            if (button != null && button.isEnabled()) {
                fingerTap(button);
                return;
            }
        }
    }

    private Fragment firstOnboardingPage(String email) {
        ViewPager pages = openOnboarding(email).findViewById(R.id.view_pager);
        return ((FragmentStatePagerAdapter) pages.getAdapter()).getItem(0);
    }

    private NewOnboardingActivity openOnboarding(String email) {
        return openOnboarding(member(email, "secret1", false));
    }

    private NewOnboardingActivity openOnboarding(Member ana) {
        CredentialStore.getInstance().saveCredentials(app, ana.email, "secret1");
        LandingActivity hub = Robolectric.buildActivity(LandingActivity.class, nextStarted(launchApp())).setup().get();

        fingerTap(hub.findViewById(R.id.containerMe));
        onboardingScreen = Robolectric.buildActivity(NewOnboardingActivity.class, nextStarted(hub)).setup();
        NewOnboardingActivity onboarding = onboardingScreen.get();
        ViewPager pages = onboarding.findViewById(R.id.view_pager);
        assertTrue("survey pages from the server", waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getCount() > 1));
        return onboarding;
    }
}
