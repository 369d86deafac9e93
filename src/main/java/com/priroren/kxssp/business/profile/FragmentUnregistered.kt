/*
 * Lets the user unregister their account. Tapping the unregister row runs UnregisterUseCase in
 * lifecycleScope. On success the fragment logs out, shows a toast and, after 1000 ms, ends every
 * app task and kills its own process. On failure handleFailure turns the exception into a toast or
 * an unauthorized callback. The channel row and the back arrow both just navigate back.
 */
package com.priroren.kxssp.business.profile

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.format.CashFormatter
import app.repository.AccountRepository
import com.mivono.base.ui.BaseFragment
import com.mivono.base.ui.NoBindActivity
import com.mivono.common.AlienScreeUtils
import com.mivono.data_core.exceptions.ClientException
import com.mivono.data_core.exceptions.NetworkException
import com.mivono.data_core.exceptions.ServerException
import com.mivono.extension.toastFragmentText
import com.mivono.utils.Toast
import com.priroren.kxssp.R
import com.priroren.kxssp.business.main.MainActivity
import com.priroren.kxssp.databinding.FragmentUnregisteredBinding
import com.priroren.kxssp.global.GlobalInstance
import com.priroren.kxssp.helper.hit.HHit
import usecase.UnregisterUseCase

class FragmentUnregistered @JvmOverloads constructor(
    qqGroup: String? = null
) : BaseFragment<FragmentUnregisteredBinding>() {

    /**
     * Created lazily, so the repository lookup and use-case construction happen on the first
     * unregister tap and only once per fragment instance.
     */
    private val useCase by lazy {
        UnregisterUseCase(
            AccountRepository.Holder.getInstance()
        )
    }

    override fun getLayoutId(): Int = R.layout.fragment_unregistered

    override fun initView() {
        val vb = binding
        HHit.appPageView("")
        activity?.let {
            val params =
                vb.toolbar.imvBack.layoutParams as? ConstraintLayout.LayoutParams
            params?.topMargin = AlienScreeUtils.getStatusBarHeight(it)
            vb.toolbar.imvBack.layoutParams = params
        }
        vb.toolbar.imvBack.setOnClickListener(this)
        vb.crlyChannel.setOnClickListener(this)
        vb.crlyUnRegistered.setOnClickListener(this)
        vb.toolbar.imvTitle.setText(R.string.unregister_title)
    }

    override fun onViewClicked(view: View) {
        super.onViewClicked(view)
        when (view.id) {
            R.id.imvBack -> {
                (activity as? MainActivity)?.let {
                    it.playSound(R.raw.click)
                }
                onBackPressed2()
            }

            R.id.crlyUnRegistered -> {
                (activity as? MainActivity)?.let {
                    it.playSound(R.raw.click)
                }
                // The use case takes Unit as input and reports a Result to the callback. fold
                // sends a failure to handleFailure and runs the block below on success.
                useCase.invoke(
                    Unit, lifecycleScope
                ) { result ->
                    result.fold(
                        ::handleFailure
                    ) {
                        GlobalInstance.instance.logout()
                        toastFragmentText("")
                        // The 1000 ms delay gives the toast time to appear before the process is
                        // killed.
                        CashFormatter.launchDelayed(
                            lifecycleScope,
                            1000
                        ) {
                            exitApp()
                        }

                    }
                }
            }

            R.id.crlyChannel -> {
                (activity as? MainActivity)?.let {
                    it.playSound(R.raw.click)
                }
                onBackPressed2()
            }

            else -> {}
        }
    }

    /**
     * NetworkException and ServerException show their own message. A ClientException with code 401
     * goes to onUnauthorized, and any other client code shows its message. Every other exception
     * type gets the generic toast.
     */
    private fun handleFailure(failure: Exception) = when (failure) {
        is NetworkException -> {
            Toast.show(failure.message)
        }

        is ServerException -> {
            Toast.show(failure.message)
        }

        is ClientException -> {
            if (failure.code == 401) {
                onUnauthorized()
            } else {
                Toast.show(failure.message)
            }
        }

        else -> {
            Toast.show("")

        }
    }

    /**
     * Delegates only when the host is a NoBindActivity; otherwise nothing happens. requireActivity
     * throws if the fragment is detached.
     */
    private fun onUnauthorized() {
        (requireActivity() as? NoBindActivity)?.onUnauthorized()
    }

    /**
     * Finishes every app task and removes it from recents, asks the system to kill this package's
     * background processes, and then kills the current process.
     */
    private fun exitApp() {
        val activityManager =
            (context?.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
        val tasks = activityManager.appTasks
        for (task in tasks) {
            task.finishAndRemoveTask()
        }
        activityManager.killBackgroundProcesses(context?.packageName)
        Process.killProcess(Process.myPid())
    }
}
