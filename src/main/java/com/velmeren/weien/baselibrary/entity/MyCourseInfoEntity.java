/*
 * Holds leftclass, the number the left-class endpoint returns, parsed by Gson.
 */
package com.velmeren.weien.baselibrary.entity;

public class MyCourseInfoEntity {
    private int leftclass;

    public int getLeftclass() {
        return leftclass;
    }
}
