// Stand-in for Fresco's ImagePipelineConfig: Fresco's pipeline needs Android native libraries
// that do not load on the JVM host, so this keeps only the HTTP client the app configures.
package com.facebook.imagepipeline.core;

import com.squareup.okhttp.OkHttpClient;

public class ImagePipelineConfig {
    private final OkHttpClient client;

    ImagePipelineConfig(OkHttpClient client) {
        this.client = client;
    }

    public OkHttpClient getClient() {
        return client;
    }

    public static class Builder {
        private final OkHttpClient client;

        public Builder(OkHttpClient client) {
            this.client = client;
        }

        public ImagePipelineConfig build() {
            return new ImagePipelineConfig(client);
        }
    }
}
