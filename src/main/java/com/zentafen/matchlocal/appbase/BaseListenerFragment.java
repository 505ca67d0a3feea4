package com.zentafen.matchlocal.appbase;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Ties an optional BaseViewModel's bus registration to the onPause() and onResume() overrides.
 */
public abstract class BaseListenerFragment extends BaseFragment {

	private BaseViewModel viewModel;

	/**
	 * Inflates the given layout and hands the view to {@link #bindView(View)}.
	 */
	protected View inflateAndBindView(LayoutInflater inflater, ViewGroup container, int layoutId) {
		final View view = inflater.inflate(layoutId, container, false);
		bindView(view);
		return view;
	}

	/**
	 * Set view model on fragment
	 */
	public void setViewModel(BaseViewModel viewModel) {
		// A view model set after onResume() has run is not registered until the next onResume().
		this.viewModel = viewModel;
	}

	@Override
	public void onPause() {
		super.onPause();
		// A fragment without a view model skips both calls.
		if (viewModel != null) {
			viewModel.unregister();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (viewModel != null) {
			viewModel.register();
		}
	}

	protected abstract void bindView(View view);
}
