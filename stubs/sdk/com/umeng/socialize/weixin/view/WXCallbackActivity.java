// Stand-in for Umeng share's WeChat callback screen: a plain activity, as no WeChat app calls back here.
package com.umeng.socialize.weixin.view;

import android.app.Activity;

public class WXCallbackActivity extends Activity {
}
