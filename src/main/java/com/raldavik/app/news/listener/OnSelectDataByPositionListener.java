/*
 * Callback that reports a selection at a list position with its old and new values.
 */
package com.raldavik.app.news.listener;

public interface OnSelectDataByPositionListener<T> {

    void onSelect(int position, T oldData, T newData);

}
