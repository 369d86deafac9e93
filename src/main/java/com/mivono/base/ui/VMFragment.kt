/*
 * Fragment base that, in onCreateView, builds its view model, observes the model's exception and
 * message LiveData through the view lifecycle, then calls initViews and, when saved state exists,
 * restoreState. Its exception handling mirrors NoBindActivity, and a 401 is forwarded to the host
 * when the host is a NoBindActivity.
 */
package com.mivono.base.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.mivono.base.vm.BaseViewModel
import com.mivono.data_core.exceptions.ClientException
import com.mivono.data_core.exceptions.NetworkException
import com.mivono.data_core.exceptions.ServerException
import com.mivono.utils.Toast

/**
 * VMFragment 继承 BaseFragment
 */
abstract class VMFragment<Binding : ViewDataBinding, VM : BaseViewModel> :
    BaseFragment<Binding>() {

    open fun createViewModel(scope: Int = 2): VM {
        // Scope 0 creates a fresh unstored instance. Scope 1 shares the activity's instance with
        // the host and sibling fragments. Any other value uses this fragment's own store.
        return when (scope) {
            0 -> ViewModelProvider.AndroidViewModelFactory
                .getInstance(requireActivity().application)
                .create(getViewModelClass())
            1 -> ViewModelProvider(requireActivity()).get(getViewModelClass())
            else -> ViewModelProvider(this).get(getViewModelClass())
        }
    }

    abstract fun getViewModelClass(): Class<VM>

    /**
     * Assigned each time the view is created. Reading it before the first onCreateView throws.
     */
    lateinit var viewModel: VM

    open fun onUnauthorized() {
        // With any other host, a 401 here has no effect.
        if (activity is NoBindActivity) {
            (activity as NoBindActivity).onUnauthorized()
        }
    }

    /**
     * A null exception falls through to the else branch.
     */
    open fun handleException(e: Exception?) {
        when (e) {
            is NetworkException -> {
                Toast.show(e.message)
            }
            is ServerException -> {
                Toast.show(e.message)
            }

            is ClientException -> {
                if (e.code == 401) {
                    onUnauthorized()
                } else { // 其他错误直接Toast提示消息
                    Toast.show(e.message)
                }
            }
            else -> {
                Toast.show("")
            }
        }
    }

    open fun showMessage(message: String) {
        Toast.show(message)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        // On view recreation, the store-backed scopes return the same model again, while scope 0
        // yields a new one.
        viewModel = createViewModel()

        // Using viewLifecycleOwner drops these observers when the view is destroyed, so a
        // recreated view does not receive duplicate callbacks.
        viewModel.exceptionLiveData.observe(viewLifecycleOwner, Observer {
            handleException(it)
        })

        viewModel.messageLiveData.observe(viewLifecycleOwner, Observer {
            showMessage(it)
        })

        initViews()

        // restoreState runs after initViews, so the views it fills already exist.
        if (savedInstanceState != null){
            restoreState(savedInstanceState)
        }

        return view
    }

    abstract fun initViews()

    open fun restoreState(bundle: Bundle){}

}
