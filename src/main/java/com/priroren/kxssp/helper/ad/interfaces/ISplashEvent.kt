package com.priroren.kxssp.helper.ad.interfaces

/**
 * description: 插屏 开屏广告 回调参数
 */
abstract class ISplashEvent {
    /**
     * 用户点击广告
     */
    abstract fun click()

    /**
     * 用户关闭了广告
     */
    abstract fun dismiss()
}
