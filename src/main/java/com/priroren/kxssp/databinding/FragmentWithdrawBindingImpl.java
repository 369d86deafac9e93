/*
 * Binds the withdraw layout and links three text views to the WithdrawViewModel. The constructor
 * maps 26 slots: slot 0 is the root, slots 1 to 23 go to the base class and slots 24 and 25 stay
 * private here. setVm stores the model, sets dirty bit 0x1 and requests a rebind. executeBindings
 * then snapshots and clears the flags. If that bit was set and both a model and a lifecycle owner
 * exist, it observes the nickname, id label and level label.
 */
package com.priroren.kxssp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.priroren.kxssp.R;

public class FragmentWithdrawBindingImpl extends FragmentWithdrawBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.about, 1);
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.back_center, 3);
        sViewsWithIds.put(R.id.content_layout, 4);
        sViewsWithIds.put(R.id.item_guide, 5);
        sViewsWithIds.put(R.id.iv_finish1, 6);
        sViewsWithIds.put(R.id.iv_finish2, 7);
        sViewsWithIds.put(R.id.iv_finish3, 8);
        sViewsWithIds.put(R.id.iv_title, 9);
        sViewsWithIds.put(R.id.progress_bar, 10);
        sViewsWithIds.put(R.id.progress_layout, 11);
        sViewsWithIds.put(R.id.record, 12);
        sViewsWithIds.put(R.id.scroll_view, 13);
        sViewsWithIds.put(R.id.today, 14);
        sViewsWithIds.put(R.id.tv_balance, 15);
        sViewsWithIds.put(R.id.tv_notice, 16);
        sViewsWithIds.put(R.id.tv_notice_title, 17);
        sViewsWithIds.put(R.id.tv_progress, 18);
        sViewsWithIds.put(R.id.tv_withdraw_tip, 19);
        sViewsWithIds.put(R.id.user_name, 20);
        sViewsWithIds.put(R.id.withdraw_btn, 21);
        sViewsWithIds.put(R.id.withdraw_guide, 22);
        sViewsWithIds.put(R.id.withdraw_list, 23);
        // Ids 24 and 25 have no field in the base class. The constructor keeps their views in
        // mboundView24 and mboundView25 as targets for the id and level observers.
        sViewsWithIds.put(R.id.tv_id, 24);
        sViewsWithIds.put(R.id.tv_level, 25);
    }
    @NonNull
    public final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView24;
    @NonNull
    private final android.widget.TextView mboundView25;

    public FragmentWithdrawBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 26 is one more than the highest slot, 25, leaving slot 0 for the root
        // view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    public FragmentWithdrawBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (com.airbnb.lottie.LottieAnimationView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (com.mivono.widget.ImageProgressBar) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ScrollView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (com.airbnb.lottie.LottieAnimationView) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // These two views are kept only in private fields, so only executeBindings uses them,
        // never code holding the base type.
        this.mboundView24 = (android.widget.TextView) bindings[24];
        this.mboundView25 = (android.widget.TextView) bindings[25];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, so a rebind from invalidateAll alone, including the one the
                // constructor triggers, finds bit 0x1 clear and attaches no observers. Observers
                // appear only after setVm.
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
            setVm((com.priroren.kxssp.business.withdraw.WithdrawViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.priroren.kxssp.business.withdraw.WithdrawViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // The OR keeps any pending 0x2 bit, so both an invalidate and a new model survive
            // until the next executeBindings.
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
            // Copying and clearing under the lock means a setVm that arrives during this pass sets
            // a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // What the layout bound: each text follows its LiveData for as long as the owner lives.
        com.priroren.kxssp.business.withdraw.WithdrawViewModel vm = mVm;
        // Observers need a lifecycle owner. If none was set on the binding, the texts stay unbound
        // even when a model is present.
        androidx.lifecycle.LifecycleOwner owner = getLifecycleOwner();
        if ((dirtyFlags & 0x1L) != 0 && vm != null && owner != null) {
            // Each method reference passes the new value straight to setText, so the text shown is
            // exactly the model's value with no formatting applied here.
            vm.getNickname().observe(owner, userName::setText);
            vm.getIdLabel().observe(owner, mboundView24::setText);
            vm.getLevelLabel().observe(owner, mboundView25::setText);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
