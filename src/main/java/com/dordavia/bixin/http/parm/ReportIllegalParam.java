/*
 * Body of the report and feedback request; one class serves all three channels, with otherUserId
 * and dynamicId filled in as the channel needs. ReportChannel maps the number sent as
 * reportChannel to the title its page shows.
 */
package com.dordavia.bixin.http.parm;

import java.util.List;

/**
 * 举报和意见反馈：图片以 Base64 编码的内容提交
 */
public class ReportIllegalParam implements IAPIParams {
    /**
     * Holds a ReportChannel.value, for example 2 for a dynamic report.
     */
    public int reportChannel;
    public String otherUserId;
    public String dynamicId;
    public String content;
    /**
     * Null when no images were picked; otherwise it holds one Base64 string per file, in the order
     * they were picked.
     */
    public List<String> images;
    public String phone;
    public String email;

    @Override
    public String getTranCode() {
        return "CODE0120";
    }

    /**
     * 举报渠道，desc 是举报页面的标题
     */
    public enum ReportChannel {
        Suggestion(1, "意见反馈"),
        DynamicReport(2, "举报动态"),
        UserReport(3, "举报用户");

        public int value;
        public String desc;

        private ReportChannel(int value, String desc) {
            this.value = value;
            this.desc = desc;
        }

        /**
         * An unknown value falls back to Suggestion and never returns null.
         */
        public static ReportChannel getReportChannel(int value) {
            // A linear scan over the three constants; for example, value 3 returns UserReport.
            for (ReportChannel channel : ReportChannel.values()) {
                if (channel.value == value) {
                    return channel;
                }
            }
            return Suggestion;
        }
    }
}
