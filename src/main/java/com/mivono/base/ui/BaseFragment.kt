/*
 * Base fragment that inflates its layout with data binding, gives the root view an id and a click
 * listener, hides the system bars with ImmersionBar and then calls initView. The navigation
 * helpers forward to the host activity only when it is a NoBindActivity; otherwise they do
 * nothing. Clicks must pass ClickUtils.isFastClick before they reach onViewClicked.
 */
package com.mivono.base.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.AnimRes
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

import com.mivono.common.ClickUtils

import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar

abstract class BaseFragment<Binding : ViewDataBinding> : Fragment(), View.OnClickListener {
    lateinit var binding: Binding

    /**
     * removeFragment默认使用的TAG
     */
    var defaultTag:String=""

    /**
     * 监听点击
     */
    open fun onViewClicked(v: View) {

    }

    /**
     * 用于检查是否拦截返回键事件
     * 如果返回true则拦截返回键
     * 可不写，默认关闭当前fragment
     */
    open fun onBackPressed2(): Boolean {
        // By default the fragment removes itself using its own tag and always reports the back
        // event as consumed.
        removeFragment(tag)
        return true
    }

    fun <F : Fragment> navigateFragment(
        targetClass: String,
        creator: () -> F,
        params: Bundle? = null,
        addToBackStack: Boolean = true,
        @AnimRes enterAnim:Int=-1,
        @AnimRes exitAnim:Int=-1
    ) {
        (activity as? NoBindActivity)?.navigateFragment(targetClass, creator, params
           ,enter=enterAnim, exit=exitAnim)
    }

    /**
     * Shorthand that passes no params and keeps the default animation arguments.
     */
    fun <F : Fragment> navigateFragment(targetClass: String, creator: () -> F) = navigateFragment(targetClass, creator, null)

    /**
     * Removes by defaultTag, not by this fragment's own tag.
     */
    fun popFragment() = removeFragment()

    fun removeFragment(tag: String?=defaultTag,
                       @AnimRes enterAnim:Int=-1,
                       @AnimRes exitAnim:Int=-1) {
        (activity as? NoBindActivity)?.removeFragment(tag,enterAnim, exitAnim)
    }

    /**
     * 加载XML布局
     *
     * @return 布局的id
     */
    @LayoutRes
    abstract fun getLayoutId(): Int

    /**
     * override方法中实现
     */
    abstract fun initView()

    override fun onClick(v: View?) {
        if (v != null && !ClickUtils.isFastClick()) {
            onViewClicked(v)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        binding.lifecycleOwner = this
        if (binding.root.id == View.NO_ID) {
            binding.root.id = View.generateViewId()
        }
        // With a listener on the root, taps that no child handles reach onViewClicked with the
        // root view as the argument.
        binding.root.setOnClickListener(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs on every view creation, so the bars are hidden again whenever the view is
        // recreated.
        ImmersionBar.with(this).run {
            hideBar(BarHide.FLAG_HIDE_BAR)
            init()
        }
        // Runs last, after binding exists and the ImmersionBar calls are done.
        initView()
    }

}
