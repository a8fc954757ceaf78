// Stand-in for ShareSDK (a share and sign-in host, not rebuilt). share() reports onComplete with
// the shared parameters. showUser() signs in the user that the system property stub.sharesdk.user
// names (its id is the openid, also the nickname) and reports onComplete with the user's data;
// without that property the user cancels. Results arrive on the main thread, as from the SDK.
package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;
    static final String USER_PROPERTY = "stub.sharesdk.user";

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** Single sign-on through the platform's client; the stand-in has no client to choose. */
    public void SSOSetting(boolean disabled) {
    }

    /** True when the host has a user to sign in. */
    public boolean isClientValid() {
        return System.getProperty(USER_PROPERTY) != null;
    }

    public boolean isAuthValid() {
        return db.getUserId() != null;
    }

    public void removeAccount(boolean removeCookie) {
        db.userId = null;
    }

    public void share(ShareParams params) {
        final HashMap<String, Object> result = new HashMap<>(params.values);
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onComplete(Platform.this, ACTION_SHARE, result);
                }
            }
        });
    }

    public void showUser(String account) {
        final String user = System.getProperty(USER_PROPERTY);
        post(new Runnable() {
            @Override
            public void run() {
                if (user == null) {
                    if (listener != null) {
                        listener.onCancel(Platform.this, ACTION_USER_INFOR);
                    }
                    return;
                }
                db.userId = user;
                HashMap<String, Object> info = new HashMap<>();
                info.put("openid", user);
                info.put("nickname", user);
                info.put("headimgurl", "");
                info.put("figureurl_2", "");
                if (listener != null) {
                    listener.onComplete(Platform.this, ACTION_USER_INFOR, info);
                }
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static class ShareParams {
        final HashMap<String, Object> values = new HashMap<>();

        public void setTitle(String title) {
            values.put("title", title);
        }

        public void setText(String text) {
            values.put("text", text);
        }

        public void setImageUrl(String imageUrl) {
            values.put("imageUrl", imageUrl);
        }

        public void setTitleUrl(String titleUrl) {
            values.put("titleUrl", titleUrl);
        }

        public void setUrl(String url) {
            values.put("url", url);
        }

        public void setImageData(Bitmap imageData) {
            values.put("imageData", imageData);
        }

        public void setShareType(int shareType) {
            values.put("shareType", shareType);
        }
    }
}
