/*
 * Shows email templates as single-choice rows, replacing the [$handle$] placeholder in each with a
 * handle given at construction. The activity stores the picked row with setSelectedPosition and
 * then redraws the list. getView checks only that row's radio button, and getSelectedText returns
 * that row's text with the same substitution.
 */
package com.zentafen.matchlocal.flows.communication.latam;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zentafen.android.networklib.model.EmailTemplate;
import com.matchlatam.ourtimeapp.R;

import java.util.List;

public class TemplateMessageAdapter extends ArrayAdapter<EmailTemplate> {

    /**
     * -1 means nothing is picked. getSelectedText needs a real index, since getItem(-1) is out of
     * range.
     */
    private int selectedPosition = -1;
    private LayoutInflater inflater;
    private RadioButton checkedButton;
    private String handle;

    public TemplateMessageAdapter(Context context, int index, List<EmailTemplate> objects, String handle) {
        // index goes to ArrayAdapter as its layout resource, but getView is overridden and
        // inflates its own row layout.
        super(context, index, objects);
        this.handle = handle;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TemplateItemHolder holder;

        // Recycled rows reuse the holder stored in their tag, which skips the findViewById calls.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.template_message_list_item, parent, false);
            holder = new TemplateItemHolder();
            holder.text = (TextView) convertView.findViewById(R.id.templateMsgtextView);
            holder.radioButton = (RadioButton) convertView.findViewById(R.id.templateMsgRadioButton);
            // The radio button only shows state; clicks go to the ListView's item listener
            // instead, which skips rows holding a focusable view.
            holder.radioButton.setClickable(false);
            holder.radioButton.setFocusable(false);
            convertView.setTag(holder);
        } else {
            holder = (TemplateItemHolder) convertView.getTag();
        }

        String text = getItem(position).getText();
        // replace is literal, not a pattern: with handle "ana", "Hi [$handle$]!" becomes "Hi
        // ana!".
        text = text.replace("[$handle$]", this.handle);

        // Rows are recycled, so every row must set its checked state; otherwise a reused view
        // could keep a stale check.
        if (selectedPosition != position) {
            holder.radioButton.setChecked(false);
        } else {
            holder.radioButton.setChecked(true);

            if (checkedButton != null) {
                if (holder.radioButton != checkedButton) {
                    checkedButton = holder.radioButton;
                }
            }
        }

        holder.text.setText(text);

        return convertView;
    }


    private class TemplateItemHolder {
        TextView text;
        RadioButton radioButton;
    }

    public String getSelectedText(){
        String text = getItem(selectedPosition).getText();
        text = text.replace("[$handle$]",this.handle);
        return text;
    }

    /**
     * Nothing is redrawn here, so the caller must call notifyDataSetChanged, as the activity's
     * click listener does.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
