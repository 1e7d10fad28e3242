/*
 * Reports an activation or registration event to the server, and after the post succeeds records
 * the matching boolean flag, isActiveApp or isRegisterAccount, through SPUtil.
 */
package com.dordavia.bixin.presenter.oppo;

import com.dordavia.bixin.http.HttpClient;
import com.dordavia.bixin.http.ResponseHandler;
import com.dordavia.bixin.http.entity.PublicNotice;
import com.dordavia.bixin.http.parm.OppoAdCallbackParam;
import com.dordavia.bixin.util.SPUtil;

import java.util.List;

public class OppoPromotePresenter {

    public void oppoAdCallback(final int dataType) {
        OppoAdCallbackParam callbackParam = new OppoAdCallbackParam();
        callbackParam.dataType = dataType;
        new HttpClient().sendPost(callbackParam, new ResponseHandler<List<PublicNotice>>() {
            @Override
            public void processResponseOkData() {

                // Any dataType other than 1 or 2 is still posted but sets no flag.
                if (dataType == 1) {
                    SPUtil.putBooleanValueToSP("isActiveApp", true);
                } else if (dataType == 2) {
                    SPUtil.putBooleanValueToSP("isRegisterAccount", true);
                }
            }
        });
    }


}
