package com.dordavia.bixin.http.entity;

/**
 * 平台公告
 */
public class PublicNotice {
}
