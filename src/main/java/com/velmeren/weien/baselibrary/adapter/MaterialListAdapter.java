/*
 * Binds each MaterialListEntity to one list row by writing its file name, extension and size into
 * three text views of the row layout given to the constructor.
 */
package com.velmeren.weien.baselibrary.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velmeren.weien.baselibrary.R;
import com.velmeren.weien.baselibrary.entity.MaterialListEntity;

import java.util.List;

public class MaterialListAdapter extends BaseQuickAdapter<MaterialListEntity, BaseViewHolder> {

    public MaterialListAdapter(int layoutResId, List<MaterialListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MaterialListEntity item) {
        // setText returns the holder, so the three writes chain on the same row.
        holder.setText(R.id.tv_filename, item.getFilename()).setText(R.id.tv_ext, item.getExt())
                .setText(R.id.tv_filesize, item.getFilesize());
    }
}
