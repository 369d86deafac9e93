// Stand-in for the WeChat open SDK's factory: sign-in is accepted at once, and the answer comes back through the app's wxapi.WXEntryActivity.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import java.util.UUID;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        Context app = context.getApplicationContext();
        return new IWXAPI() {
            public boolean registerApp(String id) {
                return true;
            }

            /** A sign-in request is answered as if the user accepted: a fresh auth code. */
            public boolean sendReq(BaseReq req) {
                if (!(req instanceof SendAuth.Req)) return false;
                app.startActivity(new Intent().setClassName(app, app.getPackageName() + ".wxapi.WXEntryActivity")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra("wx.code", UUID.randomUUID().toString().replace("-", ""))
                        .putExtra("wx.state", ((SendAuth.Req) req).state));
                return true;
            }

            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                String code = intent == null ? null : intent.getStringExtra("wx.code");
                if (code == null) return false;
                SendAuth.Resp resp = new SendAuth.Resp();
                resp.errCode = BaseResp.ErrCode.ERR_OK;
                resp.code = code;
                resp.state = intent.getStringExtra("wx.state");
                handler.onResp(resp);
                return true;
            }
        };
    }
}
