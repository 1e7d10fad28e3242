package cn.bmob.v3.listener;

import cn.bmob.v3.exception.BmobException;

import java.util.List;

/**
 * Stand-in for the Bmob SDK's query callback (not served): called on the main thread with the
 * records found, or with the error. Its type argument names the table (see BmobQuery).
 */
public abstract class FindListener<T> {
    public abstract void done(List<T> list, BmobException e);
}
