package com.priroren.kxssp.helper.ad.interfaces

/**
 * description: 激励视频回调参数
 */
interface IRewardVideo {
    /**
     * 激励视频真实观看完成的回调,通知服务器奖励并告知服务器当前广告ecpm
     * @param ecpm 广告的eCPM
     */
    public abstract fun videoComplete(ecpm: Int)
}
