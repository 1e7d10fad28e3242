/*
 * Holds one user's grade record: the record and user ids, credit and popularity levels as nullable
 * Integers, the last estimate time and a description. The String setters trim whitespace and keep
 * null as null, so " u1 " is stored as "u1"; the Integer and Date setters store exactly what they
 * receive.
 */
package com.dordavia.bixin.bean;

import java.util.Date;

public class Grade {
    private String id;

    private String userId;

    private Integer creditLevel;

    private Integer popularityLevel;

    /**
     * The same Date object is stored by the setter and returned by the getter, so changing it
     * outside also changes this record.
     */
    private Date lastEstimateTime;

    private String description;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        // The null check comes first because calling trim on null would throw; an all-space id
        // ends up as an empty string.
        this.id = id == null ? null : id.trim();
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId == null ? null : userId.trim();
    }

    public Integer getCreditLevel() {
        return creditLevel;
    }

    public void setCreditLevel(Integer creditLevel) {
        this.creditLevel = creditLevel;
    }

    public Integer getPopularityLevel() {
        return popularityLevel;
    }

    public void setPopularityLevel(Integer popularityLevel) {
        this.popularityLevel = popularityLevel;
    }

    public Date getLastEstimateTime() {
        return lastEstimateTime;
    }

    public void setLastEstimateTime(Date lastEstimateTime) {
        this.lastEstimateTime = lastEstimateTime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description == null ? null : description.trim();
    }
}
