/*
 * Wires a choice row's views to its ViewHolder. It sets the checkBox and text fields and forwards
 * check changes and row clicks to the holder's handlers. Each required lookup fails as soon as the
 * id is absent from the row layout.
 */
package com.zentafen.matchlocal.flows.messaging.smartfilter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.stetho.R;

public class ChoiceSelectAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, and a second unbind call throws.
     */
    private ChoiceSelectAdapter.ViewHolder target;

    private View checkBoxView;
    private View itemView;

    public ChoiceSelectAdapter$ViewHolder_ViewBinding(final ChoiceSelectAdapter.ViewHolder target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.checkbox, "field 'checkBox' and method 'onCheckboxToggle'");
        // The single lookup both fills the field and serves as the listener source, so the
        // checkbox is found once.
        target.checkBox = Utils.castView(view, R.id.checkbox, "field 'checkBox'", CheckBox.class);
        checkBoxView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                // The button is cast to CheckBox to match the handler's parameter type, and the
                // checked flag is passed through unchanged.
                target.onCheckboxToggle(Utils.castParam(button, "onCheckedChanged", 0, "onCheckboxToggle", 0, CheckBox.class), checked);
            }
        });
        target.text = Utils.findRequiredViewAsType(source, butterknife.R.id.text, "field 'text'", TextView.class);
        view = Utils.findRequiredView(source, com.matchlatam.ourtimeapp.R.id.item, "method 'onTextClicked'");
        itemView = view;
        // The debouncing listener drops rapid repeat clicks on the row, so one burst toggles the
        // choice only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTextClicked();
            }
        });
    }

  @Override
  public void unbind() {
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;
  }
}
