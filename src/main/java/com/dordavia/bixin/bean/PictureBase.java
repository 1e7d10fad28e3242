/*
 * Plain holder for the uploader id, icon URL and like count that picture subclasses share.
 */
package com.dordavia.bixin.bean;

/**
 * 相片的公共字段，子类自己负责把它们写进 Parcel。
 */
public class PictureBase {
    protected String userId;
    protected String iconUrl;
    protected int loveCount;
}
