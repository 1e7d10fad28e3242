/*
 * Holds a gift's name, coin cost and drawable resource id; the three-argument constructor leaves
 * id null, while the four-argument one also sets it.
 */
package com.dordavia.bixin.bean;

public class Gift {
    public String id;
    public String name;
    public long coin;
    public int drawableId;

    public Gift(String name, long coin, int drawableId) {
        this.name = name;
        this.coin = coin;
        this.drawableId = drawableId;
    }

    public Gift(String id, String name, long coin, int drawableId) {
        this.id = id;
        this.name = name;
        this.coin = coin;
        this.drawableId = drawableId;
    }
}
