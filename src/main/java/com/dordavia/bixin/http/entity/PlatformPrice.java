/*
 * Plain data holder for platform pricing and withdrawal settings, which ConfigPresenter fills by
 * parsing the CODE0186 response and then passes to IConfigVIew.
 */
package com.dordavia.bixin.http.entity;

public class PlatformPrice {


    public Integer id;

    public Float coinToRmb;

    public Float giftPercent;

    public Float callPercent;

    public Float withdrawFeePercent;

    public Float minWithdrawMoney;

    public Float maxWithdrawMoney;

    public Integer oneDayWithdrawTimes;

    public Float accountAuthMoney;

    public Integer channel;

    public int isPayWx;

    public int isPayAlipay;

    public Float paidplayPercent;

    public Float paidplayGodVipPercent;
}
