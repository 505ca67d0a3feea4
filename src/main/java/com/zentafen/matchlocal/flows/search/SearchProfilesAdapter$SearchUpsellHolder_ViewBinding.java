/*
 * Binds the upsell row's text and container views into a SearchUpsellHolder by id and clears them
 * again on unbind. No click listeners are attached here, and a second unbind throws because target
 * is already null.
 */
package com.zentafen.matchlocal.flows.search;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.matchlatam.ourtimeapp.R;

public class SearchProfilesAdapter$SearchUpsellHolder_ViewBinding implements Unbinder {
  private SearchProfilesAdapter.SearchUpsellHolder target;

  public SearchProfilesAdapter$SearchUpsellHolder_ViewBinding(
      SearchProfilesAdapter.SearchUpsellHolder target, View source) {
    this.target = target;

    // Both are looked up as plain Views, and the holder casts upsellText to TextView itself.
    target.upsellText = Utils.findRequiredView(source, R.id.upsellText, "field 'upsellText'");
    target.upsellContainer = Utils.findRequiredView(source, R.id.upsell_container, "field 'upsellContainer'");
  }

  @Override
  public void unbind() {
    SearchProfilesAdapter.SearchUpsellHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.upsellText = null;
    target.upsellContainer = null;
  }
}
