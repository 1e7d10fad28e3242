package com.dordavia.bixin.http.parm;

/**
 * 请求参数：公开字段作为 JSON 提交，getTranCode() 指明调用的接口
 */
public interface IAPIParams {
    String getTranCode();
}
