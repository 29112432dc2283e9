/*
 * Single-method callback that receives one result of type T.
 */
package com.raldavik.app.news.listener;

public interface DataListener<T> {

    void resultData(T data);

}
