/*
 * Abstract data binding that keeps the input EditText, the submit Button, the divider and the hint
 * TextView from its constructor arguments, and passes the root and field count to ViewDataBinding.
 */
package com.priroren.kxssp.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentFillcodeBinding extends ViewDataBinding {
  @NonNull
  public final EditText inputEdit;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView hintText;

  public FragmentFillcodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText inputEdit, Button submitButton, ImageView searchImage, View divider,
      TextView hintText) {
    super(_bindingComponent, _root, _localFieldCount);
    // The fields hold exactly the views passed in; nothing here reads or changes their content.
    this.inputEdit = inputEdit;
    this.submitButton = submitButton;
    this.divider = divider;
    this.hintText = hintText;
  }
}
