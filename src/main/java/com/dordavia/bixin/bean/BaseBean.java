/*
 * Generic response wrapper holding an int ret code and an errDesc payload of type T, with toString
 * labelling the pair JsonBase.
 */
package com.dordavia.bixin.bean;

public class BaseBean<T> {

    public int ret;
    public T errDesc;

    @Override
    public String toString() {
        return "JsonBase{" +
                "ret='" + ret + '\'' +
                ", errDesc='" + errDesc + '\'' +
                '}';
    }
}
