/*
 * Backs the personal center screen: it fills the name, remaining-class count and avatar from
 * MySPUtilsUser, shows a badge with the number of unpaid orders, and routes each row tap to its
 * activity. MyOrderPresenter answers requests through orderListCallback and leftClassNum, which
 * update the badge and the class count. The fragment is subscribed to EventBus from onCreateView
 * until onDestroy. A user-info event reloads the profile, a refresh event re-requests orders, and
 * a payment-success event stores the paid order number so a later order list opens that order's
 * detail page. Showing the fragment again after it was hidden re-requests both the class count and
 * the orders.
 */
package com.velmeren.weien.baselibrary.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.velmeren.weien.baselibrary.R;
import com.velmeren.weien.baselibrary.common.VariableConfig;
import com.velmeren.weien.baselibrary.entity.MessageEvent;
import com.velmeren.weien.baselibrary.entity.MyCourseInfoEntity;
import com.velmeren.weien.baselibrary.entity.OrderEntinty;
import com.velmeren.weien.baselibrary.help.MySPUtilsUser;
import com.velmeren.weien.baselibrary.presenters.MyOrderPresenter;
import com.velmeren.weien.baselibrary.ui.activities.AlreadyCourseActivity;
import com.velmeren.weien.baselibrary.ui.activities.BrowserActivity;
import com.velmeren.weien.baselibrary.ui.activities.EditUserInfoActivity;
import com.velmeren.weien.baselibrary.ui.activities.MyClassActivity;
import com.velmeren.weien.baselibrary.ui.activities.MyOrderActivity;
import com.velmeren.weien.baselibrary.ui.activities.OrderDetailActivity;
import com.velmeren.weien.baselibrary.ui.activities.PersonalSettingsActivity;
import com.velmeren.weien.baselibrary.utils.PublicPracticalMethodFromJAVA;
import com.velmeren.weien.baselibrary.views.MyOrderView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description 功能描述：个人中心对应的Fragment
 */
public class MyFragment extends Fragment implements View.OnClickListener, MyOrderView {

    /**
     * The rows and the edit label all route to onClick, which tells them apart by view id.
     */
    private RelativeLayout inclass_rl, myclass_rl, myorder_rl, question_rl, setting_rl;
    private TextView nameCn, nameEn, remainCourse, edit;
    private MyOrderPresenter presenter;
    private ImageView mHeadImgIv;
    /**
     * Badge holding the unpaid-order count; hidden when that count is zero.
     */
    private TextView order_num;//订单数字展示界面
    /**
     * Order number carried by the payment-success event, compared against each order's number in
     * orderListCallback.
     */
    private String orderNum;//订单的乐号
    /**
     * Set by a payment-success event and cleared only once the matching order is found and its
     * detail page opened, so a list that does not yet contain the order leaves the jump pending
     * for the next response.
     */
    private boolean isSkipSuccess = false;//标志支付是否成功

    public static MyFragment newInstance() {
        return new MyFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        if (getActivity() != null) {
            view = LayoutInflater.from(getActivity()).inflate(R.layout.my_fragment, container, false);
        }
        // 注册EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            // The isRegistered check matters because onCreateView can run again on the same
            // instance when its view is recreated, and EventBus throws when a subscriber registers
            // twice.
            EventBus.getDefault().register(this);
        }
        inclass_rl = view.findViewById(R.id.inclass_rl);
        myclass_rl = view.findViewById(R.id.myclass_rl);
        myorder_rl = view.findViewById(R.id.myorder_rl);
        question_rl = view.findViewById(R.id.question_rl);
        setting_rl = view.findViewById(R.id.setting_rl);
        nameCn = view.findViewById(R.id.chinese_name);
        nameEn = view.findViewById(R.id.english_name);
        remainCourse = view.findViewById(R.id.remain_time);
        mHeadImgIv = view.findViewById(R.id.mHeadImgIv);
        order_num = view.findViewById(R.id.order_num);
        edit = view.findViewById(R.id.edit);

        inclass_rl.setOnClickListener(this);
        myclass_rl.setOnClickListener(this);
        myorder_rl.setOnClickListener(this);
        question_rl.setOnClickListener(this);
        setting_rl.setOnClickListener(this);
        edit.setOnClickListener(this);
        // Values come from MySPUtilsUser as stored on the device; RefreshData repeats these same
        // steps when the profile changes.
        remainCourse.setText("" + MySPUtilsUser.getInstance().getUserLeftCLass());
        nameEn.setText("" + MySPUtilsUser.getInstance().getUserEnName());
        nameCn.setText("中文名：" + MySPUtilsUser.getInstance().getUserLocaleName());
        // Glide falls back to the default head icon when the stored image cannot be loaded.
        Glide.with(this).load(MySPUtilsUser.getInstance().getUserImg()).error( R.drawable.icon_default_head_img).into(mHeadImgIv);

        // Created after all views are bound, because orderListCallback writes to the order badge.
        presenter = new MyOrderPresenter(this, getActivity());
        presenter.getMyOrderList();
        return view;
    }

    /**
     * Five targets open through intentToJump with the same right-in animation; the question row
     * instead builds a BrowserActivity intent on the common-questions page under base_url_user.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.inclass_rl) {
            PublicPracticalMethodFromJAVA.getInstance().intentToJump(getActivity(), AlreadyCourseActivity.class, -1, null, false, R.anim.activity_right_in, R.anim.activity_xhold);
        } else if (v.getId() == R.id.myclass_rl) {
            PublicPracticalMethodFromJAVA.getInstance().intentToJump(getActivity(), MyClassActivity.class, -1, null, false, R.anim.activity_right_in, R.anim.activity_xhold);
        } else if (v.getId() == R.id.myorder_rl) {
            PublicPracticalMethodFromJAVA.getInstance().intentToJump(getActivity(), MyOrderActivity.class, -1, null, false, R.anim.activity_right_in, R.anim.activity_xhold);
        } else if (v.getId() == R.id.question_rl) {
            Intent intent = new Intent(getActivity(), BrowserActivity.class);
            intent.putExtra("url", VariableConfig.base_url_user + "index/common/index.html");
            intent.putExtra("title", "常见问题");
            startActivity(intent);
        } else if (v.getId() == R.id.setting_rl) {
            PublicPracticalMethodFromJAVA.getInstance().intentToJump(getActivity(), PersonalSettingsActivity.class, -1, null, false, R.anim.activity_right_in, R.anim.activity_xhold);
        } else if (v.getId() == R.id.edit) {
            PublicPracticalMethodFromJAVA.getInstance().intentToJump(getActivity(), EditUserInfoActivity.class, -1, null, false, R.anim.activity_right_in, R.anim.activity_xhold);
        }
    }

    @Override
    public void onDestroy() {
        // 反注册EventBus
        if (EventBus.getDefault().isRegistered(this)) {
            // Pairs with the registration in onCreateView so the event bus drops its reference to
            // this fragment.
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Runs on the posting thread and, with priority 100, is called before lower-priority
     * subscribers of the same thread mode; EventBusMessage also receives every MessageEvent, each
     * method filtering by message type.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.POSTING)
    public void RefreshData(MessageEvent messageEvent) {
        if (messageEvent.getMessage_type().equals("event_edit_user_info")) {
            remainCourse.setText("" + MySPUtilsUser.getInstance().getUserLeftCLass());
            nameEn.setText("" + MySPUtilsUser.getInstance().getUserEnName());
            nameCn.setText("中文名：" + MySPUtilsUser.getInstance().getUserLocaleName());
            if (mHeadImgIv != null) {
                Glide.with(this).load(MySPUtilsUser.getInstance().getUserImg()).error( R.drawable.icon_default_head_img).into(mHeadImgIv);
            }
        } else if (messageEvent.getMessage_type().equals("event_paysuccess")) {
            // A payment success re-requests the orders and arms the jump to the detail page of the
            // order whose number equals the message.
            presenter.getMyOrderList();//再次请求订单的状态
            orderNum = (String) messageEvent.getMessage();
            isSkipSuccess = true;
        }
    }

    @Override
    public void orderListCallback(boolean isSuccess, Object object) {

        // A failed request or a null result leaves the badge as it was.
        if (isSuccess) {
            int unPay = 0;
            OrderEntinty currentSkipOrder = null;//标志当前支付成功即要人跳转到订单详情的对象
            if (object != null) {
                List<OrderEntinty> list = (List<OrderEntinty>) object;
                if (list != null && list.size() > 0) {
                    // Counts orders with status 1 as unpaid and remembers the order matching
                    // orderNum; if several match, the last one wins. For statuses 1, 3, 1 the
                    // badge reads 2.
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getOrder_status() == 1) {
                            unPay++;//获取未支付的订单的数量
                        }
                        if (orderNum != null && orderNum.equals(list.get(i).getOrder_number())) {
                            currentSkipOrder = list.get(i);
                        }
                    }
                }
                if (unPay > 0) {
                    order_num.setText(unPay + "");
                    order_num.setVisibility(View.VISIBLE);//显示角标
                } else {
                    order_num.setVisibility(View.GONE);//不现实角标
                }
                // Navigation needs both a pending payment jump and a found order; otherwise the
                // flag stays set for a later response.
                if (isSkipSuccess)
                {
                    if (currentSkipOrder != null) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("order_info", currentSkipOrder);
                        PublicPracticalMethodFromJAVA.getInstance().intentToJump(getActivity(), OrderDetailActivity.class, -1, bundle, false, R.anim.activity_right_in, R.anim.activity_xhold);
                        isSkipSuccess = false;
                    }
                }
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onHiddenChanged fires when a transaction shows or hides the fragment, not on first
        // creation; on showing, the class count and unpaid orders are requested again.
        if (hidden == false)//当本Fragment显示出来时
        {
            presenter.getLeftClass();

            presenter.getMyOrderList();//请求对应的订单数
        }
    }

    @Override
    public void leftClassNum(boolean isSuccess, Object object) {
        if (isSuccess) {
            MyCourseInfoEntity info = (MyCourseInfoEntity) object;
            // The count is saved back to MySPUtilsUser, so onCreateView and RefreshData later show
            // the same value.
            MySPUtilsUser.getInstance().saveUserLeftCLass("" + info.getLeftclass());
            remainCourse.setText("" + info.getLeftclass());
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void EventBusMessage(MessageEvent messageEvent) {
        // isAdded() limits the order refresh to a fragment attached to its activity.
        if (messageEvent.getMessage_type().equals("event_refresh_notify") && isAdded()) {
            if (presenter != null) {
                presenter.getMyOrderList();
            }
        }

    }
}
