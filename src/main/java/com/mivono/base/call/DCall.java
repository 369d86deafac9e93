package com.mivono.base.call;

/**
 * A callback that hands back one value.
 */
public interface DCall<T> {
    void back(T t);
}
