package com.dordavia.bixin.ui.view.user;

import com.dordavia.bixin.ui.activity.dynamic.IBaseVIew;

/**
 * Getters expose the report form's content, images, phone and email, and reportSuccess signals a
 * finished report.
 */
public interface IIReportIllegalView extends IBaseVIew {
    void reportSuccess();

    String getInputContent();

    /**
     * 选择的图片路径，没有选择时为 null
     */
    String[] getSelectImages();

    String getInputPhone();

    String getInputEmail();
}
