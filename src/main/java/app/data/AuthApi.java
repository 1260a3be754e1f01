package app.data;

import com.smart.oem.basemodule.base.BaseResponse;
import com.smart.oem.basemodule.bean.TokenRes;

import base.ApiService;

import io.reactivex.Observable;

import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

/**
 * 鉴权API接口
 */
public interface AuthApi extends ApiService {

    /**
     * 刷新token
     *
     * @return 返回Token数据
     */

    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    @HTTP(method = "POST", path = "/app-api/merchant/auth/refresh-token",hasBody = true)
    @Streaming
    Observable<BaseResponse<TokenRes>> refreshToken(@Query("refreshToken") String refreshToken);
}
