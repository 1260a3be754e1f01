/*
 * Wraps the response body of requests tagged with header type "downloadlistener" in a
 * ProgressResponseBody bound to the listener given at construction. Every other request is passed
 * through unchanged.
 */
package com.smart.oem.basemodule.net;

import android.util.Log;

import base.ProgressListener;
import base.ProgressResponseBody;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 描述：下载进度
 * 网络连接拦截
 */

public class ProgressInterceptor implements Interceptor {

    private ProgressListener downLoadListener;

    public ProgressInterceptor(ProgressListener downLoadListener) {
        this.downLoadListener = downLoadListener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String type = request.headers().get("type");
        Log.e("TAG", "ProgressInterceptor intercept: " + type);
        // Calling equals on the literal keeps a missing header (null) on the pass-through branch;
        // the match is case-sensitive.
        if ("downloadlistener".equals(type)) {
            Response proceed = chain.proceed(chain.request());
            // Only the body is replaced; status and headers of the network response are kept.
            return proceed.newBuilder()
                    .body(new ProgressResponseBody(proceed.body(), downLoadListener))
                    .build();
        } else {
            Response proceed = chain.proceed(request);
            return proceed;
        }

    }

}
