/*
 * Fetches platform configuration for a logged-in user and hands it to the view: queryConfig posts
 * an empty CODE0186 request, and the response handler parses the body into a PlatformPrice through
 * a Gson TypeToken.
 */
package com.dordavia.bixin.presenter.config;

import com.google.gson.reflect.TypeToken;
import com.dordavia.bixin.http.HttpClient;
import com.dordavia.bixin.http.ResponseHandler;
import com.dordavia.bixin.http.entity.PlatformPrice;
import com.dordavia.bixin.http.parm.EmptyParam;
import com.dordavia.bixin.ui.view.config.IConfigVIew;
import com.dordavia.bixin.util.UserUtil;

public class ConfigPresenter {

    private IConfigVIew iConfigVIew;

    public ConfigPresenter(IConfigVIew iConfigVIew) {
        this.iConfigVIew = iConfigVIew;
    }

    public void queryConfig() {

        // Without a login no request is sent, and the view gets no callback at all.
        if (UserUtil.isLoginEd()) {

            EmptyParam param = new EmptyParam("CODE0186");
            new HttpClient().sendPost(param, new ResponseHandler<PlatformPrice>() {
                @Override
                public void processResponseOkData() {
                    PlatformPrice platformPrice = getEntity(new TypeToken<PlatformPrice>() {
                    });
                    // A null entity is dropped silently, so the view is told only about a
                    // successful parse.
                    if (platformPrice != null) {
                        iConfigVIew.queryConfigSuccess(platformPrice);
                    }
                }
            });

        }


    }

}
