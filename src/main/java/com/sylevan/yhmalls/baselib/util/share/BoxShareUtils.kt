/*
 * Sends web-page shares to QQ, WeChat, WeChat Moments and Sina Weibo through ShareSDK, and shows a
 * bottom dialog that routes a tap to one of them. shareWebTxtImg inflates the dialog, replaces a
 * null image with imgUrl and, on each platform tap, calls the matching sender only when title and
 * content are both non-null, then dismisses the dialog. Each sender fills Platform.ShareParams or
 * an OnekeyShare and passes the caller's listener to the platform, so the share result is reported
 * there. The image values "-1" and "-2" select bundled drawables, which getBitMaps decodes into
 * bitmaps.
 */
package com.sylevan.yhmalls.baselib.util.share

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import android.view.View

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.onekeyshare.OnekeyShare
import cn.sharesdk.onekeyshare.OnekeyShareTheme
import cn.sharesdk.sina.weibo.SinaWeibo
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments

import com.sylevan.yhmalls.baselib.R
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast

object BoxShareUtils {
    /**
     * Default image used when a caller supplies none, and by QQ when imageUrl is empty.
     */
    const val imgUrl:String = "http://img3.imgtn.bdimg.com/it/u=2608251907,2684466876&fm=26&gp=0.jpg"
    const val openUrl:String="http://www.shophub.example/h5/#/code"

    /**
     * QQ分享简单接口
     */
    fun qqShareWebpage(title: String, content: String, webLink: String, imageUrl:String, callback: PlatformActionListener) {
        // Any exception while building or sending the share is printed and shown as a failure
        // toast, not rethrown.
        try {
            // 相对路径补全为完整地址，空图片使用默认图片
            val iconUrl:String = if (!TextUtils.isEmpty(imageUrl)) {
                if (imageUrl.indexOf("http") < 0) {
                    "https://user.sharehost.example"+imageUrl
                }else imageUrl
            } else imgUrl

            // An empty webLink is passed through as is, whereas an empty image falls back to
            // imgUrl.
            val uriUrl:String = if (!TextUtils.isEmpty(webLink) && webLink.indexOf("http") < 0) "https://user.sharehost.example"+webLink else webLink

            val sp = Platform.ShareParams()
            sp.setTitle(title)
            sp.setText(content)
            sp.setImageUrl(iconUrl)
            sp.setTitleUrl(uriUrl)
            // The listener is attached before share so that it is in place when the platform
            // reports back.
            val platform = ShareSDK.getPlatform(QQ.NAME)
            platform.setPlatformActionListener(callback)
            platform.share(sp)
        }catch ( e:Exception){
            e.printStackTrace()
            BoxLifeToast.error("分享失败!")
        }



    }

    /**
     * imageUrl picks the image. "-1" and "-2" send a bundled drawable as bitmap data, an http URL
     * is sent by address, and any other value sends no image. An exception shows a failure toast.
     */
    internal fun weChatMomentWebPage(title: String?, content: String?, webLink: String?, imageUrl:String?, listener: PlatformActionListener?) {
        try{
            val sp = Platform.ShareParams()
            sp.setTitle(title)
            sp.setText(content)

            sp.setUrl(webLink)

            // These checks run in order, so "-1" and "-2" never reach the http test.
            if (imageUrl =="-1"){
                sp.setImageData(getBitMaps(BaseApplication.instance,R.drawable.ic_buy))
            }else if (imageUrl =="-2"){
                sp.setImageData(getBitMaps(BaseApplication.instance,R.drawable.ic_share_coupon))
            }else if(imageUrl?.startsWith("http")!!){
                sp.setImageUrl(imageUrl)
            }

             // Marks the request as a web page so that the url set above becomes the link target.
             sp.setShareType(Platform.SHARE_WEBPAGE)

            val wechatMoments = ShareSDK.getPlatform(WechatMoments.NAME)
            wechatMoments.setPlatformActionListener(listener)
            wechatMoments.share(sp)
        }catch (e:Exception){
            e.printStackTrace()
            BoxLifeToast.error("分享失败!")
        }
    }

    /**
     * Same image selection as weChatMomentWebPage but sent to a WeChat chat; there is no
     * try/catch, so a null imageUrl at !! or a ShareSDK exception propagates to the caller.
     */
    internal fun wxWeb(title: String?, content: String?, webLink: String?, imageUrl:String?, listener: PlatformActionListener?) {
        val sp = Platform.ShareParams()
        sp.setTitle(title)
        sp.setText(content)

        if (imageUrl =="-1"){
            sp.setImageData(getBitMaps(BaseApplication.instance,R.drawable.ic_buy))
        }else if (imageUrl =="-2"){
            sp.setImageData(getBitMaps(BaseApplication.instance,R.drawable.ic_share_coupon))
        }else if(imageUrl?.startsWith("http")!!){
            sp.setImageUrl(imageUrl)
        }

        sp.setUrl(webLink)

        sp.setShareType(Platform.SHARE_WEBPAGE)
        val wechat = ShareSDK.getPlatform(Wechat.NAME)
        wechat.setPlatformActionListener(listener)
        wechat.share(sp)
    }

    /**
     * Shares through OnekeyShare, fixed to Sina Weibo by setPlatform, with the outcome delivered
     * to callback.
     */
    fun sinaWeiboShare(title: String, content: String, webLink: String, imageUrl:String, callback: PlatformActionListener) {
        val oks = OnekeyShare()
        oks.setSilent(true)
        oks.setCallback(callback)
        oks.setPlatform(SinaWeibo.NAME)
        oks.setTheme(OnekeyShareTheme.CLASSIC)
        // 在自动授权时可以禁用SSO方式
        oks.disableSSOWhenAuthorize()
        oks.setTitle(title)
        oks.setText(content)
        if (imageUrl =="-1"){
            oks.setImageData(getBitMaps(BaseApplication.instance,R.drawable.ic_buy))

        }else if (imageUrl =="-2"){
            oks.setImageData(getBitMaps(BaseApplication.instance,R.drawable.ic_share_coupon))
        }else if(imageUrl.startsWith("http")){
            oks.setImageUrl(imageUrl)
        }

        oks.setUrl(webLink)

        // 启动分享GUI
        oks.show(BaseApplication.instance)
    }


    /**
     * Every platform tap dismisses the dialog, even when a null title or content means nothing is
     * shared; webLink is non-null here, unlike the other text fields.
     */
    fun shareWebTxtImg(
        context: Context,
        title: String?,
        content: String?,
        webLink: String,
        imageUrl: String?,
        callback: PlatformActionListener
    ) {

        var view = View.inflate(context, R.layout.page_share_layout, null)
        val boxDialog = BoxShareDialog(context, view, true, false)

        // Only the cancel view is looked up with ?.; the four platform views must exist in
        // page_share_layout or setOnClickListener throws on null.
        view.findViewById<View>(R.id.cancelBtn)?.setOnClickListener {
            boxDialog.dismiss()
        }
        view.findViewById<View>(R.id.wechatClickView).setOnClickListener{
            if(title!=null&&content!=null){
                // The ?: imgUrl fallback means the senders always receive a non-null image from
                // this path.
                wxWeb(title, content, webLink, imageUrl?:imgUrl, callback)
            }
            boxDialog.dismiss()
        }
        view.findViewById<View>(R.id.wechatMomentsClickView).setOnClickListener {
            if(title!=null&&content!=null){
                weChatMomentWebPage(title, content, webLink, imageUrl?:imgUrl, callback)
            }
            boxDialog.dismiss()
        }
        view.findViewById<View>(R.id.qqClickView).setOnClickListener {
            if(title!=null&&content!=null) {
                qqShareWebpage(title, content, webLink, imageUrl?: imgUrl, callback)
            }
            boxDialog.dismiss()
        }
        view.findViewById<View>(R.id.sinaClickView).setOnClickListener {
            if(title!=null&&content!=null) {
                sinaWeiboShare(title, content, webLink, imageUrl?: imgUrl, callback)
            }
            boxDialog.dismiss()
        }

        // The window may be null, so the bottom-bar animation is set only when it exists, and
        // before show.
        val mWindow = boxDialog.window
        if (mWindow != null) {
            mWindow.setWindowAnimations(R.style.anim_menu_bottombar)
        }
        boxDialog.show()
    }


    /**
     * Opens the resource as a raw stream, decodes it with BitmapDrawable, closes the stream
     * through use and returns the decoded bitmap.
     */
    private fun getBitMaps(context: Context, res: Int): Bitmap {
        val `is` = context.resources.openRawResource(res)
        val bd = `is`.use { BitmapDrawable(it) }
        return bd.bitmap
    }

}
