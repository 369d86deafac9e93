// Stand-in for the bytedance drama content SDK's widget.
package com.bytedance.sdk.dp;

import androidx.fragment.app.Fragment;

public interface IDPWidget {
    Fragment getFragment();

    void refresh();

    /** The episode a drama-detail player plays; the draw feed has none. */
    default void setCurrentDramaIndex(int index) {}

    void destroy();
}
