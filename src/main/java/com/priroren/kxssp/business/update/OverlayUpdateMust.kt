package com.priroren.kxssp.business.update

import android.view.View
import com.mivono.base.ui.BaseFragment
import com.priroren.kxssp.R
import com.priroren.kxssp.business.main.MainActivity
import com.priroren.kxssp.databinding.UpgradeMustBinding
import com.priroren.kxssp.entity.VersionCheckEntity

/** A forced update (version check force 1): no way back, only update or leave the app. */
class OverlayUpdateMust @JvmOverloads constructor(private val version: VersionCheckEntity = VersionCheckEntity()) :
    BaseFragment<UpgradeMustBinding>() {

    override fun getLayoutId() = R.layout.__upgrade_must

    override fun initView() = OverlayUpdate.showVersion(binding.root, version, this)

    override fun onViewClicked(v: View) {
        when (v.id) {
            R.id.confirm_button -> OverlayUpdate.downloadAndInstall(this, version.url)
            R.id.exit_button -> (activity as? MainActivity)?.exitApp()
        }
    }

    override fun onBackPressed2() = true
}
