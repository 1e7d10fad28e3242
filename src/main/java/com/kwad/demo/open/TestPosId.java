package com.kwad.demo.open;

/**
 * 测试广告位 id. POSID_ENTRY_TYPEn is a position whose entry card has style n.
 */
public enum TestPosId {
    POSID_SPLASHSCREEN(10001L),
    POSID_CONTENT_PAGE(20001L),
    POSID_ENTRY_TYPE1(30001L),
    POSID_ENTRY_TYPE2(30002L),
    POSID_ENTRY_TYPE3(30003L),
    POSID_ENTRY_TYPE4(30004L),
    POSID_ENTRY_TYPE5(30005L),
    POSID_FEED_PAGE_1(40001L),
    POSID_FEED_PAGE_2(40002L),
    POSID_FEED_PAGE_3(40003L),
    POSID_HORIZONTAL_FEED_PAGE(50001L),
    POSID_HORIZONTAL_IMAGE_PAGE(50002L),
    POSID_HOTSPOT_PAGE(60001L);

    public long posId;

    TestPosId(long posId) {
        this.posId = posId;
    }
}
