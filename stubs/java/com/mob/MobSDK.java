// Stand-in for MobSDK (the host of ShareSDK): nothing to start; the privacy grant is taken as given.
package com.mob;

public class MobSDK {
    public static void init(android.content.Context context) {
    }

    public static void submitPolicyGrantResult(boolean granted) {
        submitPolicyGrantResult(granted, null);
    }

    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
        if (callback != null) {
            callback.onComplete(null);
        }
    }
}
