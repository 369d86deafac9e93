/*
 * Binds the film home fragment's layout. The constructor has mapBindings find the root and
 * thirteen views by id, then passes them to the base binding. A dirty-flag word, guarded by the
 * object's lock, records what needs rebinding. setVm (or setVariable with id 1) stores the view
 * model and sets bit 0x1. requestRebind then leads to executeBindings, which clears the flags.
 * When both a view model and a lifecycle owner are present, it makes the withdraw and shake texts
 * follow the view model's LiveData.
 */
package com.priroren.kxssp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.priroren.kxssp.R;

public class FragmentFilmHomeBindingImpl extends FragmentFilmHomeBinding  {

    /**
     * No included layouts, so mapBindings finds every view through sViewsWithIds alone.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps each layout id to its slot in the bindings array; slot 0 is the root, so the ids
        // take slots 1 to 13 and the array needs 14 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.banner_view, 1);
        sViewsWithIds.put(R.id.bt_fav, 2);
        sViewsWithIds.put(R.id.bt_his, 3);
        sViewsWithIds.put(R.id.bt_new, 4);
        sViewsWithIds.put(R.id.bt_search, 5);
        sViewsWithIds.put(R.id.erweima, 6);
        sViewsWithIds.put(R.id.film_list, 7);
        sViewsWithIds.put(R.id.history_cover, 8);
        sViewsWithIds.put(R.id.history_list, 9);
        sViewsWithIds.put(R.id.history_title, 10);
        sViewsWithIds.put(R.id.refresh_layout, 11);
        sViewsWithIds.put(R.id.shake, 12);
        sViewsWithIds.put(R.id.withdraw, 13);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentFilmHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 14 is the largest slot in sViewsWithIds plus one; a smaller count would make the
        // casts of bindings[13] below index past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public FragmentFilmHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields, which is why onFieldChange can simply
        // return false; each cast must match the widget type in the layout or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared here, and setRootTag then attaches this binding to root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that a rebind is scheduled right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x2 only, while executeBindings acts on bit 0x1, so this alone makes
                // hasPendingBindings true without observing anything.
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
        // Id 1 is the vm variable; a value of another type makes the cast throw, and any other id
        // returns false to tell the caller nothing was set.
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
            // Bit 0x1 is the one executeBindings checks before it observes the view model.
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
            // Reading and clearing under the lock means a setVm that arrives during this pass
            // marks the flags again for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // What the layout bound: each text follows its LiveData for as long as the owner lives.
        com.priroren.kxssp.business.home.HomeViewModel vm = mVm;
        androidx.lifecycle.LifecycleOwner owner = getLifecycleOwner();
        // If no lifecycle owner is set yet, the 0x1 bit has already been cleared above, so nothing
        // is observed until setVm is called again.
        if ((dirtyFlags & 0x1L) != 0 && vm != null && owner != null) {
            vm.getRedBagTextLive().observe(owner, withdraw::setText);
            vm.getGoldTextLive().observe(owner, shake::setText);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
