/*
 * Holds typed references to the three text views of the extra-reward overlay, with no binding
 * variables. OverlayExtraRewardBindingImpl fills them from slots 1 to 3.
 */
package com.priroren.kxssp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class OverlayExtraRewardBinding extends ViewDataBinding {

    /**
     * Filled from the slot of the closeButton id.
     */
    @NonNull
    public final TextView leftImage;

    @NonNull
    public final TextView rewardText;

    @NonNull
    public final TextView rightImage;

    public OverlayExtraRewardBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView leftImage, TextView rewardText, TextView rightImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftImage = leftImage;
        this.rewardText = rewardText;
        this.rightImage = rightImage;
    }

}
