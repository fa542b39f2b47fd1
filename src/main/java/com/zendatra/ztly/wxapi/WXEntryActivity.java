/*
 * Inherits all behaviour from WXCallbackActivity unchanged and adds no members.
 */
package com.zendatra.ztly.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
	 
}
