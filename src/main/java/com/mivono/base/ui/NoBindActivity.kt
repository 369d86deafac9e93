/*
 * Base activity that applies immersive system bars, turns exceptions into toasts or an
 * unauthorized callback, filters rapid clicks, and shows one fragment at a time in a container,
 * looked up by tag. onCreate and onNewIntent both run setupImmersionBar, initObservers and
 * initViews, in that order. navigateFragment and popFragment record the visible fragment in
 * currentFragment. onBackPressed reads it so a BaseFragment can consume the back press before the
 * activity handles it.
 */
package com.mivono.base.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.AnimRes
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.mivono.common.ClickUtils
import com.mivono.data_core.exceptions.ClientException
import com.mivono.data_core.exceptions.NetworkException
import com.mivono.data_core.exceptions.ServerException
import com.mivono.utils.Toast
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar

abstract class NoBindActivity : AppCompatActivity(), View.OnClickListener {

    @LayoutRes
    abstract fun getLayoutId(): Int

    abstract fun initViews()

    @IdRes
    abstract fun getContainerId(): Int

    val bundleKey = "bundleParams"

    /**
     * Set by navigateFragment to the fragment it shows, and by popFragment to the fragment it
     * reveals. It is null before the first navigation, or when popFragment finds no other
     * BaseFragment.
     */
    var currentFragment: Fragment? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupImmersionBar()
        // Observers are set up before views, so initViews can rely on anything initObservers
        // creates.
        initObservers()
        initViews()
    }

    /**
     * The same setup runs again for each new intent, so subclass initObservers and initViews must
     * tolerate repeated calls.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setupImmersionBar()
        initObservers()
        initViews()
    }

    open fun setupImmersionBar() {
        val bar = ImmersionBar.with(this)
        bar.transparentStatusBar()
        bar.hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
        bar.init()
    }

    open fun initObservers() {}

    /**
     * Only a ClientException with code 401 goes to onUnauthorized. A ServerException is toasted
     * only when its message is non-null.
     */
    open fun handleException(e: Exception) {
        when (e) {
            is NetworkException -> {
                Toast.show(e.message)
            }
            is ServerException -> {
                e.message?.let { Toast.show(it) }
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

    /**
     * Does nothing by default. VMFragment forwards its 401 handling here.
     */
    open fun onUnauthorized() {

    }


    open fun showMessage(message: String) {
        Toast.show(message)
    }


    open fun click(view: View) {}
    override fun onClick(v: View?) {
        // ignore repeated clicks in quick succession
        if (ClickUtils.isFastClick()) return
        // A null view is ignored, and click is only reached when the fast-click check passes.
        v?.let { click(it) }
    }

    fun navigateFragment(
        tag: String, factory: () -> Fragment, bundle: Bundle? = null,
        @IdRes containerId: Int = getContainerId(),
        changeBgToTransparent: Boolean = true, @AnimRes enter: Int = -1, @AnimRes exit: Int = -1
    ) {
        val fm = supportFragmentManager
        val transaction = fm.beginTransaction()
        // add custom animations
        if (enter != -1 && exit != -1) {
            transaction.setCustomAnimations(enter, exit)
        }

        // With this flag false, the previous fragment is not hidden and stays visible under the
        // new one.
        if (changeBgToTransparent) {
            currentFragment?.let { transaction.hide(it) }
        }

        var newTag = tag
        var targetFragment: Fragment? = fm.findFragmentByTag(tag)
        // There are three cases: no fragment with this tag exists, so a new one is added; the tag
        // belongs to the current fragment, so it is removed and replaced; or another fragment
        // holds the tag, so it is shown again.
        if (targetFragment == null || targetFragment == currentFragment) { // fragment不存在或未更换使用同一fragment
            if (targetFragment != null && targetFragment == currentFragment) {  // 存在相同tag更换fragment，则替换
                // The replacement needs a distinct tag, so "home" becomes "home" followed by the
                // current millisecond count. The old instance is removed in the same transaction.
                newTag += System.currentTimeMillis() // 新建一个新的target fragment ,加上时间戳标识是新的fragment
                currentFragment?.let { transaction.remove(it) }
            }
            targetFragment = factory()
            if (bundle != null) {
                targetFragment.arguments = bundle
            }
            transaction.add(containerId, targetFragment, newTag)
        } else {
            if (bundle != null) {
                // A fragment that already has arguments keeps the same Bundle object, which is
                // cleared and refilled rather than reassigned.
                if (targetFragment.arguments == null) targetFragment.arguments = bundle else {
                    targetFragment.arguments?.clear()
                    targetFragment.arguments?.putAll(bundle)
                }
            }
            transaction.show(targetFragment)
        }

        if (targetFragment is BaseFragment<*>) {
            // Records the tag actually used, including any time suffix, so a later popFragment by
            // that fragment's tag finds it.
            targetFragment.defaultTag = newTag
        }

        // The commit is allowed after state is saved, at the cost of this change possibly being
        // lost on restore. currentFragment is updated right away, even though the transaction runs
        // later.
        transaction.commitAllowingStateLoss()
        currentFragment = targetFragment
    }

    // action 1 removes the tagged fragment, any other value hides it
    fun popFragment(
        tag: String?,
        action: Int,
        @AnimRes enter: Int, @AnimRes exit: Int
    ) {
        // A null tag does nothing at all.
        tag?.let {
            val fm = supportFragmentManager
            val transaction = fm.beginTransaction()
            if (enter != -1 && exit != -1) {
                transaction.setCustomAnimations(enter, exit)
            }
            val targetFragment = fm.findFragmentByTag(tag)

            targetFragment?.let {
                // Action 1 removes the fragment. Action 0 and every other value hide it.
                when (action) {
                    0 -> transaction.hide(targetFragment)
                    1 -> transaction.remove(targetFragment)
                    else -> transaction.hide(targetFragment)
                }
            }

            var newTargetFragment: Fragment? = null
            if (fm.fragments.size > 1) {
                // The fragment list is scanned from the end for the newest BaseFragment other than
                // the target, because the target may still be listed before this transaction runs.
                // For fragments [A, B, C], popping C shows B.
                fm.fragments.listIterator(fm.fragments.size).apply {
                    while (hasPrevious()) {
                        val fragment = previous()
                        if (fragment is BaseFragment<*> && fragment != targetFragment) {
                            newTargetFragment = fragment
                            break
                        }
                    }
                }
                newTargetFragment?.let {
                    transaction.show(it)
                }
            }
            // With one fragment or no match this becomes null, so the next back press goes
            // straight to the default handling.
            currentFragment = newTargetFragment
            transaction.commitAllowingStateLoss()
        }
    }

    fun removeFragment(
        tag: String?,
        @AnimRes enter: Int, @AnimRes exit: Int
    ) {
        popFragment(tag, 1, enter, exit)
    }

    override fun onBackPressed() {
        // The current fragment gets first refusal only while it is added and not detached. A
        // BaseFragment consumes the press by returning true from onBackPressed2.
        if (currentFragment == null || !currentFragment!!.isAdded || currentFragment!!.isDetached) {
            super.onBackPressed()
        } else {
            if (currentFragment is BaseFragment<*>) {
                val fragment: BaseFragment<*> = currentFragment as BaseFragment<*>
                if (!fragment.onBackPressed2()) {
                    super.onBackPressed()
                }
            } else {
                super.onBackPressed()
            }
        }
    }
}
