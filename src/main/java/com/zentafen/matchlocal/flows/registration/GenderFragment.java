/*
 * Runs the first registration step on sites whose code is 1. It binds a GenderPostalViewModel and
 * a GenderSpinnerHandler to the gender layout and logs two page views each time the step is shown.
 * RegistrationActivity routes zip-related server errors here, and this fragment shows them by
 * writing the message into the selected label.
 */
package com.zentafen.matchlocal.flows.registration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.zentafen.matchlocal.analytics.PageViewTracker;
import com.zentafen.matchlocal.databinding.FragmentSignupGenderBinding;
import com.zentafen.matchlocal.flows.registration.form.actions.GenderSpinnerHandler;
import com.zentafen.matchlocal.flows.registration.viewmodel.GenderPostalViewModel;
import com.matchlatam.ourtimeapp.R;

public class GenderFragment extends RegistrationStepFragment {

  private GenderPostalViewModel viewModel;

  public static GenderFragment newInstance() {
    return new GenderFragment();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflateAndBindView(inflater, container, R.layout.fragment_signup_gender);
  }

  @Override
  protected void trackScreenView() {
    PageViewTracker.trackPageView("_SeeSinglesNearby_Viewed");
    // Both page-view events are sent on every call, so the same view of this step is counted under
    // two names.
    PageViewTracker.trackPageView("_REGISTRATION_NEWGGS_PAGEVIEWED");
  }

  @Override
  protected void bindView(View view) {
    FragmentSignupGenderBinding binding = DataBindingUtil.bind(view);
    viewModel = new GenderPostalViewModel(getContext());
    binding.setPhoneViewModel(viewModel);
    GenderSpinnerHandler handler = new GenderSpinnerHandler(viewModel, getChildFragmentManager());
    // The handler is set under the binding's terms variable and is also registered with the base
    // class on the next line.
    binding.setTermsViewModel(handler);
    bindViewModel(handler);
  }

  protected void showError(String errorMessage) {
    // The error text replaces the label shown for the current selection.
    viewModel.setSelectedLabel(errorMessage);
  }
}
