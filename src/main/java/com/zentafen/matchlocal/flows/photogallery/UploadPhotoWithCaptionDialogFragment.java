/*
 * A caller constructs the dialog, calls setup with a CaptionListener and a bitmap, and then calls
 * show. onCreateView puts the bitmap in the image view and wires up the caption field. A text
 * watcher and a key listener both warn with a toast once the caption reaches 140 characters.
 * Neither one shortens the text.
 */
package com.zentafen.matchlocal.flows.photogallery;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.matchlatam.ourtimeapp.R;

/**
 * Frameless dialog showing a chosen bitmap with a caption field. Send passes the trimmed caption
 * to the CaptionListener, and both buttons then call dismiss().
 */
public class UploadPhotoWithCaptionDialogFragment extends DialogFragment {

    public static final String TAG = UploadPhotoWithCaptionDialogFragment.class.getSimpleName();
    @BindView(R.id.compose_photo_caption)
    public EditText mMessageBody;
    @BindView(R.id.caption_image)
    public ImageView mImageView;
    private CaptionListener listener;
    private Bitmap bitmap;

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        try {
            super.show(fragmentManager, tag);
        } catch (Exception e) {
            Log.e(TAG, "Failed to show upload photo with caption");
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Must run before show. onCreateView reads the bitmap, and onSendClicked calls the listener,
     * which throws if it is null.
     */
    public void setup(CaptionListener listener,Bitmap bitmap) {
        this.listener = listener;
        this.bitmap = bitmap;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // STYLE_NO_FRAME removes the dialog's own frame, so the layout, themed with AppTheme,
        // draws the whole window.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AppTheme);

        // A dialog recreated by the system never had setup called, so it is closed.
        if (savedInstanceState != null && listener == null) {
            dismiss();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Keeps the soft keyboard hidden when the dialog opens, even if the caption field takes
        // focus.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requestFeature must come before the window's content is set, which is why it runs before
        // the layout is inflated and returned.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        final View view = inflater.inflate(R.layout.fragment_photo_caption_with_photo_dialog, container);

        ButterKnife.bind(this, view);

        // A transparent window background lets the layout's own shape show instead of the default
        // dialog panel.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mImageView.setImageBitmap(bitmap);
        mMessageBody.setOnKeyListener((v, keyCode, event) -> onKey(v, keyCode, event));
        mMessageBody.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                //No op
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                //No op
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

                // Appending an empty string turns the Editable into a String, and the check
                // measures the whole text, not the changed range. Typing the 140th character shows
                // the toast, and every later edit while the text is 140 or longer shows it again.
                String text = mMessageBody.getText() + "";
                if (text.length() >= 140) {
                    Toast.makeText(getActivity(), getString(R.string.compose_characters_max, new Object[]{140}), Toast.LENGTH_SHORT).show();
                }
            }
        });
        return view;
    }

    /**
     * Fires only on key release and repeats the 140-character warning for key events. Returning
     * false leaves the key to the EditText, so typing still works.
     */
    private boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP) {
            final String text = mMessageBody.getText() + "";
            if (text.length() >= 140) {
                Toast.makeText(getActivity(), getString(R.string.compose_characters_max, new Object[]{140}), Toast.LENGTH_SHORT).show();
            }
        }
        return false;
    }

    @OnClick(R.id.cancel_photo_caption_button)
    public void onCancelClicked() {
        dismiss();
    }

    @OnClick(R.id.send_photo_caption_button)
    public void onSendClicked() {
        // The caption is trimmed, so whitespace-only input reaches the listener as an empty
        // string. dismiss runs after the callback returns.
        listener.onCaptionSent(mMessageBody.getText().toString().trim());
        dismiss();
    }

    public interface CaptionListener {
        void onCaptionSent(final String text);
    }
}
