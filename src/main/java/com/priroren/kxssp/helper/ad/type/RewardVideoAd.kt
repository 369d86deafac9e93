/*
 * Reward-video delegate that adds nothing to the base flow; the inherited renderVideo shows the ad
 * and reports completion.
 */
package com.priroren.kxssp.helper.ad.type

import android.app.Activity
import com.meltezo.adsdkgroup.model.video.CAdVideoData
import com.priroren.kxssp.helper.ad.interfaces.IRewardVideo

class RewardVideoAd : IAdDelegate() {

    override fun renderVideo(
        cAdData: CAdVideoData<*>?,
        activity: Activity,
        mListener: IRewardVideo?
    ) {
        super.renderVideo(cAdData, activity, mListener)
    }
}
