/*
 * Connects a MultiChoiceAdapter.ItemViewHolder to its row: the constructor fills the holder's two
 * views and makes the whole row clickable, and unbind undoes all of it once.
 */
package com.zentafen.matchlocal.flows.newonboarding.profile.self;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.matchlatam.ourtimeapp.R;

/**
 * Binds one checkbox row: the answer text, its checkbox, and a tap on the whole row.
 */
public class MultiChoiceAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    private MultiChoiceAdapter.ItemViewHolder target;
    private View rowView;

    public MultiChoiceAdapter$ItemViewHolder_ViewBinding(final MultiChoiceAdapter.ItemViewHolder target, View source) {
        this.target = target;
        target.mAnswerView = Utils.findRequiredViewAsType(source, R.id.answerText, "field 'mAnswerView'", TextView.class);
        target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'mCheckBox'", CheckBox.class);
        rowView = source;
        // The row root itself is the tap target, and the debouncing listener drops repeat taps
        // that arrive in quick succession.
        source.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onItemClick();
            }
        });
    }

    @Override
    public void unbind() {
        MultiChoiceAdapter.ItemViewHolder target = this.target;
        // A second unbind throws rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mAnswerView = null;
        target.mCheckBox = null;
        // Removing the listener breaks the row's reference to the holder that the anonymous class
        // captured.
        rowView.setOnClickListener(null);
        rowView = null;
    }
}
