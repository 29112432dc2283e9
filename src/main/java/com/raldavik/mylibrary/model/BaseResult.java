/*
 * Generic response envelope: a code string, a message and a typed payload in customData.
 */
package com.raldavik.mylibrary.model;

/**
 * 服务器返回数据的外层: code "200" 为成功
 */
public class BaseResult<T> {

    public String code;

    public String message;

    public T customData;
}
