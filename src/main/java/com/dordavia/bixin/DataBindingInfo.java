/*
 * Declares an empty public class with no fields or methods.
 */
package com.dordavia.bixin;

public class DataBindingInfo {
}
