/*
 * One page of the material list reply: its items and last_page, both filled by Gson from keys of
 * the same names.
 */
package com.velmeren.weien.baselibrary.entity;

import java.util.List;

public class MaterialListInfoEntity {
    private int last_page;
    private List<MaterialListEntity> data;

    public int getLast_page() {
        return last_page;
    }

    public List<MaterialListEntity> getData() {
        return data;
    }
}
