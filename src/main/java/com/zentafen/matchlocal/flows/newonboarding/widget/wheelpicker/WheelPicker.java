/*
 * Wraps a WheelPickerListView in an inflated layout and forwards items, the clickable flag,
 * scrolling and selection to it. setItems centres on the middle item by passing size / 2 to
 * setItemsAt, which hands the items and clickable flag to the list view. Clicks from the list view
 * reach a listener stored here through dispatchItemClick, which throws if none has been set.
 * setSelection plays a transition animation on the layout and applies the new selection to the
 * list and its adapter as the animation starts.
 */
package com.zentafen.matchlocal.flows.newonboarding.widget.wheelpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.matchlatam.ourtimeapp.R;

import java.util.List;

public class WheelPicker extends RelativeLayout {

	public interface ItemClickListener {
		void onItemClick(int itemPosition, int index, String value);
	}

	private ItemClickListener itemClickListener;

	private Context context;

	private View layoutView;

	private WheelPickerListView listView;

	/**
	 * Kept here so the flag can be passed along with each setItemsAt call, since the list view's
	 * adapter may not exist yet when setItemsClickable runs.
	 */
	private boolean itemsClickable = true;

	public WheelPicker(final Context context) {
		this(context, null);
	}

	public WheelPicker(final Context context, final AttributeSet attrs) {
		this(context, attrs, 0);

	}

	public WheelPicker(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);

		this.context = context;

		initView();
	}

	private void initView() {
		final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		final View view = inflater.inflate(R.layout.newonboarding_wheel_picker, this, true);


		layoutView = view.findViewById(R.id.wheel_picker_layout);

		listView = (WheelPickerListView) view.findViewById(R.id.wheelPickerListView);
		// At construction the adapter may not exist yet, in which case this call only stores the
		// default value.
		setItemsClickable(itemsClickable);
	}

	public void setItemsClickable(final boolean isClickable) {
		itemsClickable = isClickable;
		if (listView != null)
			if (listView.getPickerUIAdapter() != null) {
				listView.getPickerUIAdapter().setClickable(isClickable);
			}
	}

	public void setItems(final Context context, final List<String> items) {
		if (items != null) {
			// For seven items the middle index is 3, passed with a custom position of 0.
			final int customIndex = items.size() / 2;
			setItemsAt(context, items, 0, customIndex);

		}

	}

	/**
	 * Update the items shown by the picker list.
	 */
	public void setItemsAt(final Context context, final List<String> items, int customPosition, final int customIndex) {
		if (items != null) {
			listView.setItems(context, items, customPosition, customIndex, itemsClickable);
		}

	}

	public void scrollToPrevious() {

		final int currentPosition = listView.getCenterPosition();
		// The target index must be at least 2: from 3 it moves to 2, from 2 it stays.
		if (currentPosition - 1 > 1) {
			listView.setNewPositionPicker(currentPosition - 1);
		}

	}

	public void scrollToNext() {

		final int currentPosition = listView.getCenterPosition();
		final int itemsCount = listView.getCount();
		// The target must not pass count - 3: with a count of 9 it moves from 5 to 6 but not from
		// 6 on, and a negative centre position never moves.
		if (currentPosition < listView.getCount() - 3 && currentPosition >= 0) {
			listView.setNewPositionPicker(currentPosition + 1);
		}

	}

	public void setOnItemClickListener(final ItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
		// The lambda reads the listener field only when a click arrives, so a listener set later
		// replaces this one without registering again.
		listView.setOnItemClickListener((itemPosition, index, value) -> dispatchItemClick(itemPosition, index, value));
	}


	private void dispatchItemClick(final int itemPosition, final int index, final String value) {
		if (itemClickListener == null) {
			throw new IllegalStateException("You must assign a valid PickerUI.ItemClickListener first!");
		}

		itemClickListener.onItemClick(itemPosition, index, value);
	}

	public void setSelection(final int position) {
		final Animation anim = AnimationUtils.loadAnimation(context, R.anim.wheel_picker_transition);
		layoutView.startAnimation(anim);
		anim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(final Animation animation) {
				if (listView != null) {
					if (listView.getPickerUIAdapter() != null) {
						// The adapter takes a padded index, two past the list position, so
						// selecting item 0 highlights adapter row 2.
						listView.getPickerUIAdapter().setSelectedPosition(position + 2);
						listView.setSelection(position);
					}
				}
			}

			@Override
			public void onAnimationEnd(final Animation animation) {

			}

			@Override
			public void onAnimationRepeat(final Animation animation) {

			}
		});
	}
}
