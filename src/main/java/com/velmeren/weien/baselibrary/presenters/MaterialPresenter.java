/*
 * Requests a material list for a type, course and page; the view's materialListCallback receives
 * the success flag and the whole ApiResponse, not just its data.
 */
package com.velmeren.weien.baselibrary.presenters;

import android.content.Context;

import com.velmeren.weien.baselibrary.api.ApiClient;
import com.velmeren.weien.baselibrary.views.MaterialView;

public class MaterialPresenter {
    private MaterialView view;

    public MaterialPresenter(MaterialView view, Context context) {
        this.view = view;
    }

    public void getMaterialList(String typeId, String courseId, int page) {
        ApiClient.enqueue(ApiClient.getService().getMaterialList(typeId, courseId, page), view::materialListCallback);
    }
}
