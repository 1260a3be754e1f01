package api;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * JSON bodies of the SDK's resolution calls.
 */
public class ResolutionRequest {

    /**
     * {userPhoneId, resolution: "FULL"/"FIXED", density: "WxH"}
     */
    public static RequestBody phoneSetResolution(long userPhoneId, String resolution, String density) {
        // A HashMap gives no fixed key order in the JSON, so the server must match the keys by
        // name.
        Map<String, Object> params = new HashMap<>();
        params.put("userPhoneId", userPhoneId);
        params.put("resolution", resolution);
        params.put("density", density);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
    }
}
