/*
 * Connects SmartFilterSettingsFragment's nine view fields to views in its inflated layout and
 * clears them again. The constructor looks each field up by ID and type; unbind drops the
 * references and can run only once.
 */
package com.zentafen.matchlocal.flows.messaging.smartfilter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zentafen.matchlocal.widget.rangebar.RangeBarView;
import com.matchlatam.ourtimeapp.R;

public class SmartFilterSettingsFragment_ViewBinding implements Unbinder {
   private SmartFilterSettingsFragment target;

   /**
    * Each lookup is required: a missing ID or a view of another type fails with an error naming
    * the field, so the layout must contain all nine IDs.
    */
   public SmartFilterSettingsFragment_ViewBinding(SmartFilterSettingsFragment target, View source) {
      this.target = target;
      target.recyclerViewLifeStyle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recyclerViewLifeStyle, "field 'recyclerViewLifeStyle'", RecyclerView.class);
      target.age = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.age, "field 'age'", TextView.class);
      target.ageRangeBar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ageRangeBar, "field 'ageRangeBar'", RangeBarView.class);
      target.distance = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
      target.distanceSeekBar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.distanceSeekBar, "field 'distanceSeekBar'", AppCompatSeekBar.class);
      target.zipCode = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.zipCode, "field 'zipCode'", AppCompatEditText.class);
      target.zipLabel = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.zipLabel, "field 'zipLabel'", TextView.class);
      target.distanceLabel = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.distanceLabel, "field 'distanceLabel'", TextView.class);
      target.smartSettingsDescription = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.smart_settings_desc, "field 'smartSettingsDescription'", TextView.class);
   }

   @Override
   public void unbind() {
      SmartFilterSettingsFragment target = this.target;
      // A null target means unbind already ran, so a second call throws rather than passing
      // silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The target reference is cleared first, so this binding no longer holds the fragment.
      this.target = null;
      target.recyclerViewLifeStyle = null;
      target.age = null;
      target.ageRangeBar = null;
      target.distance = null;
      target.distanceSeekBar = null;
      target.zipCode = null;
      target.zipLabel = null;
      target.distanceLabel = null;
      target.smartSettingsDescription = null;
   }
}
