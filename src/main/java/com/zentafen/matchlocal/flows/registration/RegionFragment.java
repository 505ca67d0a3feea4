/*
 * Runs the first registration step on sites whose code is not 1. It binds a LocationViewModel as
 * the form state and a LocationSpinnerHandler as the view model of the region layout. It logs the
 * same page view as GenderFragment but defines no showError, so zip errors routed to page 0 only
 * move the pager here without showing any text.
 */
package com.zentafen.matchlocal.flows.registration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.zentafen.matchlocal.analytics.PageViewTracker;
import com.zentafen.matchlocal.databinding.FragmentSignupRegionBinding;
import com.zentafen.matchlocal.flows.registration.form.actions.LocationSpinnerHandler;
import com.zentafen.matchlocal.flows.registration.viewmodel.LocationViewModel;
import com.matchlatam.ourtimeapp.R;

public class RegionFragment extends RegistrationStepFragment {

  private LocationViewModel viewModel;

  public static RegionFragment newInstance() {
    return new RegionFragment();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflateAndBindView(inflater, container, R.layout.fragment_signup_region);
  }

  @Override
  protected void trackScreenView() {
    PageViewTracker.trackPageView("_SeeSinglesNearby_Viewed");
  }

  @Override
  protected void bindView(View view) {
    FragmentSignupRegionBinding binding = DataBindingUtil.bind(view);
    viewModel = new LocationViewModel(getContext());
    binding.setFormState(viewModel);
    // The handler receives the same view model that was bound as form state, so spinner choices
    // update that state.
    LocationSpinnerHandler handler = new LocationSpinnerHandler(viewModel, getChildFragmentManager());
    binding.setViewModel(handler);
    bindViewModel(handler);
  }
}
