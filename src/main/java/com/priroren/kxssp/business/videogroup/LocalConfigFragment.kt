package com.priroren.kxssp.business.videogroup

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.mivono.base.ui.BaseFragment
import com.mivono.extension.toastFragmentText
import com.priroren.kxssp.R
import com.priroren.kxssp.databinding.LocalConfigBinding
import app.data.HomeCache
import app.format.CashFormatter

class LocalConfigFragment : BaseFragment<LocalConfigBinding>() {

    override fun getLayoutId(): Int = R.layout.local_config

    override fun onViewClicked(v: View) {
        super.onViewClicked(v)
        when (v.id) {
            R.id.action_button -> {
                if (binding.firstEditText.text.isNullOrEmpty()) {
                    toastFragmentText("请输入有效配置")
                    return
                }
                if (binding.secondEditText.text.isNullOrEmpty()) {
                    toastFragmentText("请输入有效配置")
                    return
                }
                try {
                    HomeCache.apply {
                        // Both fields are parsed before anything is saved, so a bad one saves
                        // neither. The red bag value is stored scaled by 10000
                        val redBag = (binding.firstEditText.text.toString().toDouble() * 10000).toInt()
                        setStepRed(binding.secondEditText.text.toString().toDouble())
                        saveStepRed()
                        getHome()?.redBag = redBag
                        saveHome()
                    }
                    toastFragmentText("修改成功！")
                    CashFormatter.launchDelayed(lifecycleScope, 1000) {
                        onBackPressed2()
                    }
                } catch (e: NumberFormatException) {
                    // Bad input is logged and told, and the screen stays open.
                    e.printStackTrace()
                    toastFragmentText("请输入有效配置")
                }
            }

            R.id.icon_image -> onBackPressed2()
        }
    }

    override fun initView() {
        HomeCache.apply {
            getHome()?.run {
                // The fields are prefilled only when home is non-null.
                binding.firstEditText.setText(CashFormatter.formatCashInt(redBag))
                binding.secondEditText.setText(getStepRed().toString())
            }
        }
        binding.iconImage.setOnClickListener(this)
        binding.actionButton.setOnClickListener(this)
    }
}
