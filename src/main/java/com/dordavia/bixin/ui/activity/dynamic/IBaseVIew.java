/*
 * Toast and progress calls that page interfaces share with the presenters that drive them.
 */
package com.dordavia.bixin.ui.activity.dynamic;

/**
 * 所有页面接口的公共部分：提示和进度
 */
public interface IBaseVIew {
    void showToast(String msg);

    void showProgress();

    void hideProgress();
}
