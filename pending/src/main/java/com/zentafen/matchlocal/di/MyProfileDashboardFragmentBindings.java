package com.zentafen.matchlocal.di;

import com.zentafen.matchlocal.flows.me.MyProfileDashboardFragment;

/**
 * Only declares Factory and Builder for MyProfileDashboardFragment; no members of its own.
 */
public abstract class MyProfileDashboardFragmentBindings {
    public interface Factory extends b.a.b_2<MyProfileDashboardFragment> {
        public static abstract class Builder extends b.a.b_2.a_2<MyProfileDashboardFragment> {
        }
    }

}
