/*
 * Generic envelope that Gson fills from each reply: a status code and typed data.
 */
package com.velmeren.weien.baselibrary.api;

public class ApiResponse<T> {
    private int code;
    private T data;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
