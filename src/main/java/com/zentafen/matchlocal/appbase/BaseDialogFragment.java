package com.zentafen.matchlocal.appbase;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.zentafen.matchlocal.events.BlankEvent;
import com.matchlatam.ourtimeapp.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base for full-screen dialog fragments: views are bound with ButterKnife, the fragment joins the
 * EventBus on attach, and getTheme() supplies the FullDialogFragment style.
 */
public class BaseDialogFragment extends androidx.fragment.app.DialogFragment {

	/**
	 * Inflates the given layout and binds its views to this fragment.
	 */
	protected final View inflateAndBind(LayoutInflater inflater, ViewGroup container, int layoutId) {
		final View view = inflater.inflate(layoutId, container, false);
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		// getDialog() can be null, so the window is resized only when a dialog exists. Both dimensions are
		// MATCH_PARENT.
		Dialog dialog = getDialog();
		if (dialog != null) {
			int width = ViewGroup.LayoutParams.MATCH_PARENT;
			int height = ViewGroup.LayoutParams.MATCH_PARENT;
			dialog.getWindow().setLayout(width, height);
		}
	}

	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);
		EventBus eventBus = EventBus.getDefault();
		// The isRegistered(this) check keeps a repeated attach from adding this fragment to the bus a second
		// time.
		if (!eventBus.isRegistered(this)) {
			eventBus.register(this);
		}
	}

	@Override
	public void onDetach() {
		// The bus call runs before the superclass step, the reverse of the order in onAttach.
		EventBus.getDefault().unregister(this);
		super.onDetach();
	}

	@Subscribe(threadMode = ThreadMode.BACKGROUND)
	public void onMessageEvent(BlankEvent blankEvent) {
	}

	@Override
	public int getTheme() {
		return R.style.FullDialogFragment;
	}

}
