/*
 * Four public int filter fields, each starting at -1 until assigned.
 */
package com.dordavia.bixin.bean;

public class FindLoveFilterConfig {
    public int areaIndex = -1;
    public int sexIndex = -1;
    public int ageMax = -1;
    public int agemin = -1;
}
