// Stand-in for the WeChat open SDK's request.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
}
