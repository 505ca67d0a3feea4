/*
 * List adapter that shows each A/B test from a Realm list as a row with its name, variant name and
 * in-test checkbox. getView inflates a row once, caches its three views in a holder kept as the
 * row's tag, and binds the test at that position on every call.
 */
package com.zentafen.matchlocal.flows.experiment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zentafen.android.networklib.model.AbTest;
import com.matchlatam.ourtimeapp.R;

import io.realm.RealmList;

public class AbTestsAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied, so flags changed through the same list show on the next
     * redraw.
     */
    private RealmList<AbTest> tests;

    public AbTestsAdapter(RealmList<AbTest> abTests) {
        this.tests = abTests;
    }

    @Override
    public int getCount() {
        return tests.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        View row;
        ViewHolder holder;

        // A null convertView means there is no row to recycle, so a new one is inflated and its
        // views are looked up; otherwise the holder saved earlier is reused.
        if(convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            row = inflater.inflate(R.layout.abtest_item, viewGroup, false);
            holder = new ViewHolder();
            holder.testName = row.findViewById(R.id.testName);
            holder.variantName = row.findViewById(R.id.variantName);
            holder.checkBox = row.findViewById(com.facebook.stetho.R.id.checkbox);
        } else  {
            row = convertView;
            holder = (ViewHolder) row.getTag();
        }

        AbTest test = tests.get(i);
        holder.testName.setText(test.getmName());
        holder.variantName.setText(test.getmVariantName());
        holder.checkBox.setChecked(test.getmIsInTest());

        // Needed for freshly inflated rows, because the else branch reads the holder back from the
        // tag when the row is recycled.
        row.setTag(holder);
        return row;
    }

    private static class ViewHolder {
        TextView testName;
        TextView variantName;
        CheckBox checkBox;
    }

}
