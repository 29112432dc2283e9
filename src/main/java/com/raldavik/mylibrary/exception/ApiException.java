/*
 * Unchecked exception that carries the server's result code alongside the message given to
 * RuntimeException; getCode reads the code back.
 */
package com.raldavik.mylibrary.exception;

/**
 * 服务器返回非成功 code 时的异常, message 为服务器的提示
 */
public class ApiException extends RuntimeException {

    private final String code;

    public ApiException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
