// Stand-in for MobSDK: told when a submitted operation has completed.
package com.mob;

public interface OperationCallback<T> {
    void onComplete(T data);
}
