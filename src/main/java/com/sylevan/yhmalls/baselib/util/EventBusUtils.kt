/*
 * Wraps the default EventBus instance in static helpers for registering subscribers, posting
 * normal and sticky events, and removing sticky ones.
 */
package com.sylevan.yhmalls.baselib.util

import org.greenrobot.eventbus.EventBus

class EventBusUtils {


    companion object {

        //        注册事件
        fun register(subscriber: Any?) {
            val eventBus = EventBus.getDefault()
            // The isRegistered check makes repeated register calls harmless, since EventBus throws
            // when the same subscriber registers twice.
            if (!eventBus.isRegistered(subscriber)) {
                eventBus.register(subscriber)
            }
        }

        //        注销事件
        fun unregister(subscriber: Any?) {
            val eventBus = EventBus.getDefault()
            // Unregistering a subscriber that is not registered is skipped.
            if (eventBus.isRegistered(subscriber)) {
                eventBus.unregister(subscriber)
            }
        }

        //         更新事件
        fun post(event: Any?) {
            EventBus.getDefault().post(event)
        }

        //         取消事件分发
        fun cancelEventDelivery(event: Any?) {
            EventBus.getDefault().cancelEventDelivery(event)
        }

        //更新 粘性 事件
        fun postSticky(event: Any?) {
            EventBus.getDefault().postSticky(event);
        }

        //移除 粘性 事件
        fun <T> removeStickyEvent(eventType: Class<T>?) {
            // Looks up the sticky event currently stored for that type and removes that exact
            // instance; nothing happens when none is stored.
            val stickyEvent = EventBus.getDefault().getStickyEvent(eventType);
            if (stickyEvent != null) {
                EventBus.getDefault().removeStickyEvent(stickyEvent);
            }
        }

        //移除所有 粘性 事件
        fun removeAllStickyEvents() {
            EventBus.getDefault().removeAllStickyEvents()
        }


    }

}
