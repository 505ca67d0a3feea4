/*
 * Adapts a list of strings to rows built from one layout resource, putting each string into the
 * row's text1 view and reusing recycled rows instead of inflating new ones.
 */
package com.zentafen.matchlocal.flows.newonboarding.profile.self.photoupload;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.matchlatam.ourtimeapp.R;

import java.util.List;

public class LayoutTextAdapter extends ArrayAdapter<String> {
    private int layoutResId;
    public LayoutTextAdapter(Context context, int layoutId, List<String> list) {
        super(context, layoutId, list);
        layoutResId = layoutId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when the list view has no recycled row to offer; a reused row keeps its
        // view hierarchy and just gets new text.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(layoutResId, null);
        }

        String item = getItem(position);
        if (item!= null) {
            TextView myView = convertView.findViewById(R.id.text1);

            if (myView != null) {
                myView.setText(item);
            }
        }

        return convertView;
    }
}
