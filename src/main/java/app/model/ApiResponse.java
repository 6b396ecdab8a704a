package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * Entidade utilizada para respostas de controllers em que é necessária uma mensagem no retorno
 * **/
@SuppressWarnings("unused")
public class ApiResponse<T> {

    @SerializedName("message")
    private String message;

    @SerializedName("resultCode")
    private int resultCode;

    @SerializedName("data")
    private T data;

    /**
     * resultCode stays 0 and message stays null unless Gson fills them.
     */
    public ApiResponse(T data) {
        this.data = data;
    }

    public ApiResponse(int resultCode, T data) {
        this(data);
        this.resultCode = resultCode;
    }

    public final String getMessage() {
        return message;
    }

    public final T getData() {
        return data;
    }
}
