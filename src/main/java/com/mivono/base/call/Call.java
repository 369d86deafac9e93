package com.mivono.base.call;

/**
 * A callback with no value.
 */
public interface Call {
    void call();
}
