/*
 * Sends form POST requests asynchronously through one shared OkHttpClient. post appends a token
 * string from Token to the URL before taking the same path as noTokenPost. That path builds a form
 * body from the map and enqueues the call. A failure first posts DefEvent 12288 on LsfbEvent and
 * then reaches the caller's callback; a response is passed on and then closed.
 */
package com.zendatra.lsfbbasetemplate.net;

import com.zendatra.lsfbbasetemplate.Event.DefEvent;
import com.zendatra.lsfbbasetemplate.Event.LsfbEvent;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Form POSTs to the backend; the token of Token goes on the URL unless noTokenPost is used.
 */
public class HttpClient {
    public static OkHttpClient client = new OkHttpClient();

    public void post(String url, Map<String, String> params, boolean haveUserId, Callback callback) {
        noTokenPost(url + (haveUserId ? Token.getTokenHaveId(url) : Token.getToken(url)), params, callback);
    }

    public void noTokenPost(String url, Map<String, String> params, final Callback callback) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            // Entries with a null value are left out of the form rather than sent empty; a null
            // map throws.
            if (param.getValue() != null) {
                body.add(param.getKey(), param.getValue());
            }
        }
        Request request = new Request.Builder().url(url).post(body.build()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LsfbEvent.getInstantiation().post(new DefEvent(12288));
                callback.onFailure(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Closed after the callback, whatever the status, so no connection stays taken.
                try {
                    // The caller must read the body inside onResponse; it is closed as soon as
                    // that returns.
                    callback.onResponse(call, response);
                } finally {
                    response.close();
                }
            }
        });
    }
}
