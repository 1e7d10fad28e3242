/*
 * Parameter for endpoints that take no fields: tranCode is transient, so Gson writes an empty
 * object and HttpClient then adds the code itself.
 */
package com.dordavia.bixin.http.parm;

/**
 * 没有参数的请求，只带接口编号
 */
public class EmptyParam implements IAPIParams {

    private transient String tranCode;

    public EmptyParam(String tranCode) {
        this.tranCode = tranCode;
    }

    @Override
    public String getTranCode() {
        return tranCode;
    }
}
