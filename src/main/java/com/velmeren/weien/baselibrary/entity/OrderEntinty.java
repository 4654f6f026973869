/*
 * One order from the list reply, Serializable so it can travel in an intent; OrderDetailActivity
 * displays its toString.
 */
package com.velmeren.weien.baselibrary.entity;

import java.io.Serializable;

public class OrderEntinty implements Serializable {
    private String order_number;
    private int order_status;//1 未支付

    public String getOrder_number() {
        return order_number;
    }

    public int getOrder_status() {
        return order_status;
    }

    @Override
    public String toString() {
        // Any status other than 1, unknown values included, prints as paid.
        return "订单号：" + order_number + "\n订单状态：" + (order_status == 1 ? "未支付" : "已支付");
    }
}
