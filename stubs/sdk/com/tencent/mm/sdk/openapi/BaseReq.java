// Stand-in for the WeChat SDK's base request.
package com.tencent.mm.sdk.openapi;

public abstract class BaseReq {
}
