/*
 * Builds a ready-made empty-state panel. The constructor inflates a fixed layout into this
 * ConstraintLayout, finds the title, sub text, button, background and icon views, then reads the
 * XML attributes to pick a colour scheme and fill the text, icon and button arrow. The title and
 * sub text view references are kept so the public setters can change the text later. Clicks on the
 * button reach the registered CtaClickListener through onClick. If inflation was skipped, the
 * views are never found and both setters do nothing.
 */
package com.zentafen.android.designlib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zentafen.android.designlib.R;

/**
 * This class allows for quick implementation of a zero state whose look depends on the zeroStyle
 * attribute. {@link #setSubText} also makes the sub text view VISIBLE.
 */
public class ZeroStateLayout extends ConstraintLayout implements View.OnClickListener {

  /**
   * Receives the button clicks forwarded by onClick; when null, clicks are dropped.
   */
  @Nullable
  private CtaClickListener ctaListener;
  /**
   * Assigned during attribute handling; stays null if no inflater was available, which is why the
   * setters check it.
   */
  private AppCompatTextView titleView;
  private AppCompatTextView subTextView;
  /**
   * Scheme selector read from the zeroStyle attribute: 1 picks the blue scheme, and any other
   * value, including the default 0, picks the white one.
   */
  private int zeroStyle = 0;

  public ZeroStateLayout(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    // Inflation and styling run inside the constructor, so every view is in place before any
    // setter can be called.
    applyAttributes(context, attrs);
  }

  public ZeroStateLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    applyAttributes(context, attrs);
  }

  /**
   * Registered on the button during construction; passes the clicked view on only when a listener
   * is set.
   */
  @Override
  public void onClick(View v) {
    if (ctaListener != null) {
      ctaListener.onCtaClicked(v);
    }
  }

  /**
   * Listener for clicks on the CTA button.
   */
  public interface CtaClickListener {

    void onCtaClicked(View view);
  }

  /**
   * Passing null detaches the current listener.
   */
  public void setCtaClickListener(@Nullable CtaClickListener listener) {
    this.ctaListener = listener;
  }

  public void setTitleText(CharSequence text) {
    if (titleView != null) {
      titleView.setText(text);
    }
  }

  public void setSubText(CharSequence text) {
    if (subTextView != null) {
      subTextView.setVisibility(VISIBLE);
      subTextView.setText(text);
    }
  }

  private void applyAttributes(Context context, @Nullable AttributeSet attrs) {

    LayoutInflater inflater =
        (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // Without an inflater nothing is inflated or styled, and the view fields stay null.
    if (inflater == null) {
      return;
    }
    // Attaching the inflated children directly to this layout is what lets the findViewById
    // lookups below find them.
    inflater.inflate(R.layout.zero_state_layout, this);

    TypedArray a =
        context.obtainStyledAttributes(attrs, R.styleable.ZeroStateLayout);

    // The try/finally makes sure recycle runs even if a view lookup or resource call throws.
    try {
      if (a.hasValue(R.styleable.ZeroStateLayout_zeroStyle)) {
        zeroStyle = a.getInt(R.styleable.ZeroStateLayout_zeroStyle, 0);
      }

      titleView = findViewById(R.id.title);
      subTextView = findViewById(R.id.subText);
      Button cta = findViewById(R.id.cta);
      cta.setOnClickListener(this);
      final AppCompatImageView background = findViewById(R.id.background);

      // Example: zeroStyle 1 gives a blue background, light text styles and a white button; 0 or
      // any other value gives a white background, dark text and a blue button.
      if (zeroStyle == 1) {
        setBackgroundColor(getResources().getColor(R.color.style_guide_blue));
        background.setImageResource(R.drawable.zero_state_fractals_on_blue);
        cta.setTextColor(getResources().getColorStateList(R.color.selector_color_midnight));
        cta.setBackgroundResource(R.drawable.white_btn_bg_xl);
        titleView.setTextAppearance(getContext(), R.style.H4_Light);
        subTextView.setTextAppearance(getContext(), R.style.LargeBody_Light);
      } else {
        setBackgroundColor(getResources().getColor(R.color.style_guide_white));
        background.setImageResource(R.drawable.zero_state_fractals_on_white);
        cta.setTextColor(getResources().getColorStateList(R.color.selector_color_white_1));
        cta.setBackgroundResource(R.drawable.blue_btn_bg_xl);
        titleView.setTextAppearance(getContext(), R.style.H4_Dark);
        subTextView.setTextAppearance(getContext(), R.style.LargeBody_Dark);
      }

      if (a.hasValue(R.styleable.ZeroStateLayout_zeroIcon)) {
        // -1 serves as the no-resource marker, so the icon keeps its inflated image when the
        // attribute holds no resolvable reference.
        final int resId = a.getResourceId(R.styleable.ZeroStateLayout_zeroIcon, -1);
        if (resId != -1) {
          final AppCompatImageView iconView = findViewById(R.id.icon);
          iconView.setImageResource(resId);
        }
      }

      if (a.hasValue(R.styleable.ZeroStateLayout_zeroCtaText)) {
        cta.setText(a.getText(R.styleable.ZeroStateLayout_zeroCtaText));
      }

      CharSequence title;
      if (a.hasValue(R.styleable.ZeroStateLayout_zeroTitle)) {
        title = a.getText(R.styleable.ZeroStateLayout_zeroTitle);
        titleView.setText(title);
      }

      CharSequence subText;
      if (a.hasValue(R.styleable.ZeroStateLayout_zeroSubText)) {
        subText = a.getText(R.styleable.ZeroStateLayout_zeroSubText);
        // Unlike the title, the sub text view is also made visible whenever this attribute is
        // present.
        subTextView.setVisibility(VISIBLE);
        subTextView.setText(subText);
      }

      // When the attribute is absent, the button keeps whatever compound drawables the inflated
      // layout gave it; an explicit false clears them.
      if (a.hasValue(R.styleable.ZeroStateLayout_zeroArrowOnCta)) {
        if (a.getBoolean(R.styleable.ZeroStateLayout_zeroArrowOnCta, false)) {
          Drawable img =
              androidx.appcompat.content.res.AppCompatResources.getDrawable(getContext(), R.drawable.ic_arrow_right);
          // This tint test keys on 0, while the scheme test above keys on 1, so style 0 gets a
          // white arrow and every other value, including 1, gets an almost-black one.
          if (zeroStyle == 0) {
            // mutate gives this drawable its own state, so tinting it does not change other
            // drawables loaded from the same resource.
            androidx.core.graphics.drawable.DrawableCompat
                .setTint(img.mutate(), getResources().getColor(R.color.style_guide_white));
          } else {
            androidx.core.graphics.drawable.DrawableCompat
                .setTint(img.mutate(), getResources().getColor(R.color.style_guide_almost_black));
          }
          // Places the arrow in the end (right) slot, sized by its intrinsic bounds.
          cta.setCompoundDrawablesWithIntrinsicBounds(null, null, img, null);
        } else {
          cta.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
      }
    } finally {
      a.recycle();
    }
  }

}
