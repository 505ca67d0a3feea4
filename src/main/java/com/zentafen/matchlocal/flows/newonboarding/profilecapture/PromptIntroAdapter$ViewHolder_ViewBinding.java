/*
 * Looks up an essay row's headline, essay text, edit icon and background views by id and stores
 * them on the holder. It then routes a tap on the whole row to the holder's onItemClick through a
 * debouncing listener. unbind releases the holder and the row's listener and may run only once.
 */
package com.zentafen.matchlocal.flows.newonboarding.profilecapture;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.matchlatam.ourtimeapp.R;

/**
 * Binds one written-essay row: headline, essay text, edit icon and row background, and a tap on
 * the row.
 */
public class PromptIntroAdapter$ViewHolder_ViewBinding implements Unbinder {
    private PromptIntroAdapter.ViewHolder target;
    private View rowView;

    public PromptIntroAdapter$ViewHolder_ViewBinding(final PromptIntroAdapter.ViewHolder target, View source) {
        this.target = target;
        // Each lookup throws IllegalStateException naming the quoted field when the row layout
        // lacks the id or the view has another type, so the layout must carry all four ids.
        target.headline = Utils.findRequiredViewAsType(source, R.id.headline, "field 'headline'", TextView.class);
        target.essay = Utils.findRequiredViewAsType(source, R.id.essay, "field 'essay'", TextView.class);
        target.editEssay = Utils.findRequiredViewAsType(source, R.id.editEssay, "field 'editEssay'", ImageView.class);
        target.rowItemView = Utils.findRequiredView(source, R.id.rowItemView, "field 'rowItemView'");
        rowView = source;
        source.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onItemClick();
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
        rowView.setOnClickListener(null);
        rowView = null;
    }
}
