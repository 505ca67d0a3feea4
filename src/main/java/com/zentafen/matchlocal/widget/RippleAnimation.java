/*
 * Draws concentric rings that grow outward from just inside an icon, start at staggered times and
 * thin their stroke as they grow. init reads color, duration and ring count from styled
 * attributes, adds one full-size child view per ring and builds one radius animator per ring, all
 * played together in one AnimatorSet. Each animator's updates push its value into its ring, which
 * recomputes its stroke and redraws. start resets and shows every ring before starting the set,
 * and a ring is hidden once its animator ends.
 */
package com.zentafen.matchlocal.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import com.zentafen.matchlocal.analytics.DimensionUtils;
import com.matchlatam.ourtimeapp.R;

import java.util.ArrayList;

public class RippleAnimation extends RelativeLayout {
	private boolean running = false;
	private Paint paint;
	private int rippleColor;
	private int duration;
	private int rippleCount;
	private int delayBetweenRipples;
	private int minRadius;
	private int maxRadius;
	private int radiusStep;
	private AnimatorSet animatorSet;
	private ArrayList<Animator> animators;
	private ArrayList<Ripple> ripples = new ArrayList<>();

	public RippleAnimation(final Context context) {
		super(context);
	}

	public RippleAnimation(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public RippleAnimation(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	private void init(final Context context, final AttributeSet attrs) {
		// In the layout editor the view skips setup, leaving no rings or animators.
		if (isInEditMode()) {
			return;
		}
		if (null == attrs) {
			throw new IllegalArgumentException("Attributes should be provided to this view,");
		}

		final TypedArray typedArray = context.obtainStyledAttributes(attrs,
		com.zentafen.matchlocal.R.styleable.RippleBackground);
		rippleColor = typedArray.getColor(0, getResources().getColor(R.color.rippleColor));
		duration = typedArray.getInt(1, 3000);
		rippleCount = typedArray.getInt(3, 3);

		typedArray.recycle();

		// Spreads the ring starts evenly over one duration: 3000 ms with 3 rings gives 750 ms, so
		// the rings start at 0, 750 and 1500 ms.
		delayBetweenRipples = duration / (rippleCount + 1);

		// A ring starts 10 dp, converted to pixels, inside half of mc_animation_icon_size and
		// grows to half of mc_animation_ripple_size; radiusStep is a tenth of that span in whole
		// pixels.
		minRadius = (int) getResources().getDimension(R.dimen.mc_animation_icon_size) / 2 - DimensionUtils.toPixelSize(10);
		maxRadius = (int) getResources().getDimension(R.dimen.mc_animation_ripple_size) / 2;
		radiusStep = (maxRadius - minRadius) / 10; // 10 animation paces

		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(rippleColor);

		final RelativeLayout.LayoutParams rippleParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
		ViewGroup.LayoutParams.MATCH_PARENT);
		// Each ring fills the layout, so all rings are drawn around the same center point.
		rippleParams.addRule(CENTER_IN_PARENT, TRUE);

		animatorSet = new AnimatorSet();
		animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
		animators = new ArrayList<>();
		for (int i = 0; i < rippleCount; i++) {
			final Ripple ripple = new Ripple(getContext());
			addView(ripple, rippleParams);
			ripples.add(ripple);
			final ValueAnimator radiusAnimator = ValueAnimator.ofInt(minRadius, maxRadius);
			radiusAnimator.setStartDelay(i * delayBetweenRipples);
			radiusAnimator.setDuration(duration);
			radiusAnimator.addListener(new Animator.AnimatorListener() {
				@Override public void onAnimationStart(Animator animation) {
				}

				@Override public void onAnimationEnd(Animator animation) {
					ripple.hide();
				}

				@Override public void onAnimationCancel(Animator animation) {
				}

				@Override public void onAnimationRepeat(Animator animation) {
					ripple.reset();
				}
			});
			radiusAnimator.addUpdateListener(animation -> updateRipple(ripple, animation));
			animators.add(radiusAnimator);
		}

		animatorSet.playTogether(animators);
	}

	private static void updateRipple(Ripple ripple, ValueAnimator animation) {
		int animatedValue = (int) animation.getAnimatedValue();
		ripple.setRadius(animatedValue);
	}

	public void start() {
		// stop() first ends a set still marked running, which jumps its animators to their end and
		// hides the rings; running is then false, so the rings are always reset before the set
		// starts again.
		stop();
		if (!isRunning()) {
			for (Ripple ripple : ripples) {
				ripple.reset();
				ripple.setVisibility(VISIBLE);
			}
			animatorSet.start();
			running = true;
		}
	}

	public void stop() {
		if (isRunning()) {
			animatorSet.end();
			running = false;
		}
	}

	/**
	 * running changes only in start() and stop(), so it stays true after the set finishes on its
	 * own until one of them is called.
	 */
	public boolean isRunning() {
		return running;
	}

	public int getDurationInMs() {
		return duration;
	}

	private class Ripple extends View {
		private final int baseStrokeWidth = DimensionUtils.toPixels(8);

		private Paint paint;
		private float strokeWidth = 0.01f;
		private int radius;

		public Ripple(Context context) {
			super(context);
			paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setColor(rippleColor);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(strokeWidth);
			paint.setAntiAlias(true);
			radius = minRadius;
		}

		@Override protected void onDraw(Canvas canvas) {
			canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius, paint);
		}

		public void setRadius(int radius) {
			this.radius = radius;
			// Integer division shrinks the stroke in whole steps to zero at maxRadius: with
			// minRadius 40, maxRadius 140 and radiusStep 10, radius 40 gives 10, 95 gives 4 and
			// 140 gives 0.
			strokeWidth = (maxRadius - radius) / radiusStep;
			paint.setStrokeWidth(strokeWidth);
			invalidate();
		}

		public void reset() {
			// Restores the base stroke from DimensionUtils.toPixels(8), which the next radius
			// update replaces.
			this.strokeWidth = baseStrokeWidth;
			paint.setStrokeWidth(strokeWidth);
			this.radius = minRadius;
			setVisibility(VISIBLE);
		}

		public void hide() {
			setVisibility(INVISIBLE);
		}
	}
}
