/*
 * Wraps Glide to load images from strings, resource ids, files, URIs and byte arrays into
 * ImageView widgets, and offers a large-image path into SubsamplingScaleImageView. A single lazily
 * created instance holds the shared state: an ImageLoaderConfig that supplies placeholder and
 * error drawables, and a RequestOptions field. Every load method overwrites that field through
 * getRequestOptions for a chosen ImageLoaderApplyMode, may add an error image or a corner
 * transform, and then hands it to Glide. Some string loaders first pass the address through
 * convert, which prefixes relative paths, while the rest give the string to Glide unchanged. The
 * global, head, fitCenter and centerCrop modes read the config, so setImageLoaderConfig must run
 * before they are used.
 */
package com.sylevan.yhmalls.baselib.util.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.net.Uri;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.sylevan.yhmalls.baselib.R;
import com.sylevan.yhmalls.baselib.util.image.imageloadersupport.CenterCropCorners;
import com.sylevan.yhmalls.baselib.util.image.imageloadersupport.ImageLoaderApplyMode;
import com.sylevan.yhmalls.baselib.util.image.imageloadersupport.ImageLoaderConfig;

import java.io.File;

/**
 * 图片加载工具类
 * glide图片加载包装類
 * 图片默认裁剪配置
 */

public class ImageLoaderManager {
    /**
     * Rebuilt by every load call right before use. It only carries options from getRequestOptions
     * to the Glide request that follows and holds no meaning between calls.
     */
    private RequestOptions requestOptions;
    /**
     * Stays null until setImageLoaderConfig is called. getRequestOptions calls its getters for the
     * global, head, fitCenter and centerCrop modes, so those modes throw NullPointerException
     * before it is set.
     */
    private ImageLoaderConfig imageLoaderConfig;

    /**
     * Replaces the config for all later loads on the shared instance. Requests already built keep
     * the resource ids they read at build time.
     */
    public void setImageLoaderConfig(ImageLoaderConfig imageLoaderConfig) {
        this.imageLoaderConfig = imageLoaderConfig;
    }

    /**
     * Private, so getInstance is the only way to obtain the manager.
     */
    private ImageLoaderManager() {
    }


    /**
     * Holder idiom: the JVM initialises this class, and so creates the instance, only on the first
     * getInstance call, and class initialisation guarantees a single instance even when threads
     * race.
     */
    private static class SingletonHolder {
        private static final ImageLoaderManager sInstance = new ImageLoaderManager();
    }

    public static ImageLoaderManager getInstance() {
        return SingletonHolder.sInstance;
    }


    /**
     * Builds a fresh RequestOptions for the mode, stores it in the shared field and returns it.
     * Both plain default modes keep the original size, decode as RGB_565 without animation and set
     * no placeholder. Global adds only the config's drawables, head adds a circle crop, and
     * fitCenter and centerCrop add the matching scaling. A mode with no case returns options at
     * Glide's defaults, and a null mode throws NullPointerException at the switch.
     */
    private RequestOptions getRequestOptions(ImageLoaderApplyMode loaderApplyMode) {
        requestOptions = new RequestOptions();
        switch (loaderApplyMode) {
            case apply_default:
            case apply_default_hmh:
                requestOptions.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);//自动选择磁盘缓存策略
                requestOptions.skipMemoryCache(false);//不跳过内存缓存
                requestOptions.override(Target.SIZE_ORIGINAL,Target.SIZE_ORIGINAL);//为了防止对原图进行压缩,导致加载大图的时候图片响应高照片图片是会出现高斯模糊的问题
                requestOptions.format(DecodeFormat.PREFER_RGB_565);//设置图片质量
                requestOptions.dontAnimate();//不播放动画
                break;
            case apply_default_global:
                requestOptions.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);//自动选择磁盘缓存策略
                requestOptions.skipMemoryCache(false);//不跳过内存缓存
                requestOptions.placeholder(imageLoaderConfig.getGlobalPlaceholderResID());//占位图片
                requestOptions.error(imageLoaderConfig.getGlobalErrorResID());//错误时的展示
                break;
            case apply_default_head:
                requestOptions.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);//自动选择磁盘缓存策略
                requestOptions.skipMemoryCache(false);//不跳过内存缓存
                requestOptions.circleCrop();//圆图
                requestOptions.placeholder(imageLoaderConfig.getCirclePlaceholderResID());//占位图片
                requestOptions.error(imageLoaderConfig.getCircleErrorResID());//错误时的展示
                break;
            case apply_default_fitCenter:
                requestOptions.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);//自动选择磁盘缓存策略
                requestOptions.skipMemoryCache(false);//不跳过内存缓存
                requestOptions.fitCenter();//等比缩放居中
                requestOptions.placeholder(imageLoaderConfig.getHmhPlaceholderResID());//占位图片
                requestOptions.error(imageLoaderConfig.getHmhErrorResID());//错误时的展示
                break;
            case apply_default_centerCrop:
                requestOptions.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);//自动选择磁盘缓存策略
                requestOptions.skipMemoryCache(false);//不跳过内存缓存
                requestOptions.centerCrop();//裁剪图片
                requestOptions.placeholder(imageLoaderConfig.getHmhPlaceholderResID());//占位图片
                requestOptions.error(imageLoaderConfig.getHmhErrorResID());//错误时的展示
                break;
        }
        return requestOptions;
    }

    // 非完整地址时补全图片服务器前缀
    private String convert(String url){
        // Without this check, url.contains would throw NullPointerException on a null url.
        if(TextUtils.isEmpty(url)){
            return "";
        }
        if(url.contains("http")){
            return url;
        }else{
            return "https://img.shop.example/" + url;
        }
    }

    /************************************************图片加载功能(加载大图)**************************************************************/
    /**
     * 加载网络图片
     * 加载大图使用 SubsamplingScaleImageView
     */
    public void loadBigSize(Context context, String url, SubsamplingScaleImageView imageView) {

        requestOptions = getRequestOptions(ImageLoaderApplyMode.apply_default);
        requestOptions.error(R.drawable.load_error_icon);
        // Zoom settings are applied before the download so they are already in place when setImage
        // runs; the minimum scale type set here is overwritten again in the callback.
        imageView.setQuickScaleEnabled(true);
        imageView.setMaxScale(15);
        imageView.setZoomEnabled(true);
        imageView.setMinimumScaleType(3);
        // downloadOnly fetches the converted URL to a file without decoding it into a bitmap, so
        // the view can tile-decode the full image itself from that file.
        Glide.with(context).
                load(convert(url)).
                downloadOnly(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(File resource, Transition<? super File> transition) {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // A bounds-only decode fills outWidth and outHeight without allocating
                        // pixels, so sizing a huge image costs little memory.
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(resource.getAbsolutePath(), options);
                        int width = options.outWidth;
                        int height = options.outHeight;

                        //获取屏幕宽高
                        WindowManager wm = ContextCompat.getSystemService(context, WindowManager.class);
                        // Compared with the image height in pixels to detect images taller than
                        // the screen.
                        int screenHeight = wm.getDefaultDisplay().getHeight();

                        // Tall-image test using integer division. For 1080x3600 on a 2000-pixel
                        // screen, 3600/1080 = 3 and the first branch is taken. For 1080x3000 the
                        // ratio is 2, so the else branch runs. A 300x900 image on that screen also
                        // goes to the else branch because 900 is below the screen height.
                        if (height >= screenHeight && (height / width) >= 3) {
                            //        图片显示的初始缩放比例
                            imageView.setMinimumScaleType(2);
                            // Opens at scale 0.5, centred on source point (0,0) with orientation
                            // 0.
                            imageView.setImage(ImageSource.uri(Uri.fromFile(resource)), new ImageViewState(0.5f, new PointF(0, 0), 0));
                        } else {
                            //        图片显示的初始缩放比例
                            imageView.setMinimumScaleType(3);
                            // Other images open at scale 1.5, centred on the same source point
                            // (0,0).
                            imageView.setImage(ImageSource.uri(Uri.fromFile(resource)), new ImageViewState(1.5f, new PointF(0, 0), 0));//初始展示之后的效果
                            imageView.setDoubleTapZoomStyle(3);
                        }
                    }
                });

    }

    /**
     * 加载本地图片
     * 加载大图使用 SubsamplingScaleImageView
     *
     * @param resId 图片资源 id，如：drawable文件下的图片
     */
    public void loadLocalBigSize(Context context, int resId, SubsamplingScaleImageView imageView) {
        // Same flow as loadBigSize, except the model is a resource id, so convert is skipped;
        // downloadOnly still hands back a File, which is measured the same way.
        requestOptions = getRequestOptions(ImageLoaderApplyMode.apply_default);
        requestOptions.error(R.drawable.load_error_icon);
        imageView.setQuickScaleEnabled(true);
        imageView.setMaxScale(15);
        imageView.setZoomEnabled(true);
        imageView.setMinimumScaleType(3);
        Glide.with(context).
                load(resId).
                downloadOnly(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(File resource, Transition<? super File> transition) {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(resource.getAbsolutePath(), options);
                        int width = options.outWidth;
                        int height = options.outHeight;

                        //获取屏幕宽高
                        WindowManager wm = ContextCompat.getSystemService(context, WindowManager.class);
                        int screenHeight = wm.getDefaultDisplay().getHeight();

                        // Same tall-image rule as loadBigSize: 720x2400 gives a ratio of 3 and
                        // opens at scale 0.5 when 2400 is at least the screen height.
                        if (height >= screenHeight && (height / width) >= 3) {
                            //        图片显示的初始缩放比例
                            imageView.setMinimumScaleType(2);
                            imageView.setImage(ImageSource.uri(Uri.fromFile(resource)), new ImageViewState(0.5f, new PointF(0, 0), 0));
                        } else {
                            //        图片显示的初始缩放比例
                            imageView.setMinimumScaleType(3);
                            // Unlike loadBigSize, no starting state is passed here, so the view
                            // starts from its own default scale and position.
                            imageView.setImage(ImageSource.uri(Uri.fromFile(resource)));//初始展示之后的效果
                            imageView.setDoubleTapZoomStyle(3);
                        }
                    }
                });

    }

    /************************************************图片加载功能(加载普通图)**************************************************************/

    /**
     * 加载用户头像
     *
     * @param url 图片地址
     */
    public void loadUserProfile(Context context,String url, ImageView imageView){
        // Default options with a profile-specific error image; the string goes through convert, so
        // relative paths resolve against the image server.
        requestOptions = getRequestOptions(ImageLoaderApplyMode.apply_default);
        requestOptions.error(R.drawable.default_icon);
        Glide.with(context).asBitmap().load(convert(url)).apply(requestOptions).into(imageView);
    }
    /**
     * 加载本地图片或网络图片
     *
     * @param url 本地相对路径，如：drawable文件下的图片或网络图片的地址
     */
    public void load(Context context, String url, ImageView imageView) {
        // The generic error image is set on top of the default options, and the string is
        // converted first.
        requestOptions = getRequestOptions(ImageLoaderApplyMode.apply_default);
        requestOptions.error(R.drawable.load_error_icon);
        Glide.with(context).asBitmap().load(convert(url)).apply(requestOptions).into(imageView);
    }

    /**
     * 加载本地图片或网络图片
     *
     * @param url 本地相对路径，如：drawable文件下的图片或网络图片的地址
     */
    public void loadLocal(Context context, String url, ImageView imageView) {
        // Passes the string to Glide unchanged, so, unlike loadConvert, a relative path is not
        // prefixed here.
        requestOptions = getRequestOptions(ImageLoaderApplyMode.apply_default);
        Glide.with(context).asBitmap().load(url).apply(requestOptions).into(imageView);
    }

    /**
     * 加载本地图片或网络图片
     *
     * @param url 本地相对路径，如：drawable文件下的图片或网络图片的地址
     */
    public void loadConvert(Context context, String url, ImageView imageView) {
        // Same as load(Context, String, ImageView), but no error drawable is added.
        requestOptions = getRequestOptions(ImageLoaderApplyMode.apply_default);
        Glide.with(context).asBitmap().load(convert(url)).apply(requestOptions).into(imageView);
    }


    /**
     * 加载本地图片或网络图片
     *
     * @param url 本地相对路径，如：drawable文件下的图片或网络图片的地址
     */
    public void load(Activity activity, String url, ImageView imageView) {
        // Glide.with(activity) ties the request to that Activity's lifecycle; the string is
        // converted.
        requestOptions = getRequestOptions(ImageLoaderApplyMode.apply_default);
        Glide.with(activity).asBitmap().load(convert(url)).apply(requestOptions).into(imageView);
    }

    /**
     * 加载本地图片或网络图片
     *
     * @param url 本地相对路径，如：drawable文件下的图片或网络图片的地址
     */
    public void load(Fragment fragment, String url, ImageView imageView) {
        // Fragment-scoped request; unlike the Context and Activity string overloads, the string is
        // not converted.
        requestOptions = getRequestOptions(ImageLoaderApplyMode.apply_default);
        Glide.with(fragment).asBitmap().load(url).apply(requestOptions).into(imageView);
    }

    /**
     * 加载图片(带全局配置的Context)
     *
     * @param url 本地相对路径，如：drawable文件下的图片或网络图片的地址
     */
    public void loadGlobal(Context context, String url, ImageView imageView) {
        // Placeholder and error drawables come from the config's global entries; the string is
        // passed unconverted.
        requestOptions = getRequestOptions(ImageLoaderApplyMode.apply_default_global);
        Glide.with(context).asBitmap().load(url).apply(requestOptions).into(imageView);
    }

    public void loadGlobal(Activity activity, String url, ImageView imageView) {
        requestOptions = getRequestOptions(ImageLoaderApplyMode.apply_default_global);
        Glide.with(activity).asBitmap().load(url).apply(requestOptions).into(imageView);
    }

    public void loadGlobal(Fragment fragment, String url, ImageView imageView) {
        requestOptions = getRequestOptions(ImageLoaderApplyMode.apply_default_global);
        Glide.with(fragment).asBitmap().load(url).apply(requestOptions).into(imageView);
    }

    /**
     * 加载用户头像(带全局配置的Context)
     *
     * @param url 本地相对路径，如：drawable文件下的图片或网络图片的地址
     */
    public void loadHead(Context context, String url, ImageView imageView) {
        // Circle-cropped, with the config's circle placeholder and error drawables.
        requestOptions = getRequestOptions(ImageLoaderApplyMode.apply_default_head);
        Glide.with(context).asBitmap().load(url).apply(requestOptions).into(imageView);
    }

    public void loadHead(Activity activity, String url, ImageView imageView) {
        requestOptions = getRequestOptions(ImageLoaderApplyMode.apply_default_head);
        Glide.with(activity).asBitmap().load(url).apply(requestOptions).into(imageView);
    }

    public void loadHead(Fragment fragment, String url, ImageView imageView) {
        requestOptions = getRequestOptions(ImageLoaderApplyMode.apply_default_head);
        Glide.with(fragment).asBitmap().load(url).apply(requestOptions).into(imageView);
    }

    /**
     * 加载图片(等比缩放居中)
     *
     * @param url 本地相对路径，如：drawable文件下的图片或网络图片的地址
     */
    public void loadFitCenter(Context context, String url, ImageView imageView) {
        // Scales to fit inside the view while keeping the aspect ratio, with placeholder and error
        // drawables taken from the config's Hmh entries.
        requestOptions = getRequestOptions(ImageLoaderApplyMode.apply_default_fitCenter);
        Glide.with(context).asBitmap().load(url).apply(requestOptions).into(imageView);
    }

    /**
     * Same fit-centre options, but the image is decoded from an in-memory byte array.
     */
    public void loadFitCenter(Context context, byte[] bytes, ImageView imageView) {
        requestOptions = getRequestOptions(ImageLoaderApplyMode.apply_default_fitCenter);
        Glide.with(context).asBitmap().load(bytes).apply(requestOptions).into(imageView);
    }

    /************************************************图片加载功能(应用单种样式加载)**************************************************************/


    /**
     * 加载圆角图
     *
     * @param url      本地相对路径，如：drawable文件下的图片或网络图片的地址
     * @param corners  圆角的像素值
     */
    public void loadRound(Context context, String url, ImageView imageView, int corners) {
        requestOptions = getRequestOptions(ImageLoaderApplyMode.apply_default);
        // The corner transform is added to the default options after they are built, so each call
        // gets its own transform; for example, corners = 16 rounds every corner by 16 pixels.
        requestOptions.transform(new RoundedCorners(corners));
        Glide.with(context).asBitmap().load(url).apply(requestOptions).into(imageView);
    }

    /**
     * 加载圆角图
     *
     * @param url      本地相对路径，如：drawable文件下的图片或网络图片的地址
     * @param corners  圆角的像素值
     */
    public void loadRound(Activity activity, String url, ImageView imageView, int corners) {
        // Same as the Context overload, but bound to the Activity's lifecycle.
        requestOptions = getRequestOptions(ImageLoaderApplyMode.apply_default);
        requestOptions.transforms(new RoundedCorners(corners));
        Glide.with(activity).asBitmap().load(url).apply(requestOptions).into(imageView);
    }

    public void loadRound(Fragment fragment, String url, ImageView imageView, int corners) {
        requestOptions = getRequestOptions(ImageLoaderApplyMode.apply_default);
        requestOptions.transforms(new RoundedCorners(corners));
        Glide.with(fragment).asBitmap().load(url).apply(requestOptions).into(imageView);
    }

    /**
     * The File overloads load from local storage and apply the corner radius the same way.
     */
    public void loadRound(Context context, File file, ImageView imageView, int corners) {
        requestOptions = getRequestOptions(ImageLoaderApplyMode.apply_default);
        requestOptions.transforms(new RoundedCorners(corners));
        Glide.with(context).asBitmap().load(file).apply(requestOptions).into(imageView);
    }

    public void loadRound(Activity activity, File file, ImageView imageView, int corners) {
        requestOptions = getRequestOptions(ImageLoaderApplyMode.apply_default);
        requestOptions.transforms(new RoundedCorners(corners));
        Glide.with(activity).asBitmap().load(file).apply(requestOptions).into(imageView);
    }


    /**
     * 加载圆角图
     *
     * @param url      本地相对路径，如：drawable文件下的图片或网络图片的地址
     * @param corners  圆角的像素值
     */
    public void loadGlobalRound(Context context, String url, ImageView imageView, int corners) {
        // Combines the config's global placeholder and error drawables with rounded corners, so
        // the config must already be set.
        requestOptions = getRequestOptions(ImageLoaderApplyMode.apply_default_global);
        requestOptions.transforms(new RoundedCorners(corners));
        Glide.with(context).asBitmap().load(url).apply(requestOptions).into(imageView);
    }

    public void loadGlobalRound(Activity activity, String url, ImageView imageView, int corners) {
        // The options are built and given rounded corners in one chained expression.
        requestOptions = getRequestOptions(ImageLoaderApplyMode.apply_default_global).transforms(new RoundedCorners(corners));
        Glide.with(activity).asBitmap().load(url).apply(requestOptions).into(imageView);
    }


    public void loadGlobalRound(Fragment fragment, String url, ImageView imageView, int corners) {
        requestOptions = getRequestOptions(ImageLoaderApplyMode.apply_default_global).transforms(new RoundedCorners(corners));
        Glide.with(fragment).asBitmap().load(url).apply(requestOptions).into(imageView);
    }

    /**
     * 加载占位图
     *
     * @param url            本地相对路径，如：drawable文件下的图片或网络图片的地址
     * @param placeholderRes 加载时的占位图片
     */
    public void loadPlaceholder(Context context, String url, ImageView imageView, int placeholderRes) {
        // One resource serves as both placeholder and error image, so the view shows it while
        // loading and again if the load fails.
        requestOptions = getRequestOptions(ImageLoaderApplyMode.apply_default).
                placeholder(placeholderRes).
                error(placeholderRes);
        Glide.with(context).asBitmap().load(url).apply(requestOptions).into(imageView);
    }


    /**
     * 加载占位图，placeholder ==error
     *
     * @param url            本地相对路径，如：drawable文件下的图片或网络图片的地址
     * @param placeholderRes 加载时的占位图片
     */
    public void loadGlobalPlaceholder(Context context, String url, ImageView imageView, int placeholderRes) {
        // Built from the default mode with the caller's resource as placeholder and error, so the
        // config is not read and need not be set.
        requestOptions = getRequestOptions(ImageLoaderApplyMode.apply_default).
                placeholder(placeholderRes).
                error(placeholderRes);
        Glide.with(context).asBitmap().load(url).apply(requestOptions).into(imageView);
    }

    /**
     * 加载banner图
     *
     * @param url 本地相对路径，如：drawable文件下的图片或网络图片的地址
     */
    public void loadBanner(Context context, String url, ImageView imageView) {
        // Default options with no placeholder or error image; the string is not converted.
        requestOptions = getRequestOptions(ImageLoaderApplyMode.apply_default);
        Glide.with(context).asBitmap().load(url).apply(requestOptions).into(imageView);
    }

    /**
     * 加载图片
     *
     * @param bytes 图片字节数据
     */
    public void load(Context context, byte[] bytes, ImageView imageView) {
        // Glide decodes the raw encoded bytes using the default options.
        requestOptions = getRequestOptions(ImageLoaderApplyMode.apply_default);
        Glide.with(context).asBitmap().load(bytes).apply(requestOptions).into(imageView);
    }

    /**
     * 加载图片
     *
     * @param url 本地相对路径，如：drawable文件下的图片或网络图片的地址
     */
    public void load(Context context, String url, ImageView imageView, ImageLoaderApplyMode loaderApplyMode) {
        // The caller-chosen mode decides cropping and drawables; the string is passed unconverted.
        requestOptions = getRequestOptions(loaderApplyMode);
        Glide.with(context).asBitmap().load(url).apply(requestOptions).into(imageView);
    }

    public void load(Activity activity, String url, ImageView imageView, ImageLoaderApplyMode loaderApplyMode) {
        requestOptions = getRequestOptions(loaderApplyMode);
        Glide.with(activity).asBitmap().load(url).apply(requestOptions).into(imageView);
    }

    public void load(Fragment fragment, String url, ImageView imageView, ImageLoaderApplyMode loaderApplyMode) {
        requestOptions = getRequestOptions(loaderApplyMode);
        Glide.with(fragment).asBitmap().load(url).apply(requestOptions).into(imageView);
    }


    /**
     * 加载图片
     *
     * @param uri 图片uri
     */
    public void load(Context context, Uri uri, ImageView imageView) {
        // Loads any Uri that Glide can resolve, using the default options.
        requestOptions = getRequestOptions(ImageLoaderApplyMode.apply_default);
        Glide.with(context).asBitmap().load(uri).apply(requestOptions).into(imageView);
    }


    /**
     * 加载图片
     *
     * @param uri 图片uri
     */
    public void load(Activity activity, Uri uri, ImageView imageView) {
        requestOptions = getRequestOptions(ImageLoaderApplyMode.apply_default);
        Glide.with(activity).asBitmap().load(uri).apply(requestOptions).into(imageView);
    }

    public void load(Fragment fragment, Uri uri, ImageView imageView) {
        requestOptions = getRequestOptions(ImageLoaderApplyMode.apply_default);
        Glide.with(fragment).asBitmap().load(uri).apply(requestOptions).into(imageView);
    }


    /**
     * 加载图片
     *
     * @param uri                图片uri
     * @param loaderApplyMode 图片基础样式
     */
    public void load(Context context, Uri uri, ImageView imageView, ImageLoaderApplyMode loaderApplyMode) {
        // The caller-chosen mode is applied to a Uri model.
        requestOptions = getRequestOptions(loaderApplyMode);
        Glide.with(context).asBitmap().load(uri).apply(requestOptions).into(imageView);
    }

    public void load(Activity activity, Uri uri, ImageView imageView, ImageLoaderApplyMode loaderApplyMode) {
        requestOptions = getRequestOptions(loaderApplyMode);
        Glide.with(activity).asBitmap().load(uri).apply(requestOptions).into(imageView);
    }

    public void load(Fragment fragment, Uri uri, ImageView imageView, ImageLoaderApplyMode loaderApplyMode) {
        requestOptions = getRequestOptions(loaderApplyMode);
        Glide.with(fragment).asBitmap().load(uri).apply(requestOptions).into(imageView);
    }

    /**
     * 加载图片
     * 加载gif时注意设置请求配置,增加一行asGif
     *
     * @param uri 图片uri
     */
    public void loadGif(Context context, Uri uri, ImageView imageView) {
        // asGif replaces asBitmap so the animation frames are kept, while the default-mode options
        // still apply.
        requestOptions = getRequestOptions(ImageLoaderApplyMode.apply_default);
        Glide.with(context).asGif().load(uri).apply(requestOptions).into(imageView);
    }


    /**
     * 加载图片
     *
     * @param file 图片文件
     */
    public void load(Context context, File file, ImageView imageView) {
        // Loads a local file with the default options.
        requestOptions = getRequestOptions(ImageLoaderApplyMode.apply_default);
        Glide.with(context).asBitmap().load(file).apply(requestOptions).into(imageView);
    }

    /**
     * 加载图片
     *
     * @param file 图片文件
     */
    public void load(Activity activity, File file, ImageView imageView) {
        requestOptions = getRequestOptions(ImageLoaderApplyMode.apply_default);
        Glide.with(activity).asBitmap().load(file).apply(requestOptions).into(imageView);
    }

    /**
     * 加载图片
     *
     * @param file 图片文件
     */
    public void load(Fragment fragment, File file, ImageView imageView) {
        requestOptions = getRequestOptions(ImageLoaderApplyMode.apply_default);
        Glide.with(fragment).asBitmap().load(file).apply(requestOptions).into(imageView);
    }

    /**
     * 加载图片
     *
     * @param file            图片文件
     * @param loaderApplyMode 图片基础样式
     */
    public void load(Context context, File file, ImageView imageView, ImageLoaderApplyMode loaderApplyMode) {
        requestOptions = getRequestOptions(loaderApplyMode);
        Glide.with(context).asBitmap().load(file).apply(requestOptions).into(imageView);
    }

    public void load(Activity activity, File file, ImageView imageView, ImageLoaderApplyMode loaderApplyMode) {
        requestOptions = getRequestOptions(loaderApplyMode);
        Glide.with(activity).asBitmap().load(file).apply(requestOptions).into(imageView);
    }

    public void load(Fragment fragment, File file, ImageView imageView, ImageLoaderApplyMode loaderApplyMode) {
        requestOptions = getRequestOptions(loaderApplyMode);
        Glide.with(fragment).asBitmap().load(file).apply(requestOptions).into(imageView);
    }

    /**
     * 加载图片
     *
     * @param resId 图片资源 id
     */
    public void load(Context context, Integer resId, ImageView imageView) {
        // The Integer overloads take a boxed drawable resource id as the Glide model.
        requestOptions = getRequestOptions(ImageLoaderApplyMode.apply_default);
        Glide.with(context).asBitmap().load(resId).apply(requestOptions).into(imageView);
    }

    public void load(Activity activity, Integer resId, ImageView imageView) {
        requestOptions = getRequestOptions(ImageLoaderApplyMode.apply_default);
        Glide.with(activity).asBitmap().load(resId).apply(requestOptions).into(imageView);
    }

    public void load(Fragment fragment, Integer resId, ImageView imageView) {
        requestOptions = getRequestOptions(ImageLoaderApplyMode.apply_default);
        Glide.with(fragment).asBitmap().load(resId).apply(requestOptions).into(imageView);
    }


    /**
     * 加载图片
     *
     * @param resId             图片资源 id
     * @param loaderApplyMode 图片加载样式
     */
    public void load(Context context, Integer resId, ImageView imageView, ImageLoaderApplyMode loaderApplyMode) {
        // Resource-id load with a caller-chosen mode; the config-reading modes need
        // setImageLoaderConfig first.
        requestOptions = getRequestOptions(loaderApplyMode);
        Glide.with(context).asBitmap().load(resId).apply(requestOptions).into(imageView);
    }

    public void load(Activity activity, Integer resId, ImageView imageView, ImageLoaderApplyMode loaderApplyMode) {
        requestOptions = getRequestOptions(loaderApplyMode);
        Glide.with(activity).asBitmap().load(resId).apply(requestOptions).into(imageView);
    }

    public void load(Fragment fragment, Integer resId, ImageView imageView, ImageLoaderApplyMode loaderApplyMode) {
        requestOptions = getRequestOptions(loaderApplyMode);
        Glide.with(fragment).asBitmap().load(resId).apply(requestOptions).into(imageView);
    }

    public void loadRoundCenterCrop(Context context, String url, ImageView imageView, int corners) {
        // Default options with a CenterCropCorners transform built from one radius.
        requestOptions = getRequestOptions(ImageLoaderApplyMode.apply_default);
        requestOptions.transform(new CenterCropCorners(corners));
        Glide.with(context).asBitmap().load(url).apply(requestOptions).into(imageView);
    }

    public void loadRoundCenterCrop(Context context, String url, ImageView imageView, int topLeftCorners,int topRightCorners,int bottomRightCorners,int bottomLeftCorners) {
        requestOptions = getRequestOptions(ImageLoaderApplyMode.apply_default);
        // The four radii are passed in the order top-left, top-right, bottom-right, bottom-left,
        // matching the constructor arguments.
        requestOptions.transform(new CenterCropCorners(topLeftCorners,topRightCorners,bottomRightCorners,bottomLeftCorners));
        Glide.with(context).asBitmap().load(url).apply(requestOptions).into(imageView);
    }


    public void loadCenterCrop(Context context, String url, ImageView imageView) {
        // The centerCrop mode fills the view and crops the overflow, using the config's Hmh
        // placeholder and error drawables.
        requestOptions = getRequestOptions(ImageLoaderApplyMode.apply_default_centerCrop);
        Glide.with(context).asBitmap().load(url).apply(requestOptions).into(imageView);
    }
}
