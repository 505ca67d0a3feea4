/*
 * Connects AboutYourselfFragment to its inflated layout. It looks up each required view by id,
 * casts it into the fragment's fields and wires the save and skip clicks to the fragment's
 * handlers through debouncing listeners. It also reads the minimum-character integer resource into
 * the fragment. unbind undoes this and may run only once.
 */
package com.zentafen.matchlocal.flows.newonboarding.profile.self;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.matchlatam.ourtimeapp.R;

public class AboutYourselfFragment_ViewBinding implements Unbinder {
    private AboutYourselfFragment target;

    /**
     * The clickable views are kept here so unbind can detach their listeners after the fragment's
     * fields are cleared.
     */
    private View viewSaveButton;
    private View viewSkip;

    public AboutYourselfFragment_ViewBinding(final AboutYourselfFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.saveButton, "field 'mSaveButton' and method 'onSaveButtonClicked'");
        target.mSaveButton = Utils.castView(view, R.id.saveButton, "field 'mSaveButton'", Button.class);
        viewSaveButton = view;
        // DebouncingOnClickListener drops a rapid second tap, so a quick double tap cannot run
        // onSaveButtonClicked twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onSaveButtonClicked();
            }
        });
        target.mTextCount = Utils.findRequiredViewAsType(source, R.id.charCount, "field 'mTextCount'", TextView.class);
        target.mEssayEditText = Utils.findRequiredViewAsType(source, R.id.essay, "field 'mEssayEditText'", EditText.class);
        target.mScrollViewAboutYourself = Utils.findRequiredViewAsType(source, R.id.scrollAboutYourself, "field 'mScrollViewAboutYourself'", ScrollView.class);
        view = Utils.findRequiredView(source, R.id.skip, "field 'mTextSkip' and method 'onSkipButtonClicked'");
        target.mTextSkip = Utils.castView(view, R.id.skip, "field 'mTextSkip'", TextView.class);
        viewSkip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onSkipButtonClicked();
            }
        });

        Context context = source.getContext();
        Resources res = context.getResources();

        // minimumCharacters comes from the layout's context resources, so the fragment's watcher
        // and the initial counter use the configured value.
        target.minimumCharacters = res.getInteger(R.integer.minimum_characters_about_yourself);
    }

    @Override
    public void unbind() {
        AboutYourselfFragment target = this.target;
        // A second unbind throws, because target was set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSaveButton = null;
        target.mTextCount = null;
        target.mEssayEditText = null;
        target.mScrollViewAboutYourself = null;
        target.mTextSkip = null;

        // Detaching the listeners releases the anonymous listeners, which hold a reference to the
        // fragment.
        viewSaveButton.setOnClickListener(null);
        viewSaveButton = null;
        viewSkip.setOnClickListener(null);
        viewSkip = null;
    }
}
