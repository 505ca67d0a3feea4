/*
 * Hosts the benefits screen and restyles its toolbar as the fragment's list scrolls. onCreate
 * installs the toolbar as the action bar with a back arrow, starts it in the hidden-title style,
 * then attaches scrollListener to the fragment's RecyclerView. The listener sums vertical scroll
 * and calls setToolbarState only when crossing a header-based threshold changes the wanted style;
 * isToolbarTitleShown always mirrors the last style applied.
 */
package com.zentafen.matchlocal.flows.subscriptionbenefits;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zentafen.matchlocal.analytics.PageViewTracker;
import com.zentafen.matchlocal.appbase.BaseActivity;
import com.matchlatam.ourtimeapp.R;

public class SubscriptionBenefitsActivity extends BaseActivity {

    private static final String TAG = "SubscriptionBenefitsActivity";
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    private Drawable backArrowIcon;
    /**
     * Zero means not yet measured, and the listener recomputes it on each scroll until a non-zero
     * value is stored.
     */
    private int scrollThreshold = 0;
    /**
     * Starts true, but onCreate passes false to setToolbarState, so the first style applied hides
     * the title.
     */
    private boolean isToolbarTitleShown = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setLayout(R.layout.activity_subscription_benefits);
        setupToolbar();

        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            backArrowIcon = AppCompatResources.getDrawable(this, R.drawable.ic_arrow_left);
            getSupportActionBar().setHomeAsUpIndicator(backArrowIcon);
            setToolbarState(false);

            mToolbar.setNavigationOnClickListener(view -> onBackClicked(view));
        }

        // The fragment is declared in the layout, so it is looked up by id, and the scroll
        // listener is attached only when it is found.
        SubscriptionBenefitsFragment fragment = (SubscriptionBenefitsFragment) getSupportFragmentManager().findFragmentById(R.id.subscription_benefits_fragment);
        if (fragment != null) {
            fragment.getRecyclerView().addOnScrollListener(scrollListener);
        }

        PageViewTracker.trackPageView("_PremiumBenefits_PageDisplayed");
    }


    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        private int totalScrollY = 0;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Running sum of every dy since the listener was created; it is never reset.
            totalScrollY += dy;

            if (0 == scrollThreshold) {
                View bgContainer = findViewById(R.id.header_container);

                if (null != bgContainer) {
                    // For example, a 600 px header under a 150 px toolbar gives 450, so the title
                    // appears once the list has scrolled past 450 px.
                    scrollThreshold = bgContainer.getMeasuredHeight() - mToolbar.getHeight();
                }
            }

            boolean isScrolled = totalScrollY > scrollThreshold;
            if (isScrolled != isToolbarTitleShown) {
                // Toggles only on a change, so the icon is retinted and the title reset just when
                // the threshold is crossed in either direction.
                setToolbarState(!isToolbarTitleShown);
            }
        }
    };

    private void onBackClicked(View v) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        PageViewTracker.removeCurrentPageViewEvent();
        super.onDestroy();
    }

    private void setToolbarState(boolean titleShown) {
        isToolbarTitleShown = titleShown;

        // mutate() gives this icon its own state, so tinting it does not recolour other uses of
        // the same drawable resource.
        if (isToolbarTitleShown) {
            //title shown
            DrawableCompat.setTint(backArrowIcon.mutate(), getResources().getColor(R.color.style_guide_almost_black));
            mToolbar.setBackgroundResource(R.color.style_guide_white);
            getSupportActionBar().setTitle(R.string.sub_benefits_toolbar_title);
            mToolbar.setElevation(0.5f);
        } else {
            //title hidden
            DrawableCompat.setTint(backArrowIcon.mutate(), getResources().getColor(R.color.style_guide_white));
            getSupportActionBar().setTitle("");
            mToolbar.setBackgroundResource(R.color.style_guide_blue);
            mToolbar.setElevation(.01f);
        }
    }
}
