/*
 * Application subclass that publishes itself as a static singleton in onCreate, installs the
 * framework exception handler and keeps a stack of weak references to running activities.
 * Activities push themselves when created and remove themselves when finished, and exit finishes
 * every activity still held.
 */
package com.selbemex.library.basic.contextwrapper.base;

import android.app.Activity;
import android.util.Log;

import com.selbemex.library.basic.FrameworkExceptionHandler;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Stack;

public class RcApplication extends App {

    /* 打印Activity重建栈时加的Activity tag */
    private final String TAG = "ActivityStack";

    public static RcApplication mInstance = null;
    private Stack<WeakReference<Activity>> mActivityStack = new Stack<>();

    public static RcApplication getRcApplication() {
        return mInstance;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;

        FrameworkExceptionHandler.getInstance().init(this);
    }

    /** 将当前Activity推入栈中 */
    public void pushActivity(Activity activity) {
        // Only the top entry is checked, so a cleared reference deeper in the stack stays until
        // exit pops it.
        if (!mActivityStack.isEmpty() && mActivityStack.peek().get() == null)
            mActivityStack.pop();
        WeakReference<Activity> mWeakReference = new WeakReference<Activity>(activity);
        mActivityStack.push(mWeakReference);
        Log.v(TAG, "pushActivity(): " + activity.getComponentName().getClassName());
    }

    /** 将指定的Activity移出栈 */
    public void removeActivity(Activity activity) {
        // The iterator runs from the bottom of the stack; cleared references are logged and
        // skipped, not removed.
        Iterator<WeakReference<Activity>> iterator = mActivityStack.iterator();
        WeakReference<Activity> mWeakReference = null;
        while (iterator.hasNext()) {
            WeakReference<Activity> wr = iterator.next();
            if (wr.get() == null) {
                Log.w(TAG, "Activity has be finalized.");
            } else if (wr.get() != activity) {
                continue;
            } else {
                mWeakReference = wr;
                break;
            }
        }
        // If no entry matched, the reference is still null and remove finds nothing, so the stack
        // is unchanged. For example, exit pops an entry before finishing its RcActivity, so the
        // removeActivity call made from that finish matches nothing.
        mActivityStack.remove(mWeakReference);
        Log.v(TAG, "remove Activity:" + activity.getClass().getName());
    }

    /** 得到栈顶的Activity */
    public Activity getTopActivity() {
        if (mActivityStack.isEmpty())
            return null;
        // Returns null when the stack is empty or the top activity has been collected.
        return mActivityStack.peek().get();
    }

    /** 关闭栈中所有的Activity */
    public void exit() {
        WeakReference<Activity> mWeakReference = null;
        // 关闭容器中的所有activity
        while (!mActivityStack.isEmpty()) {
            mWeakReference = mActivityStack.pop();
            if (mWeakReference == null) {
                break;
            }
            Activity mActivity = mWeakReference.get();
            if (mActivity != null) {
                // Activities already finishing are skipped so finish is not called on them again.
                if (!mActivity.isFinishing()) {
                    mActivity.finish();
                }
            }
        }
    }

}
