/*
 * Tracks open activities in a last-in stack of weak references so any code can find the top
 * activity, finish one or all of them, or exit the process. addActivity pushes entries and the
 * finish methods pop or remove them. A collected activity stays in the stack as an entry whose
 * get() returns null, and the finish paths skip it.
 */
package com.sylevan.yhmalls.baselib.util

import android.app.Activity
import android.content.Context
import java.lang.ref.WeakReference
import java.util.Stack

object AppManager {

    private val activityStack = Stack<WeakReference<Activity?>>()


    /**
     * 添加activity到堆栈
     */
    fun addActivity(activity: Activity?) {
        activity?.let {
            activityStack.add(WeakReference(it))
        }
    }

    /**
     * 获取当前Activity（堆栈中最后一个压入的）
     */
    fun currentActivity(): Activity? {
        // lastElement throws NoSuchElementException on an empty stack, and a collected top
        // activity yields null.
        val activityRef = activityStack.lastElement()
        return activityRef.get()
    }

    /**
     * 结束当前Activity（堆栈中最后一个压入的）
     */
    fun finishActivity() {
        // pop also throws on an empty stack; the entry is dropped even when its activity was
        // already collected.
        val activityRef = activityStack.pop()
        activityRef.get()?.finish()

    }

    /**
     * 结束指定的Activity
     */
    fun finishActivity(activity: Activity?) {
        activity?.let {
            for (activityRef in activityStack) {
                if (activityRef.get() == activity) {
                    // The remove inside the for loop is followed at once by break, so the iterator
                    // is never advanced after the change.
                    activityStack.remove(activityRef)
                    activity.finish()
                    break
                }
            }
        }
    }


    /**
     * 结束指定类名的Activity
     */
    fun finishActivity(cls: Class<Activity>) {
        for (activityRef in activityStack) {
            if (activityRef.get()?.javaClass == cls) {
                activityStack.remove(activityRef)
                activityRef.get()?.finish()
                break
            }
        }
    }


    /**
     * 结束所有Activity
     */
    fun finishAllActivity() {
        for (activityRef in activityStack) {
            activityRef.get()?.finish()


        }
        activityStack.clear()
    }

    /**
     * 退出应用程序
     */
    fun AppExit(context: Context?) {
        try {
            finishAllActivity()
            System.exit(0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun isAppExit() = activityStack.isEmpty()

}
