/*
 * Builds the query string for a request URL: an MD5-based token, an hour-minute stamp and
 * optionally the user id.
 */
package com.zendatra.lsfbbasetemplate.net;

import com.zendatra.lsfbbasetemplate.config.Config;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Token {

    // Token is a double MD5 of prefix, current minute, suffix and the last path segment of the URL
    public static String getToken(String url){
        // One timestamp feeds both formats, so the hashed minute and the times parameter cannot
        // fall into different minutes.
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm");
        SimpleDateFormat dateformats = new SimpleDateFormat("HH-mm");
        String temp1 = Config.Net_Token_Prefix;
        temp1 += dateFormat.format(date);
        temp1 += Config.Net_Token_Suffix+url.substring(url.lastIndexOf("/")+1);
        return "?token="+MD5.GetMD5Code(MD5.GetMD5Code(temp1))+"&times="+dateformats.format(date);
    }

    public static String getTokenHaveId(String url){
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm");
        SimpleDateFormat dateformats = new SimpleDateFormat("HH-mm");
        String temp1 = Config.Net_Token_Prefix;
        temp1 += dateFormat.format(date);
        temp1 += Config.Net_Token_Suffix+url.substring(url.lastIndexOf("/")+1)+"-"+ Config.getUserId();
        return "?token="+MD5.GetMD5Code(MD5.GetMD5Code(temp1))+"&times="+dateformats.format(date)+"&userId="+ Config.getUserId();
    }

}
