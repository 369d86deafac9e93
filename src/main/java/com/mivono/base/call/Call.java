package com.mivono.base.call;

/**
 * A callback with no value; callers invoke it as call(), onCall() or back().
 */
public interface Call {
    void call();

    default void onCall() {
        call();
    }

    default void back() {
        call();
    }
}
