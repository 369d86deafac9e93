/*
 * Abstract data binding for a layout with a title and a list. The constructor hands the root and
 * field count to ViewDataBinding and keeps the RecyclerView in a public final field for callers to
 * set up.
 */
package com.priroren.kxssp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DialogCommentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  public DialogCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }
}
