package com.priroren.kxssp.business.videogroup

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.mivono.base.ui.BaseFragment
import com.mivono.data_core.share.CoreMMKV
import com.priroren.kxssp.R
import com.priroren.kxssp.business.splash.SplashActivity
import com.priroren.kxssp.databinding.FragmentFakeInstallBinding
import app.format.CashFormatter

class FakeInstallFragment : BaseFragment<FragmentFakeInstallBinding>() {

    override fun getLayoutId(): Int = R.layout.fragment_fake_install

    override fun onViewClicked(v: View) {
        super.onViewClicked(v)
        when (v.id) {
            R.id.close_image -> removeFragment()
            R.id.back_image -> removeFragment()
            R.id.cover_image -> startFakeInstall()
            R.id.arrow_image-> restartApp()
        }
    }

    override fun initView() {
        binding.bannerImage.setOnClickListener(this)
        binding.avatarImage.setOnClickListener(this)
        binding.iconImage.setOnClickListener(this)
        binding.arrowImage.setOnClickListener(this)
    }

    // Plays the install animation and shows the "installed" state after two seconds
    private fun startFakeInstall(){
        binding.bannerImage.visibility = View.INVISIBLE
        binding.avatarImage.visibility = View.INVISIBLE
        binding.wechatText.visibility = View.VISIBLE
        binding.wechatText.text = "正在安装..."
        // The animation starts as soon as this block is scheduled. The block itself runs two
        // seconds later and switches the screen to the installed state.
        CashFormatter.launchDelayed(lifecycleScope, 2000) {
            binding.animationView.visibility = View.INVISIBLE
            binding.coverImage.setImageResource(R.mipmap.ic_install)
            binding.coverImage.visibility = View.VISIBLE
            binding.wechatText.text = "安装完成"
            binding.iconImage.visibility = View.VISIBLE
            binding.arrowImage.visibility = View.VISIBLE
            // Rewinds the now-hidden animation to its first frame, so starting the install again
            // plays it from the beginning.
            binding.animationView.setProgress(0f)
        }
        binding.animationView.visibility = View.VISIBLE
        binding.animationView.playAnimation()
    }

    // Clears all stored data and starts the app again from the splash screen
    private fun restartApp(){
        // This wipes every key in this MMKV store, not only this screen's data, before the splash
        // screen opens.
        CoreMMKV.mmkv.clearAll()
        startActivity(Intent(context, SplashActivity::class.java))
        CashFormatter.launchDelayed(lifecycleScope, 2000) {
            removeFragment()
        }
    }
}
