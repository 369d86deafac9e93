/*
 * Activity base that, inside initObservers, builds its view model, routes the model's exception
 * and message LiveData to handleException and showMessage, and then calls initData.
 */
package com.mivono.base.ui

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.mivono.base.vm.BaseViewModel

/**
 * VMActivity 继承 BaseActivity
 */
abstract class VMActivity<Binding : ViewDataBinding, VM : BaseViewModel> : BaseActivity<Binding>() {

    lateinit var viewModel: VM

    open fun createViewModel(factoryType: Int = 1): VM {
        // Type 0 makes a new instance that is not kept in the activity's ViewModelStore. Any other
        // value returns the activity-scoped instance, which survives configuration changes.
        return if (factoryType == 0) ViewModelProvider.AndroidViewModelFactory
            .getInstance(application)
            .create(getViewModelClass())
        else ViewModelProvider(this).get(getViewModelClass())
    }

    abstract fun getViewModelClass(): Class<VM>

    abstract fun initData()

    override fun initObservers() {
        // A new intent runs this again: the observers from onCreate stay, so none is added twice.
        if (::viewModel.isInitialized) return
        viewModel = createViewModel()

        // Both observers follow the activity lifecycle, so they stop delivering once it is
        // destroyed.
        viewModel.exceptionLiveData.observe(this, Observer {
            handleException(it)
        })

        viewModel.messageLiveData.observe(this, Observer {
            showMessage(it)
        })

        // Runs once, after the observers exist, so data the subclass loads here reaches the
        // handlers.
        initData()
    }
}
