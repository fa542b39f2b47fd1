/*
 * Abstract callback type whose single method takes a result string on success.
 */
package com.zendatra.lsfbbasetemplate.net;

public abstract class HttpCallBack {
    public abstract void onSuccess(String result);
}
