package com.zentafen.matchlocal.appbase;

import android.app.Application;
import android.content.Context;

public class MatchApplication extends Application {
    private static MatchApplication instance;

    public static MatchApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
