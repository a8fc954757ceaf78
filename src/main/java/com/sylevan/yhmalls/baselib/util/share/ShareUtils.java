/*
 * Sends a title, text, link and image to third-party platforms through ShareSDK, and offers
 * bottom-sheet dialogs built on BoxShareDialog. showShareDialog wires one button per platform to
 * the matching share method on the instance from getInstance, then closes the sheet. Each direct
 * share method builds a Platform.ShareParams, registers this object as the PlatformActionListener
 * and calls share; the outcome arrives later through onComplete, onError or onCancel, each showing
 * a toast. The four ShareParams-based methods catch any exception raised while building or sending
 * and show an error toast, while sinaWeiboShare has no such guard.
 */
package com.sylevan.yhmalls.baselib.util.share;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.OnekeyShareTheme;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.sylevan.yhmalls.baselib.R;
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast;

import java.util.HashMap;

public class ShareUtils implements PlatformActionListener {
    /**
     * Created lazily by getInstance; the dialog buttons route their shares through it, so its
     * listener methods receive those results.
     */
    private static ShareUtils instance;
    private final String title = "";
    private final String imagUrl = "";
    private final String des = "";
    /**
     * Holds the context of the most recent ShareParams-based share call; each such method
     * overwrites it.
     */
    private Context con;
    public static final String openUrl = "http://203.0.113.10:8086/#/share";
    public ShareUtils() {

    }

    /**
     * Returns the shared instance, creating it on the first call; the public constructor still
     * allows separate instances.
     */
    public static ShareUtils getInstance() {
        if (instance == null) {
            instance = new ShareUtils();
        }
        return instance;
    }

    /**
     * @param con
     * @param title     分享标题
     * @param des       分享描述内容
     * @param openUrl   点击分享后跳转界面的URL
     * @param imagUrl   分享显示的图片，可以是网络图片的url也可以是- 1和-2标示已经准备好的app中的图片
     */
    public void weChatWebPage(Context con, String title, String des, String openUrl, String imagUrl) {
        try {
            this.con = con;
            Platform platform;
            Platform.ShareParams sp = new Platform.ShareParams();
            // This text is replaced by setText(des) two lines below, so des is what gets sent.
            sp.setText("测试分享的文本");

            sp.setTitle(title);
            sp.setText(des);
            // The image string picks the source: anything containing http is sent as a URL, -1 and
            // -2 select bundled drawables decoded to bitmaps, and any other value sends no image;
            // a null imagUrl throws here and ends in the error toast.
            if (imagUrl.indexOf("http") > -1) {
                sp.setImageUrl(imagUrl);
            } else if (imagUrl.equals("-1")) {
                sp.setImageData(ShareBitmapUtils.getBitMaps(con, R.drawable.ic_buy));
            } else if (imagUrl.equals("-2")) {
                sp.setImageData(ShareBitmapUtils.getBitMaps(con, R.drawable.ic_share_coupon));
            }

            sp.setUrl(openUrl);
            // SHARE_WEBPAGE marks the share as a link to openUrl with the title, text and image
            // attached.
            sp.setShareType(Platform.SHARE_WEBPAGE);

            platform = ShareSDK.getPlatform(Wechat.NAME);
            // Registering this object routes the platform's result to onComplete, onError or
            // onCancel below.
            platform.setPlatformActionListener(this);
            platform.share(sp);
        } catch (Exception e) {
            e.printStackTrace();
            BoxLifeToast.error("分享失败!");
        }
    }
    /**微信朋友圈网页分享*/
    public void weChatMomentWebPage(Context con, String title, String des, String openUrl, String imagUrl) {
        try {
            this.con = con;
            Platform platform;
            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setText("测试分享的文本");

            sp.setTitle(title);
            sp.setText(des);
            sp.setUrl(openUrl);
            // Unlike weChatWebPage, the image string goes straight to setImageUrl, so the -1 and
            // -2 bundled-image codes are not recognised here.
            sp.setImageUrl(imagUrl);
            sp.setShareType(Platform.SHARE_WEBPAGE);
            platform = ShareSDK.getPlatform(WechatMoments.NAME);
            platform.setPlatformActionListener(this);
            platform.share(sp);
        } catch (Exception e) {
            e.printStackTrace();
            BoxLifeToast.error("分享失败!");
        }
    }

    public void qqShareWebpage(Context con, String title, String des, String openUrl, String imagUrl) {
        try {
            // 相对路径补全为完整地址，为空时使用默认在线图片
            if (!TextUtils.isEmpty(imagUrl)) {
                if (imagUrl.indexOf("http") < 0) {

                    imagUrl = "https://user.example" + imagUrl;


                }
            } else {
                imagUrl = "http://img3.imgtn.bdimg.com/it/u=2608251907,2684466876&fm=26&gp=0.jpg";
            }
            // openUrl follows the same prefix rule but has no fallback, so a null or empty value
            // stays as passed.
            if (!TextUtils.isEmpty(openUrl)) {
                if (openUrl.indexOf("http") < 0) {
                    openUrl = "https://user.example" + openUrl;

                }
            }


            this.con = con;
            Platform.ShareParams sp = new Platform.ShareParams();

            sp.setTitle(title);//分享标题
            sp.setText(des);//分享文本
            sp.setImageUrl(imagUrl);//在线图片path
            // QQ receives the link only through setTitleUrl; setUrl and a share type are not set
            // here.
            sp.setTitleUrl(openUrl);//点击标题跳转的url
            Platform qq = ShareSDK.getPlatform(QQ.NAME);
            qq.setPlatformActionListener(this); // 设置分享事件回调
            // 执行图文分享
            qq.share(sp);
        } catch (Exception e) {
            e.printStackTrace();
            BoxLifeToast.error("分享失败!");
        }


    }

    // 分享到指定平台
    public void shareToPlatform(Context con, String title, String des, String openUrl, String imagUrl, String name) {
        try {
            // Only null is skipped: an empty string contains no http and so becomes the bare host
            // prefix. openUrl is passed on unchanged.
            if (imagUrl != null) {
                if (imagUrl.indexOf("http") < 0) {
                    imagUrl = "https://user.example" + imagUrl;
                }
            }

            this.con = con;
            Platform platform;
            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setTitle(title);
            sp.setText(des);
            sp.setImageUrl(imagUrl);
            sp.setTitleUrl(openUrl);


            // name must be a ShareSDK platform name such as Wechat.NAME or QQ.NAME, and the
            // parameters are filled QQ-style, with the link in setTitleUrl.
            platform = ShareSDK.getPlatform(name);
            platform.setPlatformActionListener(this);
            platform.share(sp);
        } catch (Exception e) {
            e.printStackTrace();
            BoxLifeToast.error("分享失败!");
        }

    }
    /**
     * 新浪微博分享开放链接的示例
     * @param context
     * @param title
     * @param text
     * @param openUrl
     * @param imagUrl
     */
    public void sinaWeiboShare(Context context, String title, String text, String openUrl, String imagUrl) {
        // Configures OnekeyShare for Sina Weibo only, in silent mode, with results reported to
        // this object's listener methods; the image URL is not prefixed as it is in the QQ paths.
        OnekeyShare sinaWeibo = new OnekeyShare();
        sinaWeibo.setSilent(true);
        sinaWeibo.setCallback(this);
        sinaWeibo.setPlatform(SinaWeibo.NAME);

        sinaWeibo.setTheme(OnekeyShareTheme.CLASSIC);
        // Authorisation skips single sign-on through an installed client.
        sinaWeibo.disableSSOWhenAuthorize();
        sinaWeibo.setTitle(title);
        sinaWeibo.setText(text);
        sinaWeibo.setImageUrl(imagUrl);
        sinaWeibo.setUrl(openUrl);
        sinaWeibo.show(context);
    }
    //分享完成后的回调
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // Fires for each successful share from any platform this object listens to; the platform
        // and action code are ignored.
        BoxLifeToast.success("分享成功!");
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // Every error, whatever its cause, shows the same message, which asks the user to check
        // that the app is installed.
        BoxLifeToast.error("分享失败,请检查软件是否安装!!");
    }

    @Override
    public void onCancel(Platform platform, int i) {
        BoxLifeToast.error("取消分享!");
    }

    /**
     * 分享弹框公共类
     *
     * @param context
     * @param title
     * @param des
     * @param openUrl
     * @param imagUrl
     */
    public void showShareDialog(final Context context, final String title, final String des, final String openUrl, final String imagUrl) {

        //传入要显示的内容，初始化对话框
        View contentView = View.inflate(context, R.layout.page_share_layout, null);
        // Passing true lets the back key and outside taps close the sheet.
        final BoxShareDialog boxShareDialog = new BoxShareDialog(context, contentView,
                true, false);

        final View cancelBtn = contentView.findViewById(R.id.cancelBtn);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boxShareDialog.dismiss();
            }
        });
        //<----------------------微信分享--------------------->
        View wechatClickView = contentView.findViewById(R.id.wechatClickView);
        wechatClickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button delegates to the singleton, which need not be this object, then
                // dismisses the sheet at once without waiting for the share result.
                ShareUtils.getInstance().weChatWebPage(context, title, des, openUrl, imagUrl);
                boxShareDialog.dismiss();
            }
        });
        //<----------------------微信朋友圈分享--------------------->
        View wechatMomentsClickView = contentView.findViewById(R.id.wechatMomentsClickView);
        wechatMomentsClickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtils.getInstance().weChatMomentWebPage(context, title, des, openUrl, imagUrl);
                boxShareDialog.dismiss();
            }
        });
        //<----------------------QQ分享--------------------->
        View qqClickView = contentView.findViewById(R.id.qqClickView);
        qqClickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtils.getInstance().qqShareWebpage(context, title, des, openUrl, imagUrl);
                boxShareDialog.dismiss();
            }
        });
        //<----------------------新浪微博分享--------------------->
        View sinaClickView = contentView.findViewById(R.id.sinaClickView);
        sinaClickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtils.getInstance().sinaWeiboShare(context, title, des, openUrl, imagUrl);
                boxShareDialog.dismiss();
            }
        });
        //<----------------------qq空间分享--------------------->
        View qqzoneClickView = contentView.findViewById(R.id.qqzoneClickView);
        qqzoneClickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        Window window = boxShareDialog.getWindow();
        // The animation is set before show so it already applies to the first appearance;
        // BoxShareDialog.onCreate then places the window at the bottom.
        window.setWindowAnimations(R.style.anim_menu_bottombar);
        boxShareDialog.show();
    }
    /**“授权详情”弹出层**/
    public static BoxShareDialog showDialogAuthrizeDetail(final Context context,String name, final View.OnClickListener onClickListener){
        // Static, so it needs no instance. It shows the authorisation detail sheet with name in
        // tvname and returns the shown dialog so the caller can dismiss it later.
        View contentView = View.inflate(context, R.layout.dialog_apply_vip_detail_mall_layout,null);
        final BoxShareDialog authorizeDetailDialog = new BoxShareDialog(context,contentView, true,false);
        ImageView imageView =(ImageView)contentView.findViewById(R.id.sdv_icon);
        TextView tvName =(TextView) contentView.findViewById(R.id.tvname);
        TextView tvDetail = (TextView)contentView.findViewById(R.id.tvdetail);
        tvName.setText(name);
        // Html.fromHtml renders the trailing complaint text in bold, coloured by the font tag.
        tvDetail.setText(Html.fromHtml("授权后，商场将获得你的相关信息，为你提供相关服务，如发现当前商场使用你的信息进行任何不恰当的行为，可以在反馈中投诉或直接向"+"<b><font color=\"#3284ff\">优品汇平台投诉</font></b>"));

        // One listener handles taps on both the icon and the detail text, so it must check the
        // clicked View if the two need different handling.
        imageView.setOnClickListener(onClickListener);
        tvDetail.setOnClickListener(onClickListener);
        Window window = authorizeDetailDialog.getWindow();
        window.setWindowAnimations(R.style.anim_menu_bottombar);
        authorizeDetailDialog.show();
        return  authorizeDetailDialog;

    }

    /**
     * QQ空间分享（暂未实现）
     */
    public void qqZoneShare(final Context con, String title, String des, String openUrl, String imagUrl) {
    }
}
