/*
 * Lists the user's orders: a presenter request fires on creation, the success callback installs a
 * plain text adapter showing each order's toString, and tapping a row opens its detail screen.
 */
package com.velmeren.weien.baselibrary.ui.activities;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.velmeren.weien.baselibrary.R;
import com.velmeren.weien.baselibrary.entity.OrderEntinty;
import com.velmeren.weien.baselibrary.presenters.MyOrderPresenter;
import com.velmeren.weien.baselibrary.utils.PublicPracticalMethodFromJAVA;
import com.velmeren.weien.baselibrary.views.MyOrderView;

import java.util.List;

public class MyOrderActivity extends ListActivity implements MyOrderView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new MyOrderPresenter(this, this).getMyOrderList();
    }

    @Override
    public void orderListCallback(boolean isSuccess, Object object) {
        // On failure no adapter is set, so the list stays empty.
        if (isSuccess) {
            setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, (List<OrderEntinty>) object));
        }
    }

    @Override
    public void leftClassNum(boolean isSuccess, Object object) {
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        Bundle bundle = new Bundle();
        // The row's item is the OrderEntinty itself, passed whole as the Serializable order_info
        // extra.
        bundle.putSerializable("order_info", (OrderEntinty) l.getItemAtPosition(position));
        // requestCode -1 means a plain start, and false keeps this list open behind the detail
        // screen.
        PublicPracticalMethodFromJAVA.getInstance().intentToJump(this, OrderDetailActivity.class, -1, bundle, false, R.anim.activity_right_in, R.anim.activity_xhold);
    }
}
