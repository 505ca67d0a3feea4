/*
 * Connects the branding screen's layout views to the activity's fields and routes taps on signup,
 * login and the logo to the activity's handlers. The constructor looks up each view by id and
 * assigns it, wrapping each click in a DebouncingOnClickListener. unbind nulls the fields and
 * detaches the listeners, and it can run only once per binding.
 */
package com.zentafen.matchlocal.flows.branding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.matchlatam.ourtimeapp.R;

public class BrandingActivity_ViewBinding implements Unbinder {
    private BrandingActivity target;

    /**
     * The clickable views are kept so unbind can remove their listeners after the activity fields
     * are cleared.
     */
    private View signUpView;
    private View loginView;
    private View brandLogoView;

    public BrandingActivity_ViewBinding(final BrandingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from the layout, so a renamed or removed
        // view fails at bind time rather than later.
        target.mRootLayout = Utils.findRequiredView(source, R.id.rootLayout, "field 'mRootLayout'");
        view = Utils.findRequiredView(source, R.id.btn_signup, "field 'mSignUpButton' and method 'onSignupClicked'");
        target.mSignUpButton = Utils.castView(view, R.id.btn_signup, "field 'mSignUpButton'", Button.class);
        signUpView = view;
        // The debouncing listener ignores a repeat tap until its re-enable step, posted to the
        // main thread, has run. This keeps a double tap from opening two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSignupClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onLoginClicked'");
        target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
        loginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLoginClicked(v);
            }
        });
        target.mBrandingSplashLayout = Utils.findRequiredViewAsType(source, R.id.branding_splash_layout, "field 'mBrandingSplashLayout'", RelativeLayout.class);
        target.mBackGroundWave = Utils.findRequiredView(source, R.id.background_wave, "field 'mBackGroundWave'");
        view = Utils.findRequiredView(source, R.id.match_brand_logo_animation_view, "field 'mMatchLogoAnimationView' and method 'onBrandLogoClicked'");
        target.mMatchLogoAnimationView = Utils.castView(view, R.id.match_brand_logo_animation_view, "field 'mMatchLogoAnimationView'", LottieAnimationView.class);
        brandLogoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBrandLogoClicked();
            }
        });
        target.mSparklesAnimationView = Utils.findRequiredViewAsType(source, R.id.branding_sparkles_animation_view, "field 'mSparklesAnimationView'", LottieAnimationView.class);
        target.mWeBelieveLayout = Utils.findRequiredViewAsType(source, R.id.we_believe_layout, "field 'mWeBelieveLayout'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        BrandingActivity target = this.target;
        // A second call throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRootLayout = null;
        target.mSignUpButton = null;
        target.mBtnLogin = null;
        target.mBrandingSplashLayout = null;
        target.mBackGroundWave = null;
        target.mMatchLogoAnimationView = null;
        target.mSparklesAnimationView = null;
        target.mWeBelieveLayout = null;

        // Removing the listeners drops the anonymous classes' references to the activity held by
        // the views.
        signUpView.setOnClickListener(null);
        signUpView = null;
        loginView.setOnClickListener(null);
        loginView = null;
        brandLogoView.setOnClickListener(null);
        brandLogoView = null;
    }
}
