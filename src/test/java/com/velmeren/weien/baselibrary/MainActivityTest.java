/*
 * Runs the app under Robolectric against a local HTTP server on port 8090. Each test opens
 * MainActivity, waits for the material list to load, then exercises one area: personal-centre
 * navigation and events, list paging and empty states, or opening the browser and downloading.
 * Retrofit calls run on real threads, while their callbacks are posted to Robolectric's paused
 * main looper, so waitFor alternates advancing the looper with short sleeps until a condition
 * holds. The shared fields hold the activity, the chosen fragment's view and the list under test.
 */
package com.velmeren.weien.baselibrary;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Intent;
import android.os.Looper;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.velmeren.weien.baselibrary.adapter.MaterialListAdapter;
import com.velmeren.weien.baselibrary.common.VariableConfig;
import com.velmeren.weien.baselibrary.entity.*;
import com.velmeren.weien.baselibrary.help.MySPUtilsUser;
import com.velmeren.weien.baselibrary.ui.activities.*;
import com.velmeren.weien.baselibrary.ui.fragment.MaterialListFragment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

// Needs the API server's stand-in, which .ci/run starts
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Set by start; showList replaces the list fields when a test swaps in another fragment.
     */
    MainActivity activity;
    View view;
    RecyclerView list;
    MaterialListAdapter adapter;

    void start(int index) throws Exception {
        // Set explicitly so each test starts against the port-8090 server, whatever value the
        // static field held before.
        VariableConfig.base_url_user = "http://127.0.0.1:8090/";
        // Saved before the activity starts so the personal page shows Tom as its English name.
        MySPUtilsUser.getInstance().saveUserEnName("Tom");
        activity = Robolectric.setupActivity(MainActivity.class);
        // Fragment 0 is the material list, so its first load is awaited even when the test targets
        // fragment 1.
        showList(activity.getSupportFragmentManager().getFragments().get(0).getView());
        view = activity.getSupportFragmentManager().getFragments().get(index).getView();
    }

    void showList(View fragmentView) throws Exception {
        list = fragmentView.findViewById(R.id.rv_course_list);
        adapter = (MaterialListAdapter) list.getAdapter();
        // Waits until the adapter holds the 10 rows expected for the first page, or has an empty
        // layout because the load came back empty or failed.
        waitFor(() -> adapter.getData().size() == 10 || adapter.getEmptyLayout() != null);
    }

    static void waitFor(BooleanSupplier condition) throws Exception {
        // At most 400 rounds of 500 ms of looper time plus 25 ms of real sleep, so about 10 s of
        // wall time before the final check fails.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            idle(500);
            Thread.sleep(25);
        }
        // Checked again so that a timeout fails the test.
        assertTrue(condition.getAsBoolean());
    }

    static void idle(long millis) {
        // Runs tasks posted to the main thread, including Retrofit callbacks, and moves the paused
        // clock forward by millis.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    String text(int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    <T extends Activity> T open(View clicked, Class<T> type) {
        clicked.performClick();
        // Robolectric records started intents instead of launching them, so the intent is checked
        // here and then built into a real activity by hand.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void personalCentreShowsUserBadgeLeftClassesRowsOrdersAndEvents() throws Exception {
        // Index 1 is the personal fragment.
        start(1);
        assertEquals("Tom", text(R.id.english_name));
        assertNotNull(((ImageView) view.findViewById(R.id.mHeadImgIv)).getDrawable());
        waitFor(() -> text(R.id.order_num).equals("2"));
        activity.findViewById(R.id.tab_my).performClick();
        // Preferences are checked as well, since the saved left-class count must match the
        // displayed one.
        waitFor(() -> text(R.id.remain_time).equals("12") && MySPUtilsUser.getInstance().getUserLeftCLass().equals("12"));
        open(view.findViewById(R.id.inclass_rl), AlreadyCourseActivity.class);
        // Confirms the enter animation of the last transition.
        assertEquals(R.anim.activity_right_in, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
        open(view.findViewById(R.id.myclass_rl), MyClassActivity.class);
        open(view.findViewById(R.id.setting_rl), PersonalSettingsActivity.class);
        assertEquals("常见问题", open(view.findViewById(R.id.question_rl), BrowserActivity.class).getTitle());

        // A pay-success event carrying an order number should make the page start the detail
        // screen for that order.
        EventBus.getDefault().post(new MessageEvent("event_paysuccess", "20260802003"));
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals("20260802003", ((OrderEntinty) detail.getSerializableExtra("order_info")).getOrder_number());
        ((TextView) view.findViewById(R.id.order_num)).setText("");
        EventBus.getDefault().post(new MessageEvent("event_refresh_notify", null));
        waitFor(() -> text(R.id.order_num).equals("2"));
        // The refresh event must not start any activity.
        assertNull(shadowOf(activity).getNextStartedActivity());

        Activity editor = open(view.findViewById(R.id.edit), EditUserInfoActivity.class);
        // The editor builds its views in code, so they are reached by position: 0 is the English
        // name and 2 is the save button.
        ViewGroup edit = (ViewGroup) ((ViewGroup) editor.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) edit.getChildAt(0)).setText("Jerry");
        edit.getChildAt(2).performClick();
        assertEquals("Jerry", text(R.id.english_name));

        ListView orders = open(view.findViewById(R.id.myorder_rl), MyOrderActivity.class).getListView();
        waitFor(() -> orders.getCount() == 4);
        // A null view is accepted because onListItemClick reads the row's item from the ListView.
        orders.performItemClick(null, 2, 2);
        Intent intent = shadowOf((Activity) orders.getContext()).getNextStartedActivity();
        ViewGroup shown = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get().findViewById(android.R.id.content);
        // Row 2 is the unpaid order, so the detail text shows the unpaid status.
        assertEquals("订单号：20260802003\n订单状态：未支付", ((TextView) shown.getChildAt(0)).getText());
    }

    @Test
    public void listPagesToTheEndRefreshesAndShowsNodataWhenEmptyOrFailed() throws Exception {
        start(0);
        RefreshLayout refreshLayout = view.findViewById(R.id.refreshLayout);
        // Changing the URL makes getService rebuild Retrofit; port 1 on localhost normally refuses
        // connections, so this load fails and the empty layout appears.
        VariableConfig.base_url_user = "http://127.0.0.1:1/";
        assertTrue(refreshLayout.autoLoadMore());
        waitFor(() -> adapter.getEmptyLayout() != null);
        // Advances the looper one second so the previous load settles before another is triggered.
        idle(1000);
        VariableConfig.base_url_user = "http://127.0.0.1:8090/";
        assertTrue(refreshLayout.autoLoadMore());
        // 11 is the 10 first-page rows plus the second page, and the single footer appears on
        // reaching the end.
        waitFor(() -> adapter.getData().size() == 11 && adapter.getFooterLayoutCount() == 1);
        idle(1000);
        // No further load-more is accepted once the end has been reached.
        assertFalse(refreshLayout.autoLoadMore());
        refreshLayout.autoRefresh();
        // Refresh reloads page 1, back to 10 rows, and drops the end footer.
        waitFor(() -> adapter.getData().size() == 10 && adapter.getFooterLayoutCount() == 0);
        // A list for type 3 is expected to come back empty and show the empty-view text.
        MaterialListFragment fragment = MaterialListFragment.newInstance("3");
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, fragment).commitNow();
        showList(fragment.getView());
        assertEquals("暂无数据", ((TextView) adapter.getEmptyLayout().findViewById(R.id.tv_empty_view_text)).getText());
    }

    @Test
    public void tapOpensBrowserOnceAndBrowserDownloads() throws Exception {
        start(0);
        // Row 4's material is refused with a toast instead of opening, so no activity starts.
        list.getChildAt(4).performClick();
        assertEquals("资料正在生成中，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Moves the clock past the one-second window in which a second tap counts as a double tap.
        idle(2000);
        BrowserActivity browser = open(list.getChildAt(0), BrowserActivity.class);
        // This tap falls within one second of the previous one, so it is ignored.
        list.getChildAt(1).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        String url = ((DownloadEntity) browser.getIntent().getSerializableExtra("KEY_PARAM1")).getUrl();
        assertEquals("http://127.0.0.1:8090/files/u1-words.pdf", url);
        // The browser page loads the same URL that the download uses.
        assertEquals(url, shadowOf((WebView) browser.findViewById(R.id.webview)).getLastLoadedUrl());
        browser.findViewById(R.id.btn_download).performClick();
        // Robolectric's DownloadManager shadow records enqueued requests, so the first one can be
        // read back.
        DownloadManager.Request request = shadowOf(browser.getSystemService(DownloadManager.class)).getRequest(0);
        assertEquals(url, shadowOf(request).getUri().toString());
    }
}
