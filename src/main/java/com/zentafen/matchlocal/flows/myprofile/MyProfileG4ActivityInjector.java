/*
 * Sets a MyProfileG4Activity's viewModelFactory field to the given ViewModelProvider.Factory, with
 * no null check.
 */
package com.zentafen.matchlocal.flows.myprofile;

import androidx.lifecycle.ViewModelProvider;

public final class MyProfileG4ActivityInjector {
    public static void setViewModelFactory(MyProfileG4Activity myProfileG4Activity, ViewModelProvider.Factory factory) {
        myProfileG4Activity.viewModelFactory = factory;
    }
}
