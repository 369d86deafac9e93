/*
 * Base activity that sets its content through data binding from getLayoutId, ties the binding to
 * the activity lifecycle and makes sure the root view has an id. getContainerId returns that id,
 * and onRootIdReady reports it to subclasses.
 */
package com.mivono.base.ui

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

abstract class BaseActivity<Binding : ViewDataBinding> : NoBindActivity(), View.OnClickListener {
    lateinit var binding: Binding

    /**
     * 根布局id确定后回调
     */
    open fun onRootIdReady(id: Int) {}


    override fun getContainerId(): Int {
        return binding.root.id
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = DataBindingUtil.setContentView(this, getLayoutId())
        binding.lifecycleOwner = this
        if (binding.root.id == View.NO_ID) {
            binding.root.id = View.generateViewId()
        }
        onRootIdReady(binding.root.id)
        // super.onCreate runs only after binding is assigned, so anything it triggers that reads
        // binding or getContainerId finds them initialized.
        super.onCreate(savedInstanceState)
    }

    override fun onNewIntent(intent: Intent?) {
        // This rebuilds the content view and binding but does not call onRootIdReady again.
        binding = DataBindingUtil.setContentView(this, getLayoutId())
        binding.lifecycleOwner = this
        if (binding.root.id == View.NO_ID) {
            binding.root.id = View.generateViewId()
        }
        super.onNewIntent(intent)
    }

    @Retention(AnnotationRetention.SOURCE)
    annotation class VmScope

    companion object {
    }

}
