// Stand-in for ShareSDK: what a platform keeps of its signed-in user.
package cn.sharesdk.framework;

public class PlatformDb {
    String userId;

    public String getUserId() {
        return userId;
    }
}
