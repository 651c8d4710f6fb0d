package api;

import com.google.gson.annotations.SerializedName;

/**
 * The server's answer to an identify request: the request id and the result (a JSON text).
 */
public class IdentifyResponse {

    @SerializedName("request_id")
    private String requestId;

    @SerializedName("result")
    private String result;

    public String getRequestId() {
        return requestId;
    }

    public String getResult() {
        return result;
    }
}
