// Stand-in for Fresco's OkHttpImagePipelineConfigFactory: builds the stand-in pipeline
// configuration around the given OkHttp 2 client.
package com.facebook.imagepipeline.backends.okhttp;

import android.content.Context;

import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.squareup.okhttp.OkHttpClient;

public class OkHttpImagePipelineConfigFactory {
    public static ImagePipelineConfig.Builder newBuilder(Context context, OkHttpClient client) {
        return new ImagePipelineConfig.Builder(client);
    }
}
