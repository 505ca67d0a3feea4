package com.zentafen.matchlocal.flows.newonboarding.profile;

import android.animation.ObjectAnimator;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.zentafen.android.networklib.model.OnboardingProfile;
import com.zentafen.android.networklib.model.Question;
import com.zentafen.matchlocal.abtest.provider.OnboardingProfileCache;
import com.zentafen.matchlocal.analytics.KeyboardUtils;
import com.zentafen.matchlocal.analytics.PageViewTracker;
import com.zentafen.matchlocal.appbase.BaseFragment;
import com.zentafen.matchlocal.events.PostSeekAttributesRequestEvent;
import com.zentafen.matchlocal.events.PostSelfAttributesRequestEvent;
import com.zentafen.matchlocal.flows.newonboarding.QuestionIndexMap;
import com.zentafen.matchlocal.flows.newonboarding.QuestionKeyFilter;
import com.matchlatam.ourtimeapp.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared base for onboarding profile pages. pageNumber drives the progress bar. question, when
 * set, chooses which field saveNoAnswer clears.
 */
public class BaseOnboardingProfileFragment extends BaseFragment {

    private static final String TAG = "o";
    protected int pageNumber;
    protected ProgressBar progressBar;
    protected Question question;
    private boolean resumed = false;
    private boolean userVisible = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindProgressBar(view);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Runs the beforeProceed hook and then advances. Subclasses override the hook rather than this
     * order.
     */
    /**
     * The Kotlin pages read and set the question as mQuestion; it is the same field as question.
     */
    public Question getMQuestion() {
        return question;
    }

    public void setMQuestion(Question question) {
        this.question = question;
    }

    protected void completeAndProceed() {
        beforeProceed();
        advanceToNextPage();
    }

    /**
     * Does nothing unless the host is a NewOnboardingActivity; the activity calls below use the
     * same guard.
     */
    public void goToPage(int page) {
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity instanceof NewOnboardingActivity) {
            ((NewOnboardingActivity) fragmentActivity).advanceBy(page);
        }
    }

    // hook run before advancing; empty here
    protected void beforeProceed() {
    }

    protected void skipAndProceed() {
        saveNoAnswer();
        advanceToNextPage();
    }

    protected void proceed() {
        advanceToNextPage();
    }

    protected void advanceToNextPage() {
        KeyboardUtils.hideKeyboard(getActivity());
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity instanceof NewOnboardingActivity) {
            ((NewOnboardingActivity) fragmentActivity).nextPage();
        }
    }

    /**
     * Writes a zero "no answer" value for the current question's form key and tracks it. A null
     * question writes nothing and opens no transaction.
     */
    protected void saveNoAnswer() {
        if (question == null) {
            return;
        }

        OnboardingProfile profile = OnboardingProfileCache.getOrCreateOnboardingProfile(getRealm());
        getRealm().beginTransaction();
        // The key must not be null, because switching on a null String throws
        // NullPointerException. An unknown key leaves the profile unchanged but still commits.
        String key = question.getFormKey();
        switch (key) {
            case "bodyType":
                PageViewTracker.trackUserAction("_New_Onboarding_Self_Bodytype_NoAnswer");
                profile.setBodyType(0);
                break;
            case "marital":
                PageViewTracker.trackUserAction("_New_Onboarding_Self_RelationshipStatus_NoAnswer");
                profile.setMarital(0);
                break;
            case "haskids":
                PageViewTracker.trackUserAction("_New_Onboarding_Self_HaveKids_NoAnswer");
                profile.setHaveKids(0);
                break;
            case "wantKids":
                PageViewTracker.trackUserAction("_New_Onboarding_Self_Wantkids_NoAnswer");
                profile.setWantKids(0);
                break;
            case "edu":
                PageViewTracker.trackUserAction("_New_Onboarding_Self_Education_NoAnswer");
                profile.setEducation(0);
                break;
            case "smoke":
                PageViewTracker.trackUserAction("_New_Onboarding_Self_Smoke_NoAnswer");
                profile.setSmoke(0);
                break;
            case "drink":
                PageViewTracker.trackUserAction("_New_Onboarding_Self_Drink_NoAnswer");
                profile.setDrink(0);
                break;
            case "ethnic":
                PageViewTracker.trackUserAction("_New_Onboarding_Self_Ethnicity_NoAnswer");
                // Ethnic and interests are stored as strings, so their no-answer value is "0"
                // rather than 0.
                profile.setEthnic("0");
                break;
            case "religion":
                PageViewTracker.trackUserAction("_New_Onboarding_Self_Religion_NoAnswer");
                profile.setReligion(0);
                break;
            case "income":
                PageViewTracker.trackUserAction("_New_Onboarding_Self_Salary_NoAnswer");
                profile.setIncome(0);
                break;
            case "interests":
                PageViewTracker.trackUserAction("_New_Onboarding_Self_Interests_NoAnswer");
                profile.setInterests("0");
            default:
                break;
        }
        getRealm().commitTransaction();
    }

    protected void returnToAddMore() {
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity instanceof NewOnboardingActivity) {
            ((NewOnboardingActivity) fragmentActivity).previousPage();
        }
    }

    /**
     * Parses a ", "-separated id list, e.g. "3, 7" gives [3, 7]. Empty pieces are skipped, so ""
     * gives an empty list. A non-numeric piece throws NumberFormatException.
     */
    public static void postAttributes(String questionKey, String selectedAttrs) {

        List<Integer> selectedIds = new ArrayList<>();
        String[] selectedItems = selectedAttrs.split(", ");
        if(selectedItems != null && selectedItems.length > 0) {
            for (String item : selectedItems) {
                if(!item.isEmpty()) {
                    selectedIds.add(Integer.valueOf(item));
                }
            }
        }

        // Seek keys post a seek event with position 5 when nothing is selected and 10 otherwise.
        // Every other key posts a self-attributes event.
        if (QuestionKeyFilter.isSeekQuestion(questionKey)) {
            PostSeekAttributesRequestEvent event =
                    new PostSeekAttributesRequestEvent(QuestionIndexMap.getIndex(questionKey),
                            selectedIds);
            int position = selectedIds.isEmpty() ? 5 : 10;
            event.setPosition(position);
            EventBus.getDefault().post(event);
        } else {
            PostSelfAttributesRequestEvent event =
                    new PostSelfAttributesRequestEvent(QuestionIndexMap.getIndex(questionKey),
                            selectedIds);
            EventBus.getDefault().post(event);
        }
    }

    /**
     * Returns null when the host is not a NewOnboardingActivity, so callers must check.
     */
    public NewOnboardingActivity getOnboardingActivity() {
        if (getActivity() instanceof NewOnboardingActivity) {
            return (NewOnboardingActivity) getActivity();
        }
        return null;
    }

    protected void setActivityTitle(String title) {
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity instanceof NewOnboardingActivity) {
            ((NewOnboardingActivity) fragmentActivity).showErrorMessage(title);
        }
    }

    protected void bindProgressBar(View view) {
        if (view == null) {
            return;
        }

        // The layout may lack the bar. progressBar then stays null and animateProgress does
        // nothing.
        progressBar = view.findViewById(R.id.horizontalProgressBar);
        if (progressBar != null) {
            progressBar.setMax(100);
            // Starts at the previous page's percentage. animateProgress moves it to this page's
            // value once the page is visible.
            progressBar.setProgress(getProgressPercent(pageNumber - 1));
        }
    }

    /**
     * Integer percentage of page over the activity's page count, e.g. page 3 of 8 gives 300 / 8 =
     * 37. Page 0 or no host gives 0.
     */
    protected int getProgressPercent(int page) {
        if (getActivity() == null || page == 0) {
            return 0;
        }
        return (page * 100) / ((NewOnboardingActivity) getActivity()).getPageCount();
    }

    private void animateProgress() {
        if (progressBar == null) {
            return;
        }

        // Animates from the previous page's percent to this one's over 500 ms, e.g. 25 to 37 for
        // page 3 of 8.
        int from = getProgressPercent(pageNumber - 1);
        int to = getProgressPercent(pageNumber);
        ObjectAnimator progressAnimation = ObjectAnimator.ofInt(progressBar, "progress", from, to);
        progressAnimation.setDuration(500);
        progressAnimation.setInterpolator(new DecelerateInterpolator());
        progressAnimation.start();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The flag is stored even before resume so the override below can report it later.
        // Reporting and the animation wait for resumed.
        userVisible = isVisibleToUser;
        if (resumed) {
            onVisibilityChanged(userVisible);
            if (isVisibleToUser) {
                animateProgress();
            }
        }
    }

    protected void onVisibilityChanged(boolean visible) {
        // override in subclass
    }

    protected void setStatusBarColor(int colorId) {
        // Status and navigation bar colours need API 21, so older devices keep their defaults.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            int color = ContextCompat.getColor(getContext(), colorId);
            window.setStatusBarColor(color);
            window.setNavigationBarColor(color);
        }
    }

    /**
     * Together with f, onVisibilityChanged(true) fires once both resumed and the visible flag are
     * set, whichever comes last.
     */
    @Override
    public void onStart() {
        super.onStart();
        resumed = true;
        if (resumed && userVisible) {
            onVisibilityChanged(true);
            animateProgress();
        }
    }
}
