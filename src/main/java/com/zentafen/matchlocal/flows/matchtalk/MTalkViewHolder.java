/*
 * Base row holder that opens a popup menu from a long press or an overflow tap, inflating the menu
 * resource the subclass passes in. The chosen item is dispatched to onMessageClicked, which does
 * nothing unless overridden, or to the abstract onDeleteClicked.
 */
package com.zentafen.matchlocal.flows.matchtalk;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.matchlatam.ourtimeapp.R;

public abstract class MTalkViewHolder extends BaseMTalkViewHolder implements View.OnLongClickListener {

	/**
	 * The constructor always overwrites this default with its argument.
	 */
	private int menuResId = R.menu.menu_mtalk_options;

	public MTalkViewHolder(View itemView, int menuResId) {
		super(itemView);
		this.menuResId = menuResId;
		ButterKnife.bind(itemView);
		itemView.setOnLongClickListener(this);
	}

	@OnClick(R.id.overflow_menu)
	void onOverflowMenuClicked(View view) {
		showPopupMenu(view);
	}

	protected void onMessageClicked() {
	}

	protected abstract void onDeleteClicked();

	@Override
	public boolean onLongClick(View v) {
		showPopupMenu(v);
		// Returning false leaves the long click unconsumed, so the view may still run its own
		// long-press handling after the popup opens.
		return false;
	}

	private void showPopupMenu(View view) {
		PopupMenu popup = new PopupMenu(view.getContext(), view);
		popup.inflate(menuResId);
		popup.setOnMenuItemClickListener(item -> this.handleMenuItem(item));
		popup.show();
	}

	private boolean handleMenuItem(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.message:
				onMessageClicked();
				break;
			case R.id.delete:
				onDeleteClicked();
				break;
		}
		// Every item counts as handled, even ids outside the two cases.
		return true;
	}
}
