/*
 * Collects the event names, property keys and label values used for analytics, plus helpers that
 * each build one SensorHit event, add the listed properties and send it. Apart from hitAd, which
 * returns an unsent HitProperty, every helper goes through SensorHit.hit(...).send(), so defaults
 * are appended and tracking is handed to ThreadUtils.execute. Nullable arguments are put as given;
 * a null value leaves that key out of the JSON.
 */
package com.priroren.kxssp.helper.hit

import com.meltezo.adsdkgroup.hit.HitProperty

object HHit {
    /**
     * Event names; the helpers pass them to SensorHit.hit, which hands them to
     * SensorsDataAPI.track as the event name.
     */
    object E{
        const val AppStartUp = "Startup"

        const val WebPageView = "WebPageView"

        const val AdData = "AdData"             //无论广告请求，广告还是加载等都会触发

        const val AppClick = "AppClick"         //用户交互行为

        const val AppStatus = "AppStatus"

        const val AppPageView = "AppPageView"   //App 浏览

        const val AppUse = "AppUse"             //使用时长

        /**
         * errorUser sends its event under this name.
         */
        const val ErrorUser = "eruser"

        const val AppPush = "AppPush"
    }

    /**
     * Property keys written into each event's JSON; adPos is used only by hitAd, while adData
     * writes adPage and adType instead.
     */
    object K{
        const val adId = "ad_id"
        const val adPage = "ad_page"
        const val adType = "ad_type"
        const val adAction = "ad_action"

        const val elementPage = "element_page"
        const val elementName = "element_name"
        const val elementUri = "element_uri"

        const val pageName = "page_name"

        const val beginTime = "begin_time"
        const val endTime = "end_time"
        /**
         * Key for the diff argument of appUse, alongside begin_time and end_time.
         */
        const val minus = "minus"

        const val adPos = "adpos"

        const val taskId = "task_id"

        const val title = "title"

        const val action = "action"

        const val category = "category"

        const val reason = "reason"
    }

    /**
     * Values for the ad_action property; the helpers take them as plain strings, so nothing
     * restricts callers to this set.
     */
    object AdAction{
        const val click = "click"
        const val close = "close"
        const val start = "start"
        const val complete = "complete"
        const val loaded = "loaded"
        const val fillFail = "fill_fail"
        const val requestFail = "request_fail"
        const val timeover = "timeover"
        const val skip = "skip"
        const val error = "error"
        const val timeout = "timeout"
        const val exposure = "exposure"
        const val request = "request"

        const val video_error = "video_error"
        const val pause = "pause"
        /**
         * The trailing underscore is needed because continue is a Kotlin keyword; the value sent
         * is still continue.
         */
        const val continue_ = "continue"
        const val video_pause = "video_pause"

        const val download = "download"
        const val download_finish = "download_finish"
        const val install = "install"
        const val install_finish = "install_finish"
        const val download_failed = "download_failed"
    }

    /**
     * Splash starts uppercase and hotSplash lowercase; the strings are sent exactly as written.
     */
    object AdPage{
        const val splash = "Splash"             //普通型开屏
        const val hotSplash = "hotSplash"       //热启型开屏
    }

    /**
     * Chinese element labels; these exact strings become property values, so renaming a label
     * changes what analytics records.
     */
    object Name{
        const val BUTTON = "按钮"
        const val CASH_DETAIL = "现金明细"
        const val COIN_DETAIL = "金币明细"
        const val WITHDRAW_DETAIL = "提现记录"
        const val CLEAR = "清理缓存"
        const val HELP = "帮助"
        const val SETTINGS = "设置"
        const val LOGOUT = "登出"
        const val EXIT_APP = "退出应用"
        const val RECOMMEND = "推荐"
        const val MY_TEAM = "我的团队"
        const val INVITE_FRIEND = "邀请好友"
        const val LIST = "列表"
        const val DONT_TIP = "不再提示"
        const val CARD_TASK = "任务卡"
        const val CARD_GOLD = "金币卡"
        const val CARD_DIAMOND = "钻石卡"
        const val CARD_LOCK = "加锁卡"
        const val CARD_LOCK_OPEN = "解锁卡"
        const val FILL_CODE = "填写邀请码"
        const val MY_INCOME = "我的收益"
        const val LOGIN = "登录"
        const val WX_LOGIN = "微信登录"
        const val CANCEL = "取消"
        const val CLOSE = "关闭"
        const val EXCHANGE = "兑换"
        const val WATCH_VIDEO = "看视频"
        const val ACCELERATE = "立即加速"
        const val INVITE_TICKET = "邀请券获得"
        const val CONFIRM = "确定"
        const val WITHDRAW = "提现"
        const val UPDATE_NOW = "现在升级"
        const val GOTO_OPEN = "去开启"

        const val COIN = "金币"

        const val GET_IMMEDIATE = "立即领取"
        const val GET_MULTIPLE = "奖励翻倍"
        const val OPEN = "拆开"
    }
    object ELEMENT{
        const val NOTIFICATION_OPEN = "通知开关"
        const val NOTIFICATION_STATUS = "通知开启状态"
    }

    /**
     * Page names in Chinese; several share text, for example PUNCH and HIT hold the same value, so
     * events tagged with either are indistinguishable.
     */
    object Page{
        const val START_APP = "启动图"
        const val GAME_COLD_SPLASH_AD = "冷启动开屏广告"
        const val GAME_HOT_SPLASH_AD = "热启动开屏广告"
        const val GAME_LOADING_PAGE = "加载页"
        const val HOME = "主页"
        const val TASK = "任务"
        const val PUNCH = "打卡"
        const val MINE = "我的"

        const val INCOME_DETAIL = "收入明细"
        const val ABOUT = "关于"

        const val HIT = "打卡"
        const val WITHDRAW = "提现"
        const val Settings = "设置"
        const val INVITE_CODE = "填写邀请码"

        const val LOGIN = "登录"
        const val UPDATE_OVERLAY = "建议升级"
        const val UPDATE_MUST_OVERLAY = "强制升级"
        const val WITHDRAW_OVERLAY = "提现引导"
        const val NEW_USER_REWARD_OVERLAY = "新人红包"
        const val NOTIFICATION_GUIDE_DIALOG = "通知权限引导弹窗"
        const val NOTIFICATION_GUIDE_DIALOG_IN_TASK = "任务大厅通知权限引导弹窗"
        const val NOTIFICATION = "通知栏"
    }

    /**
     * Push-related Chinese strings; appPush accepts any strings, so these constants are not
     * enforced there.
     */
    object PUSH{
        const val RESIDENT_NOTIFICATION = "常驻通知"
        const val LOCAL_PUSH = "本地推送"
        const val SERVER_PUSH = "远程推送"
        const val SILENT_PUSH = "静默推送"

        const val SEND = "发出"
        const val ARRIVED = "到达"
        const val CLICK = "点击"

        const val MYSTERY_REWARD = "神秘奖励"

        const val STAGE_REWARD = "阶段奖励"
        const val WAKE = "唤起"
        const val RANDOM_REWARD = "随机奖励"

        const val STEP_REWARD = "步数奖励"
    }


    /**
     * Always writes all four keys, so a null argument simply drops that key from the event.
     */
    fun adData(adPage: String?, adId: String?, adType: String?, adAction: String?){
        SensorHit.hit(E.AdData).put(K.adId, adId).put(K.adPage, adPage)
            .put(K.adType, adType)
            .put(K.adAction, adAction)
            .send()
    }

    fun appClick(elementPage:String?, elementName: String?){
        SensorHit.hit(E.AppClick).put(K.elementPage,elementPage)
            .put(K.elementName,elementName).send()
    }

    /**
     * Builds and sends exactly the same event as appClick.
     */
    fun appClickNeedSend(elementPage:String?, elementName: String?){
        SensorHit.hit(E.AppClick).put(K.elementPage,elementPage)
            .put(K.elementName,elementName).send()
    }

    /**
     * element_page is fixed to the literal 看看 rather than taken from the caller.
     */
    fun appClickVideo(elementName: String?){
        SensorHit.hit(E.AppClick).put(K.elementPage,"看看")
            .put(K.elementName,elementName).send()
    }

    fun appClickGame(elementPage:String?, elementName: String?, elementUri: String?){
        SensorHit.hit(E.AppClick).put(K.elementPage,elementPage)
            .put(K.elementName,elementName).put(K.elementUri,elementUri).send()
    }

    /**
     * Uses the same element_uri key as appClickGame, under the AppPageView event.
     */
    fun appPageViewGame(pageName: String?, elementUri: String?){
        SensorHit.hit(E.AppPageView).put(K.pageName,pageName).put(K.elementUri,elementUri).send()
    }

    fun appClickWithUri(elementPage:String?, elementName: String?, elementUri: String?){
        SensorHit.hit(E.AppClick)
            .put(K.elementPage,elementPage)
            .put(K.elementName,elementName)
            .put(K.elementUri, elementUri)
            .send()
    }

    fun appPageView(pageName:String?){
        SensorHit.hit(E.AppPageView).put(K.pageName,pageName).send()
    }

    /**
     * Reuses the click keys: page goes to element_page and value to element_name, under the
     * AppStatus event.
     */
    fun appStatus(page:String?, value:String?){
        SensorHit.hit(E.AppStatus).put(K.elementPage,page).put(K.elementName,value).send()
    }

    /**
     * Each non-null argument is added and null ones are skipped, and the HitProperty is returned
     * with no send call, so tracking depends on what the caller does with it.
     */
    fun hitAd(action: String?, adId: String?, adPos: String?) :HitProperty{
        return HitProperty.hit(HHit.E.AdData).apply {
            action?.let {
                put(HHit.K.adAction, it)
            }
            adId?.let {
                put(HHit.K.adId, it)
            }
            adPos?.let {
                put(HHit.K.adPos, it)
            }
        }
    }


    /**
     * The three Long values are stored as given; nothing here checks that diff equals end minus
     * start.
     */
    fun appUse(start:Long, end:Long, diff:Long){
        SensorHit.hit(E.AppUse).put(K.beginTime,start).put(K.endTime,end).put(K.minus,diff).send()
    }

    /**
     * Uses a raw extend1 key rather than a K constant.
     */
    fun errorUser(extend:String?){
        SensorHit.hit(E.ErrorUser).put("extend1",extend).send()
    }

    /**
     * isLock goes through the Any? overload and is stored as a JSON boolean; oaidVersion lands
     * under extend2.
     */
    fun appStartUp(isLock: Boolean, oaidVersion: String){
        SensorHit.hit(E.AppStartUp).put("extend1",isLock).put("extend2",oaidVersion).send()
    }

    fun appPush(action: String?, category: String?, reason: String?){
        SensorHit.hit(E.AppPush)
            .put(K.action,action)
            .put(K.category,category)
            .put(K.reason,reason)
            .send()
    }
}
