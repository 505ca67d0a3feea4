/*
 * Toolbar that looks up three child views by id after inflation and exposes show and hide toggles
 * for them, plus two background choices. The toggles rely on onFinishInflate having found those
 * children, so the toolbar must be inflated from a layout that contains the three ids.
 */
package com.zentafen.matchlocal.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.matchlatam.ourtimeapp.R;

public class ProfileToolbar extends Toolbar {
	private View handleText;
	private View headerThumbnail;
	private View moreLikeThisTitle;

	public ProfileToolbar(Context context) {
		super(context);
	}

	public ProfileToolbar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ProfileToolbar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override protected void onFinishInflate() {
		super.onFinishInflate();
		this.handleText = findViewById(R.id.profileHandleText);
		this.headerThumbnail = findViewById(R.id.profileHeaderThumbnail);
		this.moreLikeThisTitle = findViewById(R.id.profile_header_more_like_this_title);
	}

	public void showHandleText() {
		handleText.setVisibility(View.VISIBLE);
	}

	public void hideHandleText() {
		// INVISIBLE keeps the handle text's space in the layout, unlike the GONE used for the
		// more-like-this title, which collapses it.
		this.handleText.setVisibility(View.INVISIBLE);
	}

	public void showHeaderThumbnail() {
		headerThumbnail.setVisibility(View.VISIBLE);
	}

	public void hideHeaderThumbnail() {
		headerThumbnail.setVisibility(View.INVISIBLE);
	}

	public void showMoreLikeThisTitle() {
		moreLikeThisTitle.setVisibility(View.VISIBLE);
	}

	public void hideMoreLikeThisTitle() {
		moreLikeThisTitle.setVisibility(View.GONE);
	}

	public void showGradientBackground() {
		setBackgroundResource(R.drawable.gradient_toolbar);
	}

	public void showWhiteBackground() {
		setBackgroundResource(R.color.style_guide_white);
	}
}
