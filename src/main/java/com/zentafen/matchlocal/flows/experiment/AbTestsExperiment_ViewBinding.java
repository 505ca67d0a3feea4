/*
 * Binds the experiment activity's views by id. The constructor looks up the list and the switch in
 * the source view, assigns them to the activity's fields, and forwards every check change of the
 * switch to onToggleExperimentTest. unbind then clears the stored target.
 */
package com.zentafen.matchlocal.flows.experiment;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.matchlatam.ourtimeapp.R;

public class AbTestsExperiment_ViewBinding implements Unbinder {
  private AbTestsExperiment target;

  private View sourceView;

  public AbTestsExperiment_ViewBinding(AbTestsExperiment target, View source) {
    this.target = target;

    target.mExperimentsList = Utils.findRequiredViewAsType(source, R.id.experimentList, "field 'mExperimentsList'", ListView.class);
    View view;
    // The switch is held in a local so that one lookup both fills the field and receives the
    // change listener.
    target.mEnableDisable = Utils.castView(view = Utils.findRequiredView(source, R.id.enableDisableTestExperiments, "field 'mEnableDisable' and method 'onToggleExperimentTest'"), R.id.enableDisableTestExperiments, "field 'mEnableDisable'", Switch.class);
    sourceView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onToggleExperimentTest(isChecked);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because the target is already null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;
  }
}
