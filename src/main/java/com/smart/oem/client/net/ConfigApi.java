/*
 * Fetches configuration values from the server for a set of keys and hands the parsed lists to a
 * BaseCallback through the shared repository's rxSubscribe. getConfig posts the keys in a JSON
 * body built by RequestBodies.getJsonRequestBodyByMap. getServerConfig sends them as a query
 * parameter on a GET. ConfigService declares both endpoints for the repository's Retrofit service.
 */
package com.smart.oem.client.net;

import android.util.Log;

import com.smart.oem.basemodule.base.BaseResponse;
import com.smart.oem.client.bean.ConfigBean;
import com.smart.oem.client.bean.ServerConfigBean;

import java.util.HashMap;
import java.util.List;

import app.data.RepositoryProvider;
import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public class ConfigApi {

    public void getConfig(String[] key,BaseCallback<List<ConfigBean>> baseCallback){

        // A missing callback stops the call before any request is built, so nothing is sent.
        if (baseCallback==null){
            Log.e("CommonApi", "callback is null");
            return;
        }
        HashMap<String,Object>map =new HashMap<>(1);
        // Gson writes the key array as a JSON array, giving a body such as {"keys":["a","b"]}.
        map.put("keys",key);

        RequestBody body= RequestBodies.getJsonRequestBodyByMap(map);

        Observable apiCall = RepositoryProvider.getRepository().getService(ConfigService.class).getConfig(body);
        RepositoryProvider.getRepository().rxSubscribe(apiCall,baseCallback);

    }

    public void getServerConfig(String[] keys,BaseCallback<List<ServerConfigBean>> callback){

        Observable apiCall = RepositoryProvider.getRepository().getService(ConfigService.class).getServerConfig(keys);
        RepositoryProvider.getRepository().rxSubscribe(apiCall,callback);
    }

    public interface ConfigService{

        @Headers({"Content-Type:application/json",})
        @HTTP(method = "POST", path = "/app-api/infra/config/get-config",hasBody = true)
        Observable<BaseResponse<List<ConfigBean>>> getConfig(@Body RequestBody body);

        @Headers({"Content-Type:application/x-www-form-urlencoded",})
        @HTTP(method = "GET", path = "/app-api/merchant/config/getKeys")
        Observable<BaseResponse<List<ServerConfigBean>>> getServerConfig(@Query("keys") String[]keys);
    }
}
