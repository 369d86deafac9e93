/*
 * Publishes the running Application through static getters and acts as an app-scoped
 * LifecycleOwner.
 */
package com.mivono.base.ui;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/**
 * The application, and the lifecycle that app-wide observers join: it is CREATED once onCreate ran.
 */
public class BaseApplication extends Application implements LifecycleOwner {
    public static BaseApplication instance;
    private final LifecycleRegistry registry = new LifecycleRegistry(this);

    @Override
    public void onCreate() {
        super.onCreate();
        // Until this line runs, instance is null and getContext throws a NullPointerException.
        instance = this;
        // The registry never moves past CREATED, so observers that wait for STARTED or RESUMED are
        // never notified.
        registry.setCurrentState(Lifecycle.State.CREATED);
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return registry;
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    public static Application getApplication() {
        return instance;
    }

    /**
     * Returns the application context rather than an activity, so long-lived holders can keep it.
     */
    public static Context getContext() {
        return instance.getApplicationContext();
    }

    public static Context applicationContext() {
        return getContext();
    }
}
