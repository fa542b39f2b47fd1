/*
 * Posts form parameters through HttpClient, turns the JSON reply into objects with a shared Gson,
 * stores them in the caller's event with setData and publishes it on the LsfbEvent bus. The four
 * getData overloads differ only in whether Gson targets a Type or a Class and whether it parses
 * the whole body or the array under listname. Network failures are only logged, unsuccessful
 * status codes publish nothing, and parse errors publish a DefEvent with code 12288 instead of the
 * caller's event. loadBitmap fetches an image with a plain GET and hands the view update to a
 * main-thread Handler.
 */
package com.zendatra.lsfbbasetemplate.internet;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zendatra.lsfbbasetemplate.Event.DefEvent;
import com.zendatra.lsfbbasetemplate.Event.IEvent;
import com.zendatra.lsfbbasetemplate.Event.LsfbEvent;
import com.zendatra.lsfbbasetemplate.net.HttpClient;
import com.zendatra.lsfbbasetemplate.utils.LsfbLog;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseInternet {

    /**
     * Bound to the main looper in the constructor; only loadBitmap uses it, to move view updates
     * off the OkHttp callback thread.
     */
    private Handler mDelivery;
    /**
     * One Gson instance is shared by all requests; Gson is thread-safe, so callbacks running on
     * different threads can use it together.
     */
    private static Gson gson = new Gson();

    public BaseInternet() {
        mDelivery = new Handler(Looper.getMainLooper());
    }

    /**
     * listname names an array field inside the top-level object, and only that array goes to Gson
     * with typeofi, e.g. a body {"rows":[...]} with listname "rows". The event is posted from
     * OkHttp's callback thread, not the main thread.
     */
    public <T extends IEvent> void getData(String URL, HashMap<String, String> param,
                                           final Type typeofi, final T t, boolean haveUserId, final String listname) {
        HttpClient httpClient = new HttpClient();
        httpClient.post(URL, param,haveUserId, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                LsfbLog.e("访问失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only 2xx responses are handled; any other status ends here, so neither the
                // caller's event nor the 12288 event is posted.
                if (response.isSuccessful()) {
                    String jsonString = response.body().string();
                    LsfbLog.e(jsonString);
                    try {
                        // Building a JSONObject first rejects bodies that are not a JSON object,
                        // such as a bare array, with a JSONException that leads to the 12288
                        // event.
                        JSONObject jsonObject = new JSONObject(jsonString);
                        List s = gson.fromJson(jsonObject.getJSONArray(listname).toString()
                                , typeofi);
                        t.setData(s);
                        LsfbEvent.getInstantiation().post(t);

                    } catch (JSONException | JsonSyntaxException e) {
                        LsfbLog.e("json 解析错误");
                        e.printStackTrace();
                        LsfbEvent.getInstantiation().post(new DefEvent(12288));
                    }
                }
            }
        });
    }

    /**
     * Parses the entire body with typeofi and treats the result as a List before setData.
     */
    public <T extends IEvent> void getData(String URL, HashMap<String, String> param,
                                           final Type typeofi, final T t, boolean haveUserId) {
        HttpClient httpClient = new HttpClient();
        httpClient.post(URL, param,haveUserId, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                LsfbLog.e("访问失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String jsonString = response.body().string();
                    LsfbLog.e(jsonString);
                    try {
                        JSONObject jsonObject = new JSONObject(jsonString);
                        List s = gson.fromJson(jsonObject.toString()
                                , typeofi);
                        t.setData(s);
                        LsfbEvent.getInstantiation().post(t);

                    } catch (JSONException | JsonSyntaxException e) {
                        LsfbLog.e("json 解析错误");
                        e.printStackTrace();
                        LsfbEvent.getInstantiation().post(new DefEvent(12288));
                    }
                }
            }
        });
    }

    /**
     * Gson maps the whole body to one instance of clazz, which setData receives as is.
     */
    public <T extends IEvent> void getData(String URL, HashMap<String, String> param,
                                           final Class clazz, final T t, boolean haveUserId) {
        HttpClient httpClient = new HttpClient();
        httpClient.post(URL, param,haveUserId, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                LsfbLog.e("访问失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String jsonString = response.body().string();
                    LsfbLog.e(jsonString);
                    try {
                        JSONObject jsonObject = new JSONObject(jsonString);
                        t.setData(gson.fromJson(jsonObject.toString()
                                , clazz));
                        LsfbEvent.getInstantiation().post(t);

                    } catch (JSONException | JsonSyntaxException e) {
                        LsfbLog.e("json 解析错误");
                        e.printStackTrace();
                        LsfbEvent.getInstantiation().post(new DefEvent(12288));
                    }
                }
            }
        });
    }

    /**
     * Like the Type variant with listname, but Gson reads the array under listname into clazz, so
     * clazz has to be a type Gson can build from a JSON array, such as an array class.
     */
    public <T extends IEvent> void getData(String URL, HashMap<String, String> param,
                                           final Class clazz, final T t, boolean haveUserId,final String listname) {
        HttpClient httpClient = new HttpClient();
        httpClient.post(URL, param,haveUserId, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                LsfbLog.e("访问失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String jsonString = response.body().string();
                    LsfbLog.e(jsonString);
                    try {
                        JSONObject jsonObject = new JSONObject(jsonString);
                        t.setData(gson.fromJson(jsonObject.getJSONArray(listname).toString()
                                , clazz));
                        LsfbEvent.getInstantiation().post(t);

                    } catch (JSONException | JsonSyntaxException e) {
                        LsfbLog.e("json 解析错误");
                        e.printStackTrace();
                        LsfbEvent.getInstantiation().post(new DefEvent(12288));
                    }
                }
            }
        });
    }

    /**
     * res is the drawable shown when the body cannot be decoded; on a network failure the view is
     * left unchanged.
     */
    public void loadBitmap(final ImageView imageView, String url, final int res) {
        LsfbLog.e(url);
        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();
        Call call = HttpClient.client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // Decoding runs on the OkHttp thread and yields null for data that is not an
                // image, which selects the fallback resource below; the response is closed once
                // decoding finishes.
                final Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                response.close();
                try {
                    // Views may only be touched on the main thread
                    mDelivery.post(new Runnable() {
                        @Override
                        public void run() {
                            if (bitmap == null) {
                                LsfbLog.e("图片异常");
                                imageView.setImageResource(res);
                            }
                            else {
                                imageView.setImageBitmap(bitmap);
                            }
                        }
                    });
                } catch (Exception e) {
                    LsfbLog.e("图片异常");
                    imageView.setImageResource(res);
                }

            }
        });
    }
}
