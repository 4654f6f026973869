/*
 * Fetches the order list and the left-class count, and passes each to the matching view method,
 * unwrapping the envelope to its data only on success.
 */
package com.velmeren.weien.baselibrary.presenters;

import android.content.Context;

import com.velmeren.weien.baselibrary.api.ApiClient;
import com.velmeren.weien.baselibrary.views.MyOrderView;

public class MyOrderPresenter {
    private MyOrderView view;

    public MyOrderPresenter(MyOrderView view, Context context) {
        this.view = view;
    }

    public void getMyOrderList() {
        ApiClient.enqueue(ApiClient.getService().getOrderList(),
                (isSuccess, response) -> view.orderListCallback(isSuccess, isSuccess ? response.getData() : null));
    }

    public void getLeftClass() {
        ApiClient.enqueue(ApiClient.getService().getLeftClass(),
                (isSuccess, response) -> view.leftClassNum(isSuccess, isSuccess ? response.getData() : null));
    }
}
