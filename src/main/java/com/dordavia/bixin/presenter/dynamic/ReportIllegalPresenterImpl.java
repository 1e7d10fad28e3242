/*
 * Presenter for reports and feedback: it validates the typed content, copies the form fields from
 * the view into a ReportIllegalParam, Base64-encodes each picked image, then posts the request
 * through HttpClient. The progress indicator is shown only after content is present and is hidden
 * on every later exit, whether an image read fails, the request succeeds, or the server rejects
 * it.
 */
package com.dordavia.bixin.presenter.dynamic;

import android.text.TextUtils;
import android.util.Base64;

import com.dordavia.bixin.http.HttpClient;
import com.dordavia.bixin.http.ResponseHandler;
import com.dordavia.bixin.http.parm.ReportIllegalParam;
import com.dordavia.bixin.ui.view.user.IIReportIllegalView;
import com.dordavia.bixin.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * 提交举报和意见反馈：内容、图片、电话和邮箱都从页面读取，图片的内容以 Base64 随举报一起提交
 */
public class ReportIllegalPresenterImpl {
    private static final String TAG = ReportIllegalPresenterImpl.class.getSimpleName();

    private IIReportIllegalView iReportIllegalView;

    public ReportIllegalPresenterImpl(IIReportIllegalView iReportIllegalView) {
        this.iReportIllegalView = iReportIllegalView;
    }

    /**
     * dynamicId 只有举报动态时才有，其他渠道为 null
     */
    public void uploadReport(ReportIllegalParam.ReportChannel reportChannel, String otherUserId, String dynamicId) {
        // Checked before the progress indicator appears, so this early return has nothing to hide.
        String content = iReportIllegalView.getInputContent();
        if (TextUtils.isEmpty(content)) {
            iReportIllegalView.showToast("请输入内容");
            return;
        }

        iReportIllegalView.showProgress();
        ReportIllegalParam param = new ReportIllegalParam();
        // The enum's numeric value is what the server receives, not its name.
        param.reportChannel = reportChannel.value;
        param.otherUserId = otherUserId;
        param.dynamicId = dynamicId;
        param.content = content;
        param.phone = iReportIllegalView.getInputPhone();
        param.email = iReportIllegalView.getInputEmail();

        // Null means no images were chosen, and param.images then stays null.
        String[] images = iReportIllegalView.getSelectImages();
        if (images != null) {
            param.images = new ArrayList<>();
            for (String image : images) {
                try {
                    // NO_WRAP keeps the encoded text on one line inside the JSON string; each
                    // image is held fully in memory as bytes and as text.
                    param.images.add(Base64.encodeToString(readFile(image), Base64.NO_WRAP));
                } catch (IOException e) {
                    LogUtil.e(TAG, "读取图片失败:" + image + "," + e);
                    iReportIllegalView.hideProgress();
                    iReportIllegalView.showToast("图片读取失败，请重新选择");
                    return;
                }
            }
        }

        // Object is used because success carries no payload that this code reads.
        new HttpClient().sendPost(param, new ResponseHandler<Object>() {
            @Override
            public void processResponseOkData() {
                iReportIllegalView.hideProgress();
                iReportIllegalView.reportSuccess();
            }

            @Override
            public void processResponseErrorData(String errorMsg) {
                iReportIllegalView.hideProgress();
                iReportIllegalView.showToast(errorMsg);
            }
        });
    }

    /**
     * Reads the whole file into memory in 8 KB chunks; the loop ends at end of stream, which read
     * reports as -1.
     */
    private static byte[] readFile(String path) throws IOException {
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toByteArray();
        }
    }
}
