/*
 * Builds the Retrofit service for the configured base URL and runs calls asynchronously, reducing
 * every outcome to a success flag plus the parsed envelope.
 */
package com.velmeren.weien.baselibrary.api;

import android.os.Handler;
import android.os.Looper;

import com.velmeren.weien.baselibrary.common.VariableConfig;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

// Calls back on the main thread, isSuccess false when the call fails or code is not 200
public class ApiClient {

    public interface ResultCallback<T> {
        void onResult(boolean isSuccess, ApiResponse<T> response);
    }

    /**
     * Cached between calls and rebuilt whenever VariableConfig.base_url_user differs from the URL
     * it was built with, so a server switch at runtime takes effect on the next getService.
     */
    private static Retrofit retrofit;

    public static ApiService getService() {
        if (retrofit == null || !retrofit.baseUrl().toString().equals(VariableConfig.base_url_user)) {
            retrofit = new Retrofit.Builder().baseUrl(VariableConfig.base_url_user)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post).build();
        }
        return retrofit.create(ApiService.class);
    }

    public static <T> void enqueue(Call<ApiResponse<T>> call, ResultCallback<T> callback) {
        call.enqueue(new Callback<ApiResponse<T>>() {
            @Override
            public void onResponse(Call<ApiResponse<T>> call, Response<ApiResponse<T>> response) {
                // Retrofit leaves body() null for HTTP errors, so those give false and null; a
                // parsed body whose code is not 200 is still handed over, alongside false.
                callback.onResult(response.body() != null && response.body().getCode() == 200, response.body());
            }

            @Override
            public void onFailure(Call<ApiResponse<T>> call, Throwable t) {
                // Network or parse failures produce no body, so callers must check isSuccess
                // before reading the response.
                callback.onResult(false, null);
            }
        });
    }
}
