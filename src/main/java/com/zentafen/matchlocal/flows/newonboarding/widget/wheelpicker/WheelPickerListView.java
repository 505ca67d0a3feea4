package com.zentafen.matchlocal.flows.newonboarding.widget.wheelpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.matchlatam.ourtimeapp.R;

import java.util.List;

/**
 * The list inside WheelPicker. Its rows are the PickerItemAdapter's padded rows (two blank rows
 * before and after the items), five of them visible, and the selected row is kept in the middle:
 * positions here are padded row indexes, so item i sits at row i + 2.
 */
public class WheelPickerListView extends ListView {

    public interface ItemClickListener {
        void onItemClicked(int itemPosition, int index, String value);
    }

    private PickerItemAdapter pickerUIAdapter;
    private ItemClickListener itemClickListener;

    public WheelPickerListView(Context context) {
        super(context);
    }

    public WheelPickerListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WheelPickerListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PickerItemAdapter getPickerUIAdapter() {
        return pickerUIAdapter;
    }

    public void setItems(Context context, List<String> items, int customPosition, int customIndex, boolean clickable) {
        pickerUIAdapter = new PickerItemAdapter(context, R.layout.newonboarding_wheel_picker_item, items, customPosition, clickable, false);
        setAdapter(pickerUIAdapter);
        setNewPositionPicker(customIndex + 2);
    }

    /** The padded row shown in the middle, which is the adapter's selected row. */
    public int getCenterPosition() {
        return pickerUIAdapter != null ? pickerUIAdapter.getSelectedPosition() : -1;
    }

    /** Selects the padded row and scrolls it to the middle of the five visible rows. */
    public void setNewPositionPicker(int position) {
        if (pickerUIAdapter == null) {
            return;
        }
        pickerUIAdapter.setSelectedPosition(position);
        setSelection(Math.max(0, position - 2));
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
        super.setOnItemClickListener((parent, view, position, id) -> {
            // Only item rows answer; the blank padding rows do nothing.
            if (pickerUIAdapter == null || position < 2 || position >= pickerUIAdapter.getCount() - 2) {
                return;
            }
            setNewPositionPicker(position);
            if (itemClickListener != null) {
                itemClickListener.onItemClicked(position, position - 2, pickerUIAdapter.getItem(position - 2));
            }
        });
    }
}
