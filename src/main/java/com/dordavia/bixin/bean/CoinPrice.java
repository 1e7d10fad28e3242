/*
 * Public fields pairing an id and a coin count with a money amount stored as text.
 */
package com.dordavia.bixin.bean;

public class CoinPrice {
    public int id;
    public int count;
    public String money;
}
