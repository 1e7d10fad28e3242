/*
 * Obtains the device OAID through MdidSdkHelper: getDeviceIds starts the SDK with this object as
 * its listener and logs the return code, and the SDK later calls OnSupport, which passes the OAID
 * to the AppIdsUpdater given at construction.
 */
package com.dordavia.bixin.util;

import android.content.Context;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

/**
 * 获取厂商自定义标识符的辅助类
 */
public class MiitHelper implements IIdentifierListener {
    private static final String TAG = MiitHelper.class.getSimpleName();

    private AppIdsUpdater _listener;

    public MiitHelper(AppIdsUpdater callback) {
        _listener = callback;
    }

    /**
     * 获取oaid
     */
    public void getDeviceIds(Context cxt) {
        // The code is only logged and never returned; the log text for one code says the result
        // arrives later through the callback, possibly on a worker thread.
        int nres = CallFromReflect(cxt);
        // InitSdk 返回码
        if (nres == 1008612) {
            Log.e(TAG, "MiitHelper:不支持的设备");
        } else if (nres == 1008613) {
            Log.e(TAG, "MiitHelper:加载配置文件出错");

        } else if (nres == 1008611) {
            Log.e(TAG, "MiitHelper:不支持的设备厂商");
        } else if (nres == 1008614) {
            Log.e(TAG, "MiitHelper:获取接口是异步的，结果会在回调中返回，回调执行的回调可能在工作线程");
        } else if (nres == 1008615) {
            Log.e(TAG, "MiitHelper:反射调用出错");
        }
        Log.d(getClass().getSimpleName(), "return value: " + String.valueOf(nres));

    }

    private int CallFromReflect(Context cxt) {
        return MdidSdkHelper.InitSdk(cxt, true, this);
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier _supplier) {
        // With no supplier the listener is never called, so no OAID is delivered.
        if (_supplier == null) {
            return;
        }
        String oaid = _supplier.getOAID();
        _supplier.getVAID();
        _supplier.getAAID();
        if (_listener != null) {
            _listener.OnIdsAvalid(oaid);
        }


    }

    /**
     * Implemented by the caller to receive the OAID that OnSupport forwards.
     */
    public interface AppIdsUpdater {
        /**
         * 获取厂商自定义标识符的oaid值
         *
         * @param oaid 厂商自定义的oaid
         */
        void OnIdsAvalid(String oaid);

    }
}
