/*
 * Binds one view-model variable to the overlay. setVariable or setViewModel stores it and raises
 * dirty bit 0x1. The next executeBindings then makes two text views follow the model's LiveData
 * under the binding's lifecycle owner. The id table fills six slots, and slot 5, the view with id
 * tv_reward, is kept privately as the target for the amount text. invalidateAll raises only bit
 * 0x2, which executeBindings does not act on.
 */
package com.priroren.kxssp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.priroren.kxssp.R;

public class OverlayRewardBindingImpl extends OverlayRewardBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_action, 1);
        sViewsWithIds.put(R.id.tv_skip, 2);
        sViewsWithIds.put(R.id.tv_tip, 3);
        sViewsWithIds.put(R.id.view_background, 4);
        sViewsWithIds.put(R.id.tv_reward, 5);
    }
    @NonNull
    public final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView5;

    public OverlayRewardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root in slot 0, four exposed views in slots 1 to 4, and the tv_reward
        // view in slot 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public OverlayRewardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[4]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        setRootTag(root);
        // Raises bit 0x2, so construction alone attaches no observers; they wait until
        // setViewModel raises bit 0x1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is routed to setViewModel; any other id returns false and is left unset.
        if (1 == variableId) {
            setViewModel((com.priroren.kxssp.business.home.RewardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.priroren.kxssp.business.home.RewardViewModel ViewModel) {
        // Stores the model before raising the bit so the scheduled executeBindings reads the new
        // value; a null model passes through and later skips the observe step.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshots and clears the flags under the lock, so a setViewModel arriving during
            // this pass raises a fresh bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // What the layout bound: each text follows its LiveData for as long as the owner lives.
        com.priroren.kxssp.business.home.RewardViewModel vm = mViewModel;
        androidx.lifecycle.LifecycleOwner owner = getLifecycleOwner();
        // All three must hold: bit 0x1 set, a model present and a lifecycle owner set. The flags
        // were already cleared, so setLifecycleOwner has to be called before the rebind that
        // handles the model; otherwise no observers are attached until setViewModel runs again.
        if ((dirtyFlags & 0x1L) != 0 && vm != null && owner != null) {
            // The tip LiveData drives the tvSkip view, and the amount LiveData drives the
            // tv_reward view held in mboundView5.
            vm.getTip().observe(owner, tvSkip::setText);
            vm.getRewardAmount().observe(owner, mboundView5::setText);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
