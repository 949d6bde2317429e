package net.belterio.jy.jyjy.api;

/**
 * The server's reply envelope, {"code", "msg", "data"}, for a {@code LiveData<ApiResponse>} call.
 * Unlike the typed replies, such a call never delivers null: a failed call delivers an
 * ApiResponse with code FAILURE and the error as msg.
 */
public class ApiResponse {
    private String code;
    private String msg;
    private Object data;

    public ApiResponse() {
    }

    public static ApiResponse failure(String msg) {
        ApiResponse response = new ApiResponse();
        response.code = "FAILURE";
        response.msg = msg;
        return response;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Object getData() {
        return data;
    }
}
