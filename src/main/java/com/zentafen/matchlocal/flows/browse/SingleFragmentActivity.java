package com.zentafen.matchlocal.flows.browse;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.zentafen.matchlocal.appbase.BaseActivity;
import com.zentafen.matchlocal.appbase.BaseFragment;
import com.matchlatam.ourtimeapp.R;

/**
 * Hosts a single fragment from getFragment() under the toolbar. The home item pops back the
 * same way as the back button.
 */
public abstract class SingleFragmentActivity extends BaseActivity {
  @BindView(R.id.match_toolbar) Toolbar mToolbar;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The layout must be set first: the toolbar step reads mToolbar, and the fragment is added
    // into R.id.fragment_container from that layout.
    super.onCreate(savedInstanceState);
    setLayout(R.layout.activity_single_fragment);
    setupToolbar();
    if (savedInstanceState == null) {
      addFragment();
    }
  }

  @Override
  protected void setupToolbar() {
    super.setupToolbar();
    androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
    }
    // This cast throws ClassCastException unless the toolbar's layout params are of the
    // AppBarLayout type.
    clearScrollFlags();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Only the home item is handled here; every other item goes to the superclass.
    if (item.getItemId() != android.R.id.home) {
      return super.onOptionsItemSelected(item);
    }

    super.onBackPressed();
    return true;
  }

  /**
   * This is called on onCreate when there is no saved state, and its result is added into
   * fragment_container.
   */
  protected abstract BaseFragment getFragment();

  // Clear the toolbar's scroll flags so it stays in place while content scrolls
  private void clearScrollFlags() {
    ((AppBarLayout.LayoutParams)mToolbar.getLayoutParams()).setScrollFlags(0);
  }

  private void addFragment() {
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    transaction
          .add(R.id.fragment_container, getFragment());
    transaction.commit();
  }
}
