/*
 * Application subclass that configures the app's libraries at startup and holds shared static
 * state. A static initializer sets SmartRefreshLayout defaults before any instance exists,
 * attachBaseContext installs MultiDex, and onCreate stores the instance, then sets up routing,
 * storage, toasts, analytics pre-init, WebView caching, a main-looper handler and the HTTP client.
 * initSdk is static and reads instance, so it can only run after onCreate; it starts further SDKs
 * and a location request whose first non-null result replaces boxLocation, which getBoxLocation
 * otherwise fills with a fallback.
 */
package com.sylevan.yhmalls.baselib.base;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.mob.MobSDK;
import com.sylevan.yhmalls.baselib.BuildConfig;
import com.sylevan.yhmalls.baselib.R;
import com.sylevan.yhmalls.baselib.util.AppUtil;
import com.sylevan.yhmalls.baselib.util.Logger;
import com.sylevan.yhmalls.baselib.util.WeakHandler;
import com.sylevan.yhmalls.baselib.util.bd.BDLocationManager;
import com.sylevan.yhmalls.baselib.util.bd.BoxLocationListener;
import com.sylevan.yhmalls.baselib.util.bd.bean.BoxLocation;
import com.sylevan.yhmalls.baselib.util.file.FileUtils;
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast;
import com.sylevan.yhmalls.baselib.util.toast.inner.ToastUtils;
import com.sylevan.yhmalls.baselib.web.cache.WebViewCacheInterceptor;
import com.sylevan.yhmalls.baselib.web.cache.WebViewCacheInterceptorInst;
import com.sylevan.yhmalls.baselib.widget.refresh.BoxRefreshHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;
import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.zhy.http.okhttp.OkHttpUtils;

import io.paperdb.Paper;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import pl.droidsonroids.relinker.ReLinker;

public class BaseApplication extends Application {
    public static final String MAIN_PROCESS = "com.sylevan.yhmalls";
    public static final String TAG = "BaseApplication";

    /**
     * Null until getBoxLocation creates the fallback or the location callback in initSdk
     * overwrites it.
     */
    public static BoxLocation boxLocation;

    static {
        // Runs once when the class loads, before onCreate, so every SmartRefreshLayout created
        // afterwards picks up these defaults.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // Each layout loads more automatically, even when content doesn't fill the screen;
        // over-scroll dragging is off while bounce stays on.
        SmartRefreshLayout.setDefaultRefreshInitializer((context, layout) -> {
            layout.setEnableAutoLoadMore(true);
            layout.setEnableOverScrollDrag(false);
            layout.setEnableOverScrollBounce(true);
            layout.setEnableLoadMoreWhenContentNotFull(true);
            layout.setEnableScrollContentWhenRefreshed(true);
        });
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // Makes the header background transparent before returning the custom header.
                layout.setPrimaryColorsId(R.color.transparent, android.R.color.transparent);
                return new BoxRefreshHeader(context);
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                return new ClassicsFooter(context);
            }
        });
    }

    /**
     * Null until onCreate assigns it, so initSdk and other static users depend on onCreate having
     * run.
     */
    public static Application instance;
    public static WeakHandler mainHandler;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate, so classes in secondary dex files can
        // load on older platforms.
        MultiDex.install(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first because later steps and initSdk read the static instance.
        instance = this;
        // Debug and log switches must be set before ARouter.init to take effect.
        if (BuildConfig.DEBUG) {
            ARouter.openDebug();
            ARouter.openLog();
        }
        IjkPlayerManager.setLogLevel(8);

        //初始化 Arouter
        ARouter.init(this);

        Paper.init(this);

        // On API 19 MMKV's native library is loaded through ReLinker and data goes to an mmkv
        // folder under the files directory; other versions use MMKV's default setup.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            MMKV.initialize(getFilesDir().getAbsolutePath() + "/mmkv", new MMKV.LibLoader() {
                @Override
                public void loadLibrary(String libName) {
                    ReLinker.loadLibrary(BaseApplication.this, libName);
                }
            });
        } else {
            MMKV.initialize(this);
        }

        Logger.e(TAG, "文件路径---》" + FileUtils.Companion.getRootFile().getAbsolutePath());

        //吐司视图实例化
        try {
            ToastUtils.init(this);
        }catch (Exception e){
            // 初始化失败时忽略
        }
        BoxLifeToast.init(this);

        //友盟
        //初始化
        UMConfigure.preInit(instance, "YOUR_UMENG_APPKEY", "Umeng");

        //web配置
        initWeb();

        // Handler bound to the main looper, so work posted through it runs on the UI thread
        // whichever thread posts it.
        mainHandler = new WeakHandler(Looper.getMainLooper());

        // Only the process whose name equals MAIN_PROCESS runs this; an unknown name becomes an
        // empty string and never matches.
        if (MAIN_PROCESS.equals(getCurrentProcessName())) {
            initLoadSir();
        }

        // Shared HTTP client with 20-second connect and read timeouts; the write timeout is left
        // at OkHttp's default.
        OkHttpUtils.initClient(new OkHttpClient.Builder()
                .connectTimeout(20000L, TimeUnit.MILLISECONDS)
                .readTimeout(20000L, TimeUnit.MILLISECONDS).build());
    }

    /**
     * Lazily builds a fallback with no address, zero coordinates and a default city, so callers
     * get a non-null value before any fix arrives.
     */
    public static BoxLocation getBoxLocation() {
        if (boxLocation == null) {
            boxLocation = new BoxLocation(null,0.0,0.0,"上海市","");
        }
        return boxLocation;
    }
    private void initLoadSir() {
    }

    /**
     * Looks up this pid's process name through AppUtil, turning a null result into an empty
     * string.
     */
    private String getCurrentProcessName() {
        return AppUtil.getProcessName(android.os.Process.myPid()) == null ? "": AppUtil.getProcessName(android.os.Process.myPid());
    }


    /**
     * Hands a builder with default settings to the shared cache interceptor, then sets per-process
     * WebView data directories.
     */
    private void initWeb() {
        //向webView缓存类中添加需要缓存的信息
        WebViewCacheInterceptor.Builder builder = new WebViewCacheInterceptor.Builder(this);

        WebViewCacheInterceptorInst.getInstance().init(builder);

        initPieWebView();
    }

    private void initPieWebView() {
        //PIE内核：非主进程使用独立的 WebView 数据目录
        if (Build.VERSION.SDK_INT >= 28) {

            // From API 28 a WebView data directory can't be shared across processes, so any
            // process not named after the package gets its own suffix.
            String processName = getProcessName();
            if (!getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    /**
     * Passes the static instance to each SDK, so it must run after onCreate; onCreate doesn't call
     * it, leaving the timing to callers.
     */
    public static void initSdk(){
        //MobSDK
        MobSDK.init(instance);
        //初始化Fresco插件
        Fresco.initialize(instance);
        //设置为自动采集页面模式
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        // Debug builds leave uncaught exceptions to the default handler; every other build type
        // lets the analytics SDK capture them.
        if (BuildConfig.BUILD_TYPE.equals("debug")){
            MobclickAgent.setCatchUncaughtExceptions(false);
        }else {
            MobclickAgent.setCatchUncaughtExceptions(true);
        }

        //隐私政策通过的结果
        MobSDK.submitPolicyGrantResult(true, null);
        //******百度定位获取地址********************************************************
        BDLocationManager bdLocationManager = BDLocationManager.Companion.getInstance();
        bdLocationManager.init(instance);
        // The listener ignores null results and keeps listening, then removes itself after the
        // first non-null location, so only one fix replaces boxLocation.
        bdLocationManager.startLocation(new BoxLocationListener() {
            @Override
            public void onLocationListener(BoxLocation location) {
                if (location == null){
                    return;
                }
                boxLocation = location;

                Logger.e(TAG,"----------纬度："+boxLocation.getLatitude()+"----经度："+boxLocation.getLongitude()+"----所在城市："+boxLocation.getCity());
                //取消监听
                bdLocationManager.stopLocation(this);
            }
        });
    }
}
