// Stand-in for Umeng share's ShareAction: a share service can't be had here, so open() only
// keeps what would be shared (LAST), for a look by whoever needs it.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareAction {
    public static ShareAction LAST;

    public SHARE_MEDIA[] displayList;
    public String text;
    public String title;
    public String targetUrl;

    public ShareAction(Activity activity) {
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareAction withTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        return this;
    }

    public void open() {
        LAST = this;
    }
}
