/*
 * Adapts a caller-supplied list for an AdapterView, serving item lookups and the count straight
 * from that list. Its filter is created on first request and reused. A filter pass hands back the
 * same list and only triggers a notification: data changed when the list has items, invalidated
 * when it is empty.
 */
package com.zentafen.matchlocal.flows.edit;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import java.util.List;

public class FilterableArrayAdapter<T> extends ArrayAdapter<T> {
    private List<T> items;
    private List<T> filteredItems;
    private FilterableArrayFilter filter;

    public FilterableArrayAdapter(Context context, int resource, List<T> items) {
        // The superclass list comes from Lists.newArrayList(). Items and count are read only from the items
        // field.
        super(context, resource, com.google.common.collect.Lists.newArrayList());
        this.items = items;
    }

    @Override
    public T getItem(int position) {
        // Positions index directly into items, so an out-of-range position throws from List.get.
        return items.get(position);
    }

    @Override
    public Filter getFilter() {
        // The filter is built once per adapter, and later calls return that same instance.
        if (filter == null) {
            filter = new FilterableArrayFilter();
        }
        return filter;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an item's id shifts whenever the list is reordered.
        return position;
    }

    private class FilterableArrayFilter extends Filter {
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
            // For example, a list of three items gives count 3 and a change notification, while an
            // empty list gives count 0 and an invalidation.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }
}
