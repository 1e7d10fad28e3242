/*
 * Declares an empty class with no fields or methods.
 */
package com.dordavia.bixin.bean;

public class CoinMessageEvent {
}
