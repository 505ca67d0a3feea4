package com.zentafen.matchlocal.appbase;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.zentafen.matchlocal.events.BlankEvent;
import com.zentafen.matchlocal.helpers.NetworkUtils;
import com.zentafen.matchlocal.logging.AppLogger;
import com.matchlatam.ourtimeapp.R;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base for the app's fragments. It holds its own Realm and stays subscribed to the default event
 * bus from attach until the teardown in onDetach().
 */
public abstract class BaseFragment extends Fragment {
    private Realm realm;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This Realm is closed in onDetach(); getRealm() is valid only between the two.
        realm = Realm.getDefaultInstance();
        EventBus eventBus = EventBus.getDefault();
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    @Override
    public void onDetach() {
        // Unsubscribes before the Realm is closed, so no event handler can reach a closed Realm.
        EventBus.getDefault().unregister(this);
        realm.close();
        super.onDetach();
    }

    protected final View inflateView(LayoutInflater inflater, ViewGroup container, int layoutId) {
        final View view = inflater.inflate(layoutId, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    protected void navigateToSubscription() {
        ((BaseActivity) getActivity()).openSubscription();
    }

    public void onFragmentReady() {
        // nop by default
    }

    protected Realm getRealm() {
        return realm;
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(BlankEvent event) {}

    protected void showNoInternetToast() {
        // The network check and the toast both need getContext(), so nothing happens while it is null.
        if (getContext() == null) {
            return;
        }

        // toast.getView() can be null on newer Android; the toast is then shown without the
        // custom colours.
        try {
            if (!NetworkUtils.isNetworkAvailable(getContext())) {
                Toast toast = Toast.makeText(getContext(), getString(R.string.no_internet), Toast.LENGTH_SHORT);
                View view = toast.getView();
                if (view != null) {
                    view.getBackground().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
                    TextView text = (TextView) view.findViewById(android.R.id.message);
                    text.setTextColor(Color.WHITE);
                }
                toast.show();
            }
        } catch (Exception e) {
            AppLogger.logVerbose(BaseFragment.class.getSimpleName(), "showToastIfNoInternetIsAvailable: " + e.getMessage());
        }
    }

}
