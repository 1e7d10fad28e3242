/*
 * Callback contract through which ConfigPresenter delivers a successfully parsed PlatformPrice.
 */
package com.dordavia.bixin.ui.view.config;

import com.dordavia.bixin.http.entity.PlatformPrice;
import com.dordavia.bixin.ui.activity.dynamic.IBaseVIew;

public interface IConfigVIew extends IBaseVIew {
    void queryConfigSuccess(PlatformPrice platformPrice);
}
