/*
 * Builds a FragmentHomeBinding and connects its HomeViewModel to two TextViews. setVm stores the
 * model and sets dirty bit 0x1, while invalidateAll sets only bit 0x2. executeBindings takes and
 * clears the flags under the lock and, when bit 0x1 was set and both a model and a lifecycle owner
 * exist, has the two texts observe the model's LiveData.
 */
package com.priroren.kxssp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.priroren.kxssp.R;

public class FragmentHomeBindingImpl extends FragmentHomeBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Eight IDs take slots 1 to 8; the root ConstraintLayout, barrageFlow, is slot 0, giving
        // mapBindings a count of 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.banner_or_float, 1);
        sViewsWithIds.put(R.id.envelope_ready, 2);
        sViewsWithIds.put(R.id.ivBarrage, 3);
        sViewsWithIds.put(R.id.ivEnvelope, 4);
        sViewsWithIds.put(R.id.ivEnvelopeOpenable, 5);
        sViewsWithIds.put(R.id.tvCoin, 6);
        sViewsWithIds.put(R.id.tv_night, 7);
        sViewsWithIds.put(R.id.tvRedClick, 8);
    }

    public FragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // barrageFlow is passed second but comes from slot 0, so parameter order differs from slot
        // order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.barrageFlow.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is set, which executeBindings does not test; the first pass after
                // construction therefore attaches no observers, and they appear only after setVm
                // sets bit 0x1.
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
        if (1 == variableId) {
            setVm((com.priroren.kxssp.business.home.HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.priroren.kxssp.business.home.HomeViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // OR-ing keeps a pending 0x2 bit; for example, flags 0x2 become 0x3 and the next pass
            // sees bit 0x1 set.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // What the layout bound: each text follows its LiveData for as long as the owner lives.
        com.priroren.kxssp.business.home.HomeViewModel vm = mVm;
        androidx.lifecycle.LifecycleOwner owner = getLifecycleOwner();
        // With a null model or no lifecycle owner nothing is observed, and since the flags were
        // already cleared, a later pass observes only after setVm sets bit 0x1 again.
        if ((dirtyFlags & 0x1L) != 0 && vm != null && owner != null) {
            vm.getRedBagTextLive().observe(owner, tvRedClick::setText);
            vm.getGoldTextLive().observe(owner, tvCoin::setText);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
