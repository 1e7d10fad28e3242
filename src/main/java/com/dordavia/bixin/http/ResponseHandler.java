/*
 * Callback that HttpClient invokes exactly once per request, on the main thread; it also carries
 * the raw success payload so subclasses can decode it into T.
 */
package com.dordavia.bixin.http;

import com.dordavia.bixin.util.GsonUtils;
import com.dordavia.bixin.util.ToastUtil;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

/**
 * 请求结果的回调，都在主线程执行。ret 为 0 时调用 processResponseOkData，errDesc 通过 getEntity 读取；
 * 其他情况调用 processResponseErrorData，参数是错误说明
 */
public abstract class ResponseHandler<T> {

    /**
     * Holds the success payload and stays null until HttpClient sets it just before
     * processResponseOkData.
     */
    private JsonElement errDesc;

    /**
     * Package-private, so only HttpClient can set the payload.
     */
    void setErrDesc(JsonElement errDesc) {
        this.errDesc = errDesc;
    }

    public abstract void processResponseOkData();

    /**
     * 默认把错误提示给用户，需要交给页面处理的请覆盖
     */
    public void processResponseErrorData(String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }

    /**
     * Only meaningful inside processResponseOkData; called earlier it decodes the still-null
     * payload.
     */
    public T getEntity(TypeToken<T> typeToken) {
        return GsonUtils.fromJson(errDesc, typeToken);
    }
}
