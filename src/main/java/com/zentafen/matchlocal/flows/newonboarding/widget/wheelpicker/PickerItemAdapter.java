/*
 * Shows a list of strings as wheel-picker rows, with two blank entries added at each end of the
 * caller's list, so every index this adapter handles refers to the padded list. selectedPosition
 * marks the highlighted row in that padded list. getView fills each row's text through the
 * ViewHolder tag cache and, unless plainItems is set, styles the row by its distance from
 * selectedPosition. isEnabled allows clicks only on the selected row, and only while clickable is
 * true.
 */
package com.zentafen.matchlocal.flows.newonboarding.widget.wheelpicker;

import android.content.Context;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.matchlatam.ourtimeapp.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PickerItemAdapter extends ArrayAdapter<String> {


    /**
     * Padded index of the highlighted row, so the first real item is 2; set by setData and
     * setSelectedPosition.
     */
    private int selectedPosition;
    private List<String> items;
    private boolean clickable = true;
    /**
     * Filled by initFixedPositions with the two blank slots at each end of the padded list, each
     * mapped to itself.
     */
    private SparseIntArray fixedPositions;
    /**
     * When true, getView only sets the text and skips styleItem, so rows keep whatever look the
     * layout gives them.
     */
    private boolean plainItems = false;
    private Context context;


    public PickerItemAdapter(final Context context, final int resource, final List<String> items, final int customPosition, final boolean clickable, final boolean plainItems) {


        super(context, resource, items);

        this.context = context;
        this.clickable = clickable;
        this.plainItems = plainItems;

        fixedPositions = new SparseIntArray(items.size());

        setData(items, customPosition);

        // Must run after setData, because it takes the last two indices from the padded items list
        // that setData builds.
        initFixedPositions();
    }

    @Override
    public View getView(final int position, final View view, final ViewGroup parent) {
        // A recycled row is reused as is; a new one is inflated only when the list has none to
        // offer.
        View v = view;

        if (v == null) {
            final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = inflater.inflate(R.layout.newonboarding_wheel_picker_item, parent, false);
        }

        final TextView tvItem = ViewHolder.findView(v, R.id.tv_item);

        // Positions 0, 1 and the last two are the padding entries, so those rows show empty text.
        tvItem.setText(items.get(position));

        if (!plainItems) {
            styleItem(tvItem, position);
        }

        return v;


    }

    private void styleItem(TextView tvItem, int position) {

        // Rows are recycled, so the background is cleared first; otherwise a row that once held
        // the selection would keep its highlight.
        tvItem.setBackgroundResource(0);

        // With selectedPosition 5, row 5 gets the selected style and background, rows 4 and 6 stay
        // flat, and rows 3 and 7 and all rows further away are tilted 60 degrees.
        if (position == selectedPosition) {
            setTextStyle(context, tvItem, R.style.PickerUI_Item_Selected);
            tvItem.setRotationX(0);
            tvItem.setBackgroundResource(R.drawable.wheel_item_background);

        }
        else if (position - 1 == selectedPosition) {
            setTextStyle(context, tvItem, R.style.PickerUI_Item_UnSelected);
            tvItem.setRotationX(0);
        }
        else if (position - 2 == selectedPosition) {
            setTextStyle(context, tvItem, R.style.PickerUI_Item_UnSelected);
            tvItem.setRotationX(60);
        }
        else if (position + 1 == selectedPosition) {
            setTextStyle(context, tvItem, R.style.PickerUI_Item_UnSelected);
            tvItem.setRotationX(0);
        }
        else if (position + 2 == selectedPosition) {
            setTextStyle(context, tvItem, R.style.PickerUI_Item_UnSelected);
            tvItem.setRotationX(60);
        }
        else if (position < selectedPosition) {
            setTextStyle(context, tvItem, R.style.PickerUI_Item_UnSelected);
            tvItem.setRotationX(60);
        }
        else {
            setTextStyle(context, tvItem, R.style.PickerUI_Item_UnSelected);
            tvItem.setRotationX(60);
        }
    }

    private void setTextStyle(Context context, TextView tvItem, int styleId) {
        // Before API 23 only the overload taking a Context exists; from API 23 on the style id
        // alone is enough.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
            tvItem.setTextAppearance(context, styleId);
        } else {
            tvItem.setTextAppearance(styleId);
        }
    }

    void setData(final List<String> items, final int fixedPosition) {
        padItems(items);

        // -1 selects the first real item at padded index 2; any other value is shifted past the
        // two leading blanks, so 3 becomes 5.
        if (fixedPosition == -1) {
            selectedPosition = 2;

        } else {
            selectedPosition = fixedPosition + 2;

        }
    }

    public void setSelectedPosition(final int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Redraws all rows so that styleItem moves the highlight and the tilt to the new position.
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setClickable(final boolean clickable) {
        this.clickable = clickable;
    }

    private void initFixedPositions() {

        fixedPositions.put(0, 0);
        fixedPositions.put(1, 1);
        fixedPositions.put(items.size() - 2, items.size() - 2);
        fixedPositions.put(items.size() - 1, items.size() - 1);
    }

    // Pads the items with two blank entries at each end
    private void padItems(final List<String> items) {
        // For three items the padded list has seven entries, with the real items at indices 2 to
        // 4.
        final List<String> top = Arrays.asList("", "");
        final List<String> bottom = Arrays.asList("", "");

        this.items = new ArrayList<>();
        this.items.addAll(top);
        this.items.addAll(items);
        this.items.addAll(bottom);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isEnabled(int position) {

        // When clicks are turned off, every row is disabled, the selected one included.
        if (!clickable)
            return false;

        // Every row except the selected one is disabled, so the list delivers clicks only for the
        // centred item.
        return position == selectedPosition && super.isEnabled(position);
    }
    public static class ViewHolder {
        @SuppressWarnings("unchecked")
        public static <T extends View> T findView(final View view, final int id) {
            // Child views are cached per row in a SparseArray kept as the row's tag, keyed by view
            // id; the first lookup calls findViewById and stores the result, and later calls on
            // the same row return the cached view.
            SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
            if (viewHolder == null) {
                viewHolder = new SparseArray<>();
                view.setTag(viewHolder);
            }

            View childView = viewHolder.get(id);
            if (childView == null) {
                childView = view.findViewById(id);
                viewHolder.put(id, childView);
            }

            return (T) childView;
        }
    }
}
