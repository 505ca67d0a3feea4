/*
 * Registration step for picking a username. bindView binds the layout with data binding, builds a
 * UsernameViewModel whose snackbars anchor to the root layout, and wraps it in an
 * AlmostDoneHandler. That handler goes to bindViewModel and, with the view model, to the binding.
 * Page views are tracked as "_almostdone_Viewed".
 */
package com.zentafen.matchlocal.flows.registration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.zentafen.android.networklib.util.SiteUtils;
import com.zentafen.matchlocal.analytics.PageViewTracker;
import com.zentafen.matchlocal.databinding.FragmentSignupUsernameBinding;
import com.zentafen.matchlocal.flows.registration.viewmodel.UsernameViewModel;
import com.zentafen.matchlocal.flows.registration.form.actions.AlmostDoneHandler;
import com.matchlatam.ourtimeapp.R;

public class UsernameFragment extends RegistrationStepFragment {

  private UsernameViewModel viewModel;

  public static UsernameFragment newInstance() {
    return new UsernameFragment();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflateAndBindView(inflater, container, R.layout.fragment_signup_username);
  }

  /**
   * Sets the confirmation to the typed username; on Latin America sites it then replaces it with
   * the username-exists message, so there that message is what remains.
   */
  protected void onUsernameChanged(String username) {
    this.viewModel.setConfirmation(username);
    if (SiteUtils.isLatinAmerica()) {
      this.viewModel.setConfirmation(getString(R.string.username_exists_error));
    }
  }

  @Override
  protected void trackScreenView() {
    PageViewTracker.trackPageView("_almostdone_Viewed");
  }

  @Override
  protected void bindView(View view) {
    FragmentSignupUsernameBinding binding;
    binding = DataBindingUtil.bind(view);
    viewModel = new UsernameViewModel(getContext());
    // bindViewModel is called before the binding gets its variables, so the listener and profile
    // are in place by the time the layout reads them.
    viewModel.setSnackbarAnchor(binding.rootLayout);
    AlmostDoneHandler almostDoneHandler = new AlmostDoneHandler(viewModel);
    bindViewModel(almostDoneHandler);
    binding.setFormState(viewModel);
    binding.setViewModel(almostDoneHandler);
  }
}
