/*
 * Provides a message entry bar: an edit box plus a send control that is enabled only while the
 * trimmed text is non-blank. A listener is told about sends and about the box being emptied.
 * ButterKnife wires the text-change and click handlers during construction. The sendInFlight flag
 * links those two handlers so that the emptying that follows a send is not reported as a clear by
 * the user. Typed bracket characters are kept out of the box by an input filter.
 */
package com.zentafen.matchlocal.flows.messaging.thread.ui;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.matchlatam.ourtimeapp.R;

public class ComposeBoxLayout extends RelativeLayout {

    @BindView(R.id.messageBox)
    EditText messageBox;
    @BindView(R.id.send_icon)
    TextView sendButton;

    private Animation sendAnimation;
    private ComposeActionsListener composeActionsListener;
    /**
     * Set by a send. The next empty-text event consumes it, so that event does not reach
     * onTextCleared.
     */
    private boolean sendInFlight = false;

    private final static String disallowedCharacters = "<>[]{}";

    // Rejects input that consists of a single disallowed bracket character
    private final static InputFilter bracketFilter = (source, start, end, dest, dstart, dend) -> {
        // Under the InputFilter contract, returning "" drops the inserted text and returning null
        // keeps it unchanged. Typing "[" is dropped. Pasting "a[" is kept, because it is not a
        // substring of the disallowed set.
        if (source != null && disallowedCharacters.contains(("" + source))) {
            return "";
        }
        return null;
    };

    public ComposeBoxLayout(Context context) {
        super(context);
        initView(context);
    }

    public ComposeBoxLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ComposeBoxLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public ComposeBoxLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    public void setComposeActionsListener(ComposeActionsListener composeActionsListener) {
        this.composeActionsListener = composeActionsListener;
    }

    @OnTextChanged(R.id.messageBox)
    void onTextChangedEvent(Editable editable) {
        String text = editable.toString().trim();
        if (text.length() >= 1) {
            // Enabling is skipped when the button is already on, so repeated keystrokes do not
            // repeat the calls.
            if (!sendButton.isEnabled()) {
                sendButton.setEnabled(true);
                sendButton.setClickable(true);
            }
        } else {
            sendButton.setEnabled(false);
            sendButton.setClickable(false);
        }

        // For example, the user sends "hi" and sendInFlight is set. When the box next becomes
        // empty, the flag is cleared and no callback runs. If the user later deletes text down to
        // nothing, onTextCleared fires.
        if (text.isEmpty() && composeActionsListener != null) {
            if (sendInFlight) {
                sendInFlight = false;
            } else {
                composeActionsListener.onTextCleared();
            }
        }
    }

    @OnClick(R.id.send_icon)
    void onSendIconClicked() {
        // The message is trimmed and sent only when a listener is set and the text is non-blank.
        // The box is not emptied here.
        String message = messageBox.getText().toString().trim();
        if (composeActionsListener != null && message.length() >= 1) {
            sendInFlight = true;
            composeActionsListener.onMessageSent(message);
        }
    }

    private void initView(final Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.composebox_layout, this);
        // Fills messageBox and sendButton and attaches their handlers. Every later use of those
        // fields depends on this step coming first.
        ButterKnife.bind(this, this);

        sendAnimation = AnimationUtils.loadAnimation(context, R.anim.scale_in);
        sendAnimation.setInterpolator(new OvershootInterpolator());
        // The handlers are already attached, so this call runs onTextChangedEvent with empty text
        // and leaves the send button disabled. No listener is set yet, so nothing is reported.
        messageBox.setText("");
        // setFilters replaces the box's whole filter array with this single filter.
        messageBox.setFilters(new InputFilter[]{bracketFilter});
    }

    public void setHint(String hint) {
        messageBox.setHint(hint);
    }

    /**
     * Moves the cursor to the end of the new text. Setting the text also runs onTextChangedEvent,
     * so the send button follows the new content.
     */
    public void setMessageText(String messageText) {
        messageBox.setText(messageText);
        messageBox.setSelection(messageText.length());
    }

    /**
     * Focus comes first so that the soft keyboard opens for this box. SHOW_IMPLICIT marks the
     * request as not explicitly asked for by the user.
     */
    public void requestInputFocus() {
        messageBox.requestFocus();
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(messageBox, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Implemented by the owner of the bar. onMessageSent receives the trimmed text. onTextCleared
     * runs when the box becomes empty without a send just before.
     */
    public interface ComposeActionsListener {
        void onMessageSent(String messageText);

        void onTextCleared();
    }
}
