/*
 * Base class for the step pages of the registration pager. A subclass inflates its layout through
 * inflateAndBindView, which calls the subclass's bindView, and bindView in turn calls
 * bindViewModel with an ActionButtonHandler. bindViewModel routes the handler's next click to
 * onNextClicked, installs the handler's host as this fragment's view model and gives that host the
 * onboarding profile from the activity-scoped RegistrationViewModel. A next click hides the
 * keyboard, saves the form into that profile and asks RegistrationActivity to move on. Screen
 * views are tracked when the pager marks the page visible.
 */
package com.zentafen.matchlocal.flows.registration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.zentafen.matchlocal.analytics.KeyboardUtils;
import com.zentafen.matchlocal.appbase.BaseListenerFragment;
import com.zentafen.matchlocal.appbase.BaseViewModel;
import com.zentafen.matchlocal.flows.registration.viewmodel.RegistrationViewModel;
import com.zentafen.matchlocal.flows.registration.viewmodel.SignupViewModel;
import com.zentafen.matchlocal.flows.registration.form.actions.ActionButtonHandler;

public abstract class RegistrationStepFragment extends BaseListenerFragment {

  /**
   * Set by bindViewModel; its host is the SignupViewModel that onNextClicked saves.
   */
  private ActionButtonHandler viewModel;
  private RegistrationViewModel sharedViewModel;

  @Override
  protected View inflateAndBindView(LayoutInflater inflater, ViewGroup container, int layoutId) {

    // attachToRoot is false, so the view comes back unattached and the fragment framework adds it
    // to container.
    View view = inflater.inflate(layoutId, container, false);

    bindView(view);

    return view;
  }

  @Override
  protected abstract void bindView(View view);

  /**
   * Advances only when hosted by RegistrationActivity; in any other activity, or when
   * getActivity() returns null, the click does nothing.
   */
  protected void navigateNext() {
    final FragmentActivity activity = getActivity();

    if (activity instanceof RegistrationActivity) {
      ((RegistrationActivity) activity).goToNextPage();
    }
  }


  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    // Screen views are tracked only when the pager reports this page as visible, not on every
    // lifecycle start.
    super.setUserVisibleHint(isVisibleToUser);
    notifyVisible(isVisibleToUser);
  }

  protected void notifyVisible(boolean visibleToUser) {

    if (visibleToUser) {
      trackScreenView();
    }
  }

  protected abstract void trackScreenView();

  protected void bindViewModel(ActionButtonHandler viewModel) {
    this.viewModel = viewModel;

    // Routes the handler's next action to onNextClicked, so saving and navigation happen there in
    // a fixed order.
    this.viewModel.setListener(this::onNextClicked);

    // The cast below assumes the host is a SignupViewModel, and it needs sharedViewModel, which
    // onCreate sets before the view is created.
    setViewModel(this.viewModel.getHost());

    ((SignupViewModel) this.viewModel.getHost())
            .setProfile(this.sharedViewModel.getOnboardingProfile());
  }

  private void onNextClicked(View view) {
    KeyboardUtils.hideKeyboard(getActivity());

    // saveToProfile runs before navigateNext, so this step's values are in the profile before the
    // pager moves on.
    BaseViewModel host = viewModel.getHost();

    if (host instanceof SignupViewModel) {
      ((SignupViewModel) host).saveToProfile();
    }

    navigateNext();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Scoped to the activity, so every step fragment in the same activity gets the same
    // RegistrationViewModel instance.
    sharedViewModel = ViewModelProviders.of(getActivity()).get(RegistrationViewModel.class);
  }
}
