/*
 * Holds typed references to the task screen's six named views plus the TaskViewModel variable, so
 * fragment code can reach them without lookups. FragmentTaskBindingImpl fills the views from the
 * inflated layout and implements the setter.
 */
package com.priroren.kxssp.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.priroren.kxssp.business.task.TaskViewModel;

public abstract class FragmentTaskBinding extends ViewDataBinding {
  @NonNull
  public final View flHome;

  @NonNull
  public final View tvTake;

  @NonNull
  public final RecyclerView rvTask;

  @NonNull
  public final RecyclerView rvGift;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvInfo;

  /**
   * Written by setViewModel in the implementation. It is public, so callers can also read it
   * directly.
   */
  @Bindable
  public TaskViewModel viewModel;

  public FragmentTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View flHome, View tvTake, RecyclerView rvTask, RecyclerView rvGift, TextView tvProgress,
      TextView tvInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flHome = flHome;
    this.tvTake = tvTake;
    this.rvTask = rvTask;
    this.rvGift = rvGift;
    this.tvProgress = tvProgress;
    this.tvInfo = tvInfo;
  }

  /**
   * The implementation only stores the value and requests no rebind.
   */
  public abstract void setViewModel(@Nullable TaskViewModel viewModel);
}
