/*
 * Drives a searchable spinner dropdown over a caller-supplied list of ChoiceOption items. Each row
 * is a CheckedTextView showing the option's name. Rows for enabled options get a blue check mark
 * and blue text, and other rows are unchecked with no mark. A lazily created filter returns the
 * same list and only notifies observers: data changed when the list is non-empty, invalidated when
 * it is empty.
 */
package com.zentafen.matchlocal.flows.edit;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.Filter;

import com.zentafen.matchlocal.flows.newonboarding.profilecapture.ChoiceOption;
import com.matchlatam.ourtimeapp.R;

import java.util.List;

public class SearchSpinnerAdapter<T extends ChoiceOption> extends ArrayAdapter {
    private List<T> items;
    private List<T> filteredItems;
    private SearchSpinnerFilter filter;

    /**
     * The superclass gets its own list from Lists.newArrayList(). Count, items and rows here come only from the
     * items field, which holds the caller's list itself.
     */
    public SearchSpinnerAdapter(Context context, int resource, List<T> items) {
        super(context, resource, com.google.common.collect.Lists.newArrayList());
        this.items = items;
    }

    @Override
    public Object getItem(int position) {
        // The untyped override goes through getItemAt, so untyped and typed callers get the same
        // element for a position.
        return  getItemAt(position);
    }

    /**
     * This typed accessor spares callers a cast to the option type, and it throws for a position
     * outside items.
     */
    public T getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new SearchSpinnerFilter();
        }
        return filter;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A new row is inflated for each position. attachToRoot is false so the AdapterView, not
        // the inflater, adds the row to parent.
        final CheckedTextView view = (CheckedTextView) inflater.inflate(R.layout.onboarding_search_spinner_dropdown, parent, false);
        final ChoiceOption choice = items.get(position);
        // An enabled option is checked, shows ic_check, and has both its text and check mark
        // tinted style_guide_blue.
        if (choice.isEnabled()) {
            view.setChecked(true);
            view.setCheckMarkDrawable(R.drawable.ic_check);
            view.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.style_guide_blue));
            view.setCheckMarkTintList(ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(getContext(), R.color.style_guide_blue)));
        } else {
            view.setChecked(false);
            // A null drawable removes the check mark entirely. The text keeps the colour the
            // layout gives it, since the row was just inflated.
            view.setCheckMarkDrawable(null);
        }
        view.setText(choice.getName());

        return view;
    }



    @Override
    public long getItemId(int position) {
        // The id equals the position, so ids carry no meaning beyond the current ordering of
        // items.
        return position;
    }

    private class SearchSpinnerFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // The constraint is ignored; the full list is always returned.
            FilterResults result = new FilterResults();
            result.values = items;
            result.count = items.size();
            return result;
        }

        @Override
        protected void publishResults(CharSequence contraint, FilterResults results) {
            filteredItems = (List<T>) results.values;
            // A non-empty list redraws the rows. Zero items, for example, invalidates the data set
            // instead.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }
}
