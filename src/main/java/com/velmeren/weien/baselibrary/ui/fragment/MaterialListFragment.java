/*
 * Shows a paged list of material entries for the type and optional course given in its arguments.
 * It loads them through MaterialPresenter and renders them with MaterialListAdapter.
 * Pull-to-refresh resets to page 1 and load-more advances one page; both ask the presenter, which
 * answers through materialListCallback. That callback shares currentPage with refresh and
 * loadMore: it finishes both animations, replaces or appends rows, toggles load-more and the end
 * footer, and steps the page back on failure. Tapping a row opens BrowserActivity on the entry's
 * preview URL together with its download details.
 */
package com.velmeren.weien.baselibrary.ui.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.velmeren.weien.baselibrary.R;
import com.velmeren.weien.baselibrary.adapter.MaterialListAdapter;
import com.velmeren.weien.baselibrary.api.ApiResponse;
import com.velmeren.weien.baselibrary.entity.DownloadEntity;
import com.velmeren.weien.baselibrary.entity.MaterialListEntity;
import com.velmeren.weien.baselibrary.entity.MaterialListInfoEntity;
import com.velmeren.weien.baselibrary.presenters.MaterialPresenter;
import com.velmeren.weien.baselibrary.ui.activities.BrowserActivity;
import com.velmeren.weien.baselibrary.utils.AppPrefsUtil;
import com.velmeren.weien.baselibrary.utils.NSLog;
import com.velmeren.weien.baselibrary.utils.TKDoubleTapHelper;
import com.velmeren.weien.baselibrary.utils.ToastUtils;
import com.velmeren.weien.baselibrary.views.MaterialView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 功能描述：资料展示界面的fragment
 */
public class MaterialListFragment extends Fragment implements MaterialView {

    private MaterialListAdapter materialListAdapter;
    /**
     * Backing list handed to the adapter at creation; materialListCallback later points this field
     * at each received page, so the adapter only learns of new rows through setNewData or addData.
     */
    private List<MaterialListEntity> list = new ArrayList<>();
    private int pageSize = 10;
    /**
     * 1-based page of the latest request: loadMore raises it before asking, refresh resets it to
     * 1, and a failed response lowers it again when it is above 1.
     */
    private int currentPage = 1;
    private MaterialPresenter presenter;
    private RecyclerView recyclerview;
    private RefreshLayout refreshLayout;
    /**
     * Read from the arguments in onCreateView and sent with every request; courseId stays null
     * when the one-argument factory was used, since Bundle.getString returns null for a missing
     * key.
     */
    private String typeId, courseId;

    /**
     * Stores only the type id, so requests go out without a course id.
     */
    public static MaterialListFragment newInstance(String typeId) {
        MaterialListFragment fragment = new MaterialListFragment();
        Bundle args = new Bundle();
        args.putString("typeId", typeId);
        fragment.setArguments(args);
        return fragment;
    }

    public static MaterialListFragment newInstance(String typeId, String courseId) {
        MaterialListFragment fragment = new MaterialListFragment();
        Bundle args = new Bundle();
        args.putString("typeId", typeId);
        args.putString("courseId", courseId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        // Without an attached activity nothing is inflated or requested, and a null view is
        // returned.
        if (getActivity() != null) {
            view = LayoutInflater.from(getActivity()).inflate(R.layout.course_list_fragment, container, false);
            if (getArguments() != null) {
                typeId = getArguments().getString("typeId");
                courseId = getArguments().getString("courseId");
            }
            refreshLayout = view.findViewById(R.id.refreshLayout);
            recyclerview = view.findViewById(R.id.rv_course_list);
            ClassicsHeader classicsHeader = (ClassicsHeader) refreshLayout.getRefreshHeader();
            ImageView imageView = classicsHeader.findViewById(ClassicsHeader.ID_IMAGE_PROGRESS);
            Drawable drawable = imageView.getDrawable();
            if (drawable instanceof LayerDrawable) {
                drawable = ((LayerDrawable) drawable).getDrawable(0);
            }
            refreshLayout.setEnableLoadMore(true);
            // One listener serves both gestures, and each of them ends in a presenter request
            // answered by materialListCallback.
            refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    loadMore();
                }

                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    refresh();
                }
            });

            recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
            materialListAdapter = new MaterialListAdapter(R.layout.item_material, list);
            recyclerview.setAdapter(materialListAdapter);
            // Row taps resolve the entry by adapter position and open the browser with its preview
            // URL and download data.
            materialListAdapter.setOnItemClickListener((baseQuickAdapter, view1, i) -> {
                NSLog.d("AppPrefsUtil.getUserIdentity() :" + AppPrefsUtil.getUserIdentity());
                // A true result from TKDoubleTapHelper.doubleClick() drops this tap before
                // anything is opened.
                if (TKDoubleTapHelper.doubleClick()) return;
                MaterialListEntity materialListEntity = materialListAdapter.getItem(i);
                Intent intent = new Intent(getActivity(), BrowserActivity.class);
                String url = materialListEntity.getPreview_url();
                // A blank or whitespace-only preview URL shows the datagenerate toast instead of
                // opening the browser.
                if (url.trim().equals("")) {
                    ToastUtils.showShortToastFromText(getResources().getString(R.string.datagenerate), 3);
                    return;
                }
                intent.putExtra("url", url);
                intent.putExtra("isFromMater", true);//标志从资料展示页面跳转
                // Name, download URL and size are packed into a DownloadEntity under KEY_PARAM1
                // for the browser screen.
                intent.putExtra("KEY_PARAM1", new DownloadEntity(materialListEntity.getFilename(), materialListEntity.getDownload_url(), materialListEntity.getFilesize()));
                startActivity(intent);
            });
            presenter = new MaterialPresenter(this, getActivity());
            // Requests page 1 right away with the ids just read from the arguments.
            presenter.getMaterialList(typeId, courseId, currentPage);
            refreshLayout.autoRefresh();
        }
        return view;
    }

    private void testData() {
        MaterialListEntity materialListEntity = new MaterialListEntity();
        materialListEntity.setFilename("lksjdlsjdflsdjflsjdfkjsdlfjsdlfjsldjfslsdfsdfsdfsdfsdfsdfsdfsdfsdfsdfsdfsdfsdfsdfsdfdjf");
        materialListEntity.setExt("jpg");
        materialListEntity.setFilesize("30Mb");
        list.add(materialListEntity);
        list.add(materialListEntity);
        list.add(materialListEntity);
    }

    @Override
    public void materialListCallback(boolean isSuccess, Object object) {
        // Both animations are finished because this one callback serves refresh and load-more
        // alike and cannot tell which gesture started the request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (isSuccess) {
            ApiResponse<MaterialListInfoEntity> entityApiResponse = (ApiResponse<MaterialListInfoEntity>) object;
            list = entityApiResponse.getData().getData();
            // A missing or empty page only matters on page 1, where the rows are cleared and the
            // no-data view installed; an empty later page leaves the shown rows unchanged.
            if (list == null || (list != null && list.size() == 0)) {
                if (currentPage == 1) {
                    //此时属于第一次请求的时候，返回当前课程为空
                    materialListAdapter.getData().clear();
                    materialListAdapter.notifyDataSetChanged();
                    if (getActivity() != null) {
                        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_empty_list_view, null);
                        ((TextView) emptyView.findViewById(R.id.tv_empty_view_text)).setText(R.string.nodata);
                        materialListAdapter.setEmptyView(emptyView);
                    }
                }
            } else {
                // Reaching the server's last page turns load-more off and adds the no-more footer;
                // with last_page 3, only the response to page 3 does this, while pages 1 and 2
                // keep load-more on.
                if (currentPage == entityApiResponse.getData().getLast_page()) {
                    refreshLayout.setEnableLoadMore(false);
                    if (getActivity() != null) {
                        View footer = LayoutInflater.from(getActivity()).inflate(R.layout.nomore_data, null);
                        materialListAdapter.setFooterView(footer);//添加一个自定义的修饰符界面
                    }
                } else {
                    refreshLayout.setEnableLoadMore(true);
                }
                // Page 1 replaces whatever is shown, so a refresh does not stack on old rows; any
                // later page is appended.
                if (currentPage == 1) {
                    materialListAdapter.setNewData(list);//第一次进行数据覆盖
                } else {
                    materialListAdapter.addData(list);
                }
            }
        } else {
            // Undoing the increment made by loadMore lets the next load-more ask for the same page
            // again: a failed page 3 leaves currentPage at 2, and the next gesture requests page 3
            // once more.
            if (currentPage > 1) {
                currentPage--;
            }
            if (getActivity() != null) {
                View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_empty_list_view, null);
                ((TextView) emptyView.findViewById(R.id.tv_empty_view_text)).setText(R.string.nodata);
                materialListAdapter.setEmptyView(emptyView);
            }
        }
    }

    @Override
    public void materialTypeCallback(boolean isSuccess, Object object) {

    }

    /**
     * Resets paging, removes the no-more footer a previous last page may have added, and keeps
     * load-more off until materialListCallback decides from the new response whether more pages
     * exist.
     */
    private void refresh() {
        currentPage = 1;
        if (materialListAdapter != null && materialListAdapter.getFooterLayoutCount() > 0) {
            //清楚更多界面
            materialListAdapter.removeAllFooterView();
        }
        refreshLayout.setEnableLoadMore(false);
        presenter.getMaterialList(typeId, courseId, currentPage);
    }

    /**
     * Advances before requesting; materialListCallback takes the step back if the request fails.
     */
    private void loadMore() {
        currentPage++;
        presenter.getMaterialList(typeId, courseId, currentPage);
    }
}
