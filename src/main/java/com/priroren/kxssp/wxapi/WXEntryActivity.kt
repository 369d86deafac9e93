/*
 * Receives WeChat SDK callbacks: onCreate and onNewIntent pass the intent to the shared IWXAPI,
 * which calls onReq or onResp here. Each request or response goes to every handler in a static
 * set, in insertion order, and the activity then finishes.
 */
package com.priroren.kxssp.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import wechat.WechatHelper

/**
 * Where WeChat answers: each answer goes to the screens registered with addHandler, then this closes.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WechatHelper.getInstance().api.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so getIntent matches this callback.
        setIntent(intent)
        WechatHelper.getInstance().api.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {
        // Iterates a copy so a handler can remove itself during the call.
        handlers.toList().forEach { it.onReq(req) }
        finish()
    }

    override fun onResp(resp: BaseResp) {
        handlers.toList().forEach { it.onResp(resp) }
        finish()
    }

    companion object {
        private val handlers = LinkedHashSet<IWXAPIEventHandler>()

        fun addHandler(handler: IWXAPIEventHandler) = handlers.add(handler)

        fun removeHandler(handler: IWXAPIEventHandler) = handlers.remove(handler)
    }
}
