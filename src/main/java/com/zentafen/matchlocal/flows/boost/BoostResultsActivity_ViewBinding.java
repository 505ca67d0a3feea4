/*
 * Binds views from an inflated layout to the fields of a BoostResultsActivity and routes three
 * button clicks to its handler methods. The constructor looks up each required view under the
 * given root, casts it and assigns it to the activity. For the three clickable views it also keeps
 * the raw View in a field, so that unbind can detach their listeners later. unbind may run only
 * once; a second call throws.
 */
package com.zentafen.matchlocal.flows.boost;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.matchlatam.ourtimeapp.R;

public final class BoostResultsActivity_ViewBinding implements Unbinder
{
    /**
     * Holds the activity until unbind sets it to null; a null here is what marks the bindings as
     * cleared.
     */
    private BoostResultsActivity target;

    /**
     * These hold the clickable views only so that unbind can remove their listeners; the first two
     * are also stored on the activity, cast to TextView.
     */
    private View buyOrGoAgainButtonView;
    private View loadMoreViewsButtonView;
    private View noViewsButtonView;

    /**
     * Each findRequiredViewAsType call throws if the id is missing under source or the view is not
     * of the given class; the quoted string names the field in that error.
     */
    public BoostResultsActivity_ViewBinding(final BoostResultsActivity target, View source)
    {
        this.target = target;

        target.mMatchToolbar = Utils.findRequiredViewAsType(source, R.id.match_toolbar, "field 'mMatchToolbar'", Toolbar.class);
        target.mBoostViewsNoViewsLayout = Utils.findRequiredViewAsType(source, R.id.boost_views_no_views_layout, "field 'mBoostViewsNoViewsLayout'", LinearLayout.class);
        target.mBoostZeroStateSpace = Utils.findRequiredViewAsType(source, R.id.zero_state_space, "field 'mBoostZeroStateSpace'", Space.class);
        target.mBoostFlashIcon = Utils.findRequiredViewAsType(source, R.id.boost_flash_icon, "field 'mBoostFlashIcon'", ImageView.class);

        // The lookup and the cast are split so the uncast View can be kept for unbind while the
        // activity field gets the TextView.
        View view = Utils.findRequiredView(source, R.id.boost_views_buy_or_go_again_button, "field 'mBoostViewsBuyOrGoAgainButton' and method 'onBoostViewsBuyOrGoAgainButtonClicked'");
        target.mBoostViewsBuyOrGoAgainButton = Utils.castView(view, R.id.boost_views_buy_or_go_again_button, "field 'mBoostViewsBuyOrGoAgainButton'", TextView.class);
        buyOrGoAgainButtonView = view;
        // DebouncingOnClickListener drops further clicks until the main thread runs again, so a
        // fast double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                // This uses the final constructor parameter, not the field, so clearing the field
                // in unbind does not stop the call; only removing the listener does.
                target.onBoostViewsBuyOrGoAgainButtonClicked();
            }
        });

        target.mBoostViewsBuyOrGoAgainSpace = Utils.findRequiredViewAsType(source, R.id.boost_views_buy_or_go_again_space, "field 'mBoostViewsBuyOrGoAgainSpace'", Space.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.boost_result_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        target.mBoostViewsText = Utils.findRequiredViewAsType(source, R.id.boost_views_text, "field 'mBoostViewsText'", TextView.class);
        target.mBoostRemainingTime = Utils.findRequiredViewAsType(source, R.id.boost_remaining_time, "field 'mBoostRemainingTime'", TextView.class);
        target.mBoostRemainingText = Utils.findRequiredViewAsType(source, R.id.boost_remaining_text, "field 'mBoostRemainingText'", TextView.class);
        target.mBoostRemainingTextSpace = Utils.findRequiredViewAsType(source, R.id.boost_remaining_text_space, "field 'mBoostRemainingTextSpace'", Space.class);

        view = Utils.findRequiredView(source, R.id.boost_load_more_views_button, "field 'mBoostLoadMoreViewsButton' and method 'onBoostLoadMoreViewsClicked'");
        target.mBoostLoadMoreViewsButton = Utils.castView(view, R.id.boost_load_more_views_button, "field 'mBoostLoadMoreViewsButton'", TextView.class);
        loadMoreViewsButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.onBoostLoadMoreViewsClicked();
            }
        });

        // The no-views button is bound only for its click; no field on the activity receives it.
        view = Utils.findRequiredView(source, R.id.boost_no_views_button, "method 'onBoostNoViewsButtonClicked'");
        noViewsButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.onBoostNoViewsButtonClicked();
            }
        });
    }

  @Override
  public void unbind() {
    // A second call lands here because the first one already set target to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;

    // Removing each listener drops the anonymous class that holds the activity, so the views no
    // longer keep it reachable.
    buyOrGoAgainButtonView.setOnClickListener(null);
    buyOrGoAgainButtonView = null;
    loadMoreViewsButtonView.setOnClickListener(null);
    loadMoreViewsButtonView = null;
    noViewsButtonView.setOnClickListener(null);
    noViewsButtonView = null;
  }
}
