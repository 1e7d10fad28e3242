/*
 * Holds one price entry: an id, a minute count, per-minute audio and video prices, and a VIP
 * discount kept as text.
 */
package com.dordavia.bixin.bean;

public class CallPrice {
    private Integer id;

    /**
     * The numeric fields are boxed Integers, so an unset field reads as null, and unboxing it into
     * an int throws NullPointerException.
     */
    private Integer callMin;

    private Integer oneMinuteAudio;

    private Integer oneMinuteVideo;

    private String vipDiscount;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getCallMin() {
        return callMin;
    }

    public void setCallMin(Integer callMin) {
        this.callMin = callMin;
    }

    public Integer getOneMinuteAudio() {
        return oneMinuteAudio;
    }

    public void setOneMinuteAudio(Integer oneMinuteAudio) {
        this.oneMinuteAudio = oneMinuteAudio;
    }

    public Integer getOneMinuteVideo() {
        return oneMinuteVideo;
    }

    public void setOneMinuteVideo(Integer oneMinuteVideo) {
        this.oneMinuteVideo = oneMinuteVideo;
    }

    public String getVipDiscount() {
        return vipDiscount;
    }

    public void setVipDiscount(String vipDiscount) {
        // Trims surrounding whitespace, so " 0.8 " is stored as "0.8"; null is passed through
        // instead of throwing.
        this.vipDiscount = vipDiscount == null ? null : vipDiscount.trim();
    }
}
