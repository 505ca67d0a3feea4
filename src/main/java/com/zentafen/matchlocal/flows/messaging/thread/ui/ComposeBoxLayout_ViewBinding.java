/*
 * Connects a ComposeBoxLayout to its child views. It assigns the sendButton and messageBox fields,
 * sends clicks on the send view to onSendIconClicked, and passes each completed text change to
 * onTextChangedEvent. unbind reverses all of this. The constructor needs both views to exist under
 * the source view, and unbind can run only once.
 */
package com.zentafen.matchlocal.flows.messaging.thread.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.matchlatam.ourtimeapp.R;

public class ComposeBoxLayout_ViewBinding implements Unbinder {
    private ComposeBoxLayout target;

    private View sendIconView;

    private View messageBoxView;

    private TextWatcher messageBoxTextWatcher;

    public ComposeBoxLayout_ViewBinding(final ComposeBoxLayout target, View source) {
        this.target = target;

        View view;
        // If the id is missing, findRequiredView throws, and the description string is included in
        // the error message.
        view = Utils.findRequiredView(source, R.id.send_icon, "field 'sendButton' and method 'onSendIconClicked'");
        target.sendButton = Utils.castView(view, R.id.send_icon, "field 'sendButton'", TextView.class);
        sendIconView = view;
        // ButterKnife's debouncing listener ignores rapid repeat clicks, so a quick double tap
        // sends only once.
        sendIconView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onSendIconClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.messageBox, "field 'messageBox' and method 'onTextChangedEvent'");
        target.messageBox = Utils.castView(view, R.id.messageBox, "field 'messageBox'", EditText.class);
        messageBoxView = view;
        // Only afterTextChanged forwards anything. It passes the Editable once the change has been
        // applied.
        messageBoxTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                target.onTextChangedEvent(editable);
            }
        };
        ((TextView) messageBoxView).addTextChangedListener(messageBoxTextWatcher);
    }

  @Override
  public void unbind() {
    // The target is copied and the field is set to null, so a second call finds null and throws.
    ComposeBoxLayout target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.sendButton = null;
    target.messageBox = null;

    // Detaching both listeners stops the views from calling back into the layout after it has been
    // released.
    sendIconView.setOnClickListener(null);
    sendIconView = null;
    ((TextView) messageBoxView).removeTextChangedListener(messageBoxTextWatcher);
    messageBoxTextWatcher = null;
    messageBoxView = null;
  }
}
