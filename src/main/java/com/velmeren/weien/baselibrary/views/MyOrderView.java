/*
 * Order screen callbacks; MyOrderPresenter passes the unwrapped data, or null, as Object.
 */
package com.velmeren.weien.baselibrary.views;

public interface MyOrderView {

    void orderListCallback(boolean isSuccess, Object object);

    void leftClassNum(boolean isSuccess, Object object);
}
