/*
 * Loads images into Fresco SimpleDraweeView and Glide ImageView widgets. A comma-separated image
 * list resolves to its first entry, and entries without "http" get a fixed image host prefixed. It
 * also applies a box-blur postprocessor through a custom Fresco controller, loads resource and
 * file images, and shows Fresco's main disk cache size using getFormatSize. No state is kept
 * between calls.
 */
package com.sylevan.yhmalls.baselib.util;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.sylevan.yhmalls.baselib.R;

import java.io.File;
import java.math.BigDecimal;

public class FrescoUtils {

    /**
     * 返回第一张图
     *
     * @param imgs
     * @return
     */
    public static String getImgUrl(String imgs) {
        // Both branches return the first comma-separated entry: "a.jpg,b.jpg" gives "a.jpg". Null
        // is returned as is. "," splits to an empty array, so the input itself is returned.
        if (imgs != null) {
            if (imgs.indexOf("http") > -1) {
                String[] imgurl = imgs.split(",");
                if (imgurl.length > 0) {
                    return imgurl[0];
                }
            } else {
                String[] imgurl = imgs.split(",");
                if (imgurl.length > 0) {
                    return imgurl[0];
                }
            }
        }
        return imgs;
    }

    public static void laodImg(SimpleDraweeView view, String imgs) {
        if (view == null) return;
        if (imgs == null) return;
        // Any "http" in the string uses the first entry unchanged; otherwise the first entry is
        // appended to the fixed host.
        if (imgs.indexOf("http") > -1) {
            String[] imgurl = imgs.split(",");
            view.setImageURI(imgurl[0]);
        } else {
            String[] imgurl = imgs.split(",");
            if (imgurl.length > 0) {
                view.setImageURI("https://img.shop.example/" + imgurl[0]);
            }
        }
    }

    public static void loadImg2(SimpleDraweeView view, String imgs) {
        if (view == null) return;
        if (imgs == null) return;
        // The string is parsed as a single URI, without splitting or host prefixing.
        view.setImageURI(Uri.parse(imgs));

    }

    /**
     * 模糊显示图片
     *  @param imageUri
     * @param radius
     * @param sampling
     */
    public static void showUrlBlur(SimpleDraweeView v, String imageUri, int sampling, int radius) {

        ImageRequest request = null;
        try {
            Uri uri = Uri.parse(imageUri);
            // Both a malformed URI and a null view end in the catch block, which leaves the view
            // unchanged.
            ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(uri);

            //将ImageRequestBuilder中的参数组装成ImageRequest对象
            request = builder.setPostprocessor(new IterativeBoxBlurPostProcessor(6, radius)).build();

            PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();

            // Passing the old controller lets Fresco reuse it instead of building a fresh
            // hierarchy. The postprocessor uses 6 iterations and the given radius.
            controllerBuilder.setOldController(v.getController());

            //将组装好的数据交给controller，这个controller用来处理显示
            controllerBuilder.setImageRequest(request);
            DraweeController controller = controllerBuilder.build();

            //最终将controller设置给view
            v.setController(controller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadImg(Context context, final ImageView view, String imgs) {
        if (view == null) return;
        if (imgs == null) return;
        if (context == null) return;
        // With "http" present, the whole string goes to Glide unsplit; otherwise only the first
        // comma-separated entry is loaded, with the host prefix.
        if (imgs.indexOf("http") > -1) {
            Glide.with(context).load(imgs).into(view);

        } else {
            String[] imgurl = imgs.split(",");
            if (imgurl.length > 0) {
                Glide.with(context).load("https://img.shop.example/" + imgurl[0]).into(view);
            }
        }
    }

    public static void glideLoadUrl(Context context, ImageView view, String imgs){
        // Resolves URLs like loadImg, but without its guards, so every argument must be non-null.
        if(imgs.indexOf("http") > -1){
            Glide.with(context).load(imgs).into(view);
        }else{
            String[] imgurl = imgs.split(",");
            if (imgurl.length > 0) {
                Glide.with(context).load("https://img.shop.example/" + imgurl[0]).into(view);
            }
        }
    }


    public static void loadResIcon(SimpleDraweeView view, int res) {
        Uri uri = Uri.parse("res:///" + res);
        view.setImageURI(uri);
    }


    /**
     * 加载默认用户头像
     *
     * @param view
     */
    public static void loadDefaultUserIcon(SimpleDraweeView view) {
        Uri uri = Uri.parse("res:///" + R.drawable.default_icon);
        view.setImageURI(uri);
    }


    /**
     * 加载本地图片
     *
     * @param path
     * @param view
     */
    public static void loadSDPic(SimpleDraweeView view, String path) {
        Uri uri = Uri.fromFile(new File(path));
        view.setImageURI(uri);
    }

    public static void showCacheSize(TextView cache_size) {
        long cacheSize = Fresco.getImagePipelineFactory().getMainFileCache().getSize();
        // Zero or negative sizes show "0M"; everything else goes through getFormatSize.
        if (cacheSize <= 0) {
            cache_size.setText("0M");
        } else {
            cache_size.setText(getFormatSize(cacheSize));
        }
    }

    /**
     * 单位换算
     *
     * @param size 单位为B
     * @return 转换后的单位
     */
    public static String getFormatSize(double size) {
        // Each unit step divides by 1024 and rounds to 2 places half-up. 512 gives "512.0Byte"
        // because the raw double is concatenated, and 1536 gives "1.50KB".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return size + "Byte";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            BigDecimal kbDecimal = new BigDecimal(Double.toString(kiloByte));
            return kbDecimal.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "KB";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal mbDecimal = new BigDecimal(Double.toString(megaByte));
            return mbDecimal.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "MB";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal gbDecimal = new BigDecimal(Double.toString(gigaByte));
            return gbDecimal.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
        }
        BigDecimal tbDecimal = new BigDecimal(teraBytes);
        return tbDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                + "TB";
    }

}
