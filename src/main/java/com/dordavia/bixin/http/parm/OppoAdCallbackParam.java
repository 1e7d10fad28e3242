/*
 * Request parameters for an ad callback, sent under transaction code CODE0187.
 */
package com.dordavia.bixin.http.parm;

public class OppoAdCallbackParam implements IAPIParams {

    //1激活，2注册
    public int dataType;

    @Override
    public String getTranCode() {
        return "CODE0187";
    }
}
