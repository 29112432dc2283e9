package com.raldavik.app.http;

import com.blankj.utilcode.util.LogUtils;
import com.raldavik.app.util.JsonUtil;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * 网络请求日志打印类
 *
 */
public class HttpLogger implements HttpLoggingInterceptor.Logger {

    /**
     * Log lines collect here from a POST start line until the END line, one buffer a thread, as
     * each call logs all its lines on the thread that runs it.
     */
    private final ThreadLocal<StringBuilder> mMessage = new ThreadLocal<StringBuilder>() {
        @Override
        protected StringBuilder initialValue() {
            return new StringBuilder();
        }
    };

    @Override
    public void log(String message) {
        // 请求或者应答开始,清空字符串
        try {
            // Only "--> POST" clears the buffer. Lines from requests with other methods are
            // appended to what is already there.
            if (message.startsWith("--> POST")) {
                mMessage.get().setLength(0);
            }
            // 以 "{" or "[" 开始,"}" or "]"结束,认为是json格式
            if ((message.startsWith("{") && message.endsWith("}"))
                    || (message.startsWith("[") && message.endsWith("]"))) {
                message = JsonUtil.formatJson(JsonUtil.decodeUnicode(message));
            }
            mMessage.get().append(message.concat("\n"));// 请勿随意删除这个换行,因为如果没有换行的话 返回的就一行字符串而已,根本不是标准的JSON格式
            // 应答结束日志打印
            if (message.startsWith("<-- END HTTP")) {
                // The collected text is printed once, when "<-- END HTTP" arrives. Without that
                // line nothing is printed.
                LogUtils.d(mMessage.get().toString());
            }
        }catch (Exception e){
            // Formatting failures are swallowed so that logging cannot interrupt the request.
            e.printStackTrace();
        }
    }
}
