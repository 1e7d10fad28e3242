package cn.bmob.v3.listener;

import cn.bmob.v3.exception.BmobException;

/**
 * Stand-in for the Bmob SDK's update/delete callback (not served): called on the main thread,
 * with null on success or the error.
 */
public abstract class UpdateListener {
    public abstract void done(BmobException e);
}
