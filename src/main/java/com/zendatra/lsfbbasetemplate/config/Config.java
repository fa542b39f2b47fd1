/*
 * Static, process-wide settings: debug and image-loader flags, style values, token prefix and
 * suffix, and the current user id. Config(Context) fills the token parts from the application's
 * manifest meta-data and, when useFresco is set, starts Fresco over an OkHttp client, so that flag
 * must be changed before the call.
 */
package com.zendatra.lsfbbasetemplate.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.backends.okhttp.OkHttpImagePipelineConfigFactory;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.squareup.okhttp.OkHttpClient;
import com.zendatra.lsfbbasetemplate.utils.LsfbLog;

public class Config {
    /**
     * Read by Token.getTokenHaveId for both the hash and the userId parameter; stays null until
     * setUserId is called.
     */
    private static String userid;
    public static boolean isDebug=true;
    public static boolean useFresco = true;
    public static boolean Style_Immersion=true;
    public static int Style_AppColor=0xFFFF4081;
    public static String Net_Token_Prefix=null;
    public static String Net_Token_Suffix=null;

    public static void Config(Context context){
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no meta-data; the exception then lands
            // in the catch below, and Fresco is not initialized.
            Net_Token_Prefix=appInfo.metaData.getString("Net_Token_Prefix");
            Net_Token_Suffix=appInfo.metaData.getString("Net_Token_Suffix");
            if(useFresco){
                ImagePipelineConfig config = OkHttpImagePipelineConfigFactory
                        .newBuilder(context, new OkHttpClient()).build();
                Fresco.initialize(context, config);
            }
        }catch (Exception e){
            LsfbLog.e("参数配置有误"+ Log.getStackTraceString(e.fillInStackTrace()));
        }
    }

    public static String getUserId() {
        return userid;
    }

    public static void setUserId(String userid) {
        Config.userid = userid;
    }



}
