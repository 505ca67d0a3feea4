/*
 * Wires a SurveySingleChoiceAdapter.ViewHolder to its row: the radio button and label go into the
 * holder's fields, and a debounced tap on list_item calls onItemClick.
 */
package com.zentafen.matchlocal.flows.newonboarding.profile.self.survey;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.matchlatam.ourtimeapp.R;

/**
 * Binds one radio row: its radio button and label, and a tap on list_item.
 */
public class SurveySingleChoiceAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SurveySingleChoiceAdapter.ViewHolder target;
    private View itemView;

    public SurveySingleChoiceAdapter$ViewHolder_ViewBinding(final SurveySingleChoiceAdapter.ViewHolder target, View source) {
        this.target = target;
        // Required lookups throw if the id is missing or the view is not of the given type, and
        // the message names the field.
        target.mRadio = Utils.findRequiredViewAsType(source, R.id.radioButton, "field 'mRadio'", RadioButton.class);
        target.mText = Utils.findRequiredViewAsType(source, R.id.text, "field 'mText'", TextView.class);
        itemView = Utils.findRequiredView(source, R.id.list_item, "method 'onItemClick'");
        itemView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onItemClick();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
        // The anonymous listener holds the holder, so it is removed before the reference is
        // dropped.
        itemView.setOnClickListener(null);
        itemView = null;
    }
}
