// Stand-in for Fresco's entry point: remembers the pipeline configuration that
// SimpleDraweeView loads its images with.
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

import com.facebook.imagepipeline.core.ImagePipelineConfig;

public class Fresco {
    private static ImagePipelineConfig config;

    public static void initialize(Context context, ImagePipelineConfig imagePipelineConfig) {
        config = imagePipelineConfig;
    }

    public static ImagePipelineConfig getConfig() {
        return config;
    }
}
