/*
 * Request body for account cancellation; the server endpoint is selected by CODE0104 and the only
 * field is the user id.
 */
package com.dordavia.bixin.http.parm;

/**
 * 注销账号
 */
public class AccountCancelParam implements IAPIParams {
    public String userId;

    @Override
    public String getTranCode() {
        return "CODE0104";
    }
}
