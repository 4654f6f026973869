/*
 * Callbacks for a material screen; results arrive untyped as Object, so implementers must cast.
 */
package com.velmeren.weien.baselibrary.views;

public interface MaterialView {

    void materialListCallback(boolean isSuccess, Object object);

    void materialTypeCallback(boolean isSuccess, Object object);
}
