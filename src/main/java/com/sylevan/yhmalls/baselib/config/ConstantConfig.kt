/*
 * Gathers fixed settings in a companion object: server base addresses, a client type code, a
 * dimming ratio, a default city, location-error codes, page type codes and a distance limit chosen
 * by a build flag. REGEX is a negated character class, so it matches each character outside the
 * listed letters, digits, CJK range and punctuation. The three share addresses are var and end in
 * "?", so code can reassign them at runtime and append query parameters.
 */
package com.sylevan.yhmalls.baselib.config

import com.sylevan.yhmalls.baselib.BuildConfig

class ConstantConfig {
    /**
     * Members live in the companion object, so they are read as ConstantConfig.NAME without an
     * instance.
     */
    companion object {

        const val VERSION_NAME = "2.9.3"


        const val API_TYPE = 2 //api接口类型，1：uat测试地址 2：线上地址 3：私有化地址

        //商品信息
        const val API_PRODUCT_URL = "http://outer.shopapp.example/"

        //七牛云
        const val API_QINIU_URL = "https://img.shopapp.example/"

        /*获取登录验证码、忘记密码*/
        const val API_UAT_URL = "https://user.giftapp.example"

        /*响应去除特殊字符字符串*/
        const val REGEX = "[^a-zA-Z0-9\\u4E00-\\u9FA5_,.?!:;…~_\\-\"\"/@*+\'()<>{}/[/]()<>{}\\[\\]=%&\$|\\/♀♂#¥£¢€\"^` ，。？！：；……～“”、“（）”、（——）‘’＠‘·’＆＊＃《》￥《〈〉》〈＄〉［］￡［］｛｝｛｝￠【】【】％〖〗〖〗／〔〕〔〕＼『』『』＾「」「」｜﹁﹂｀．]"

        /**
         * 安卓H5商品封面
         * */
        const val H5_URL = "http://h5.shopapp.example/#/"
        /**
         * 商品链接
         * */
        const val Mall_URL = "http://outer.shopapp.example/"

        /**
         * 新版接口
         * */
        const val NEW_API_URL = "http://api.shopapp.example"

        /**
         * 客户端分类
         * 1 android
         * 2 ios
         * 3h5
         * */
        const val client_type = "1"

        /**
         * 改变白天模式的变暗比例
         * */
        const val DIM: Float = 0.6f


        /**
         * 默认城市 [上海市]
         * */
        const val DEFAULT_CITY = "上海市"


        //1:没有定位权限
        const val TYPE_NOT_LOCATION_PERMISSION = 1

        //3:没有打开GPS定位服务
        const val TYPE_NOT_GPS_SERVICE = 3

        /**
         * Page type codes; 4 is not assigned among them.
         */
        const val TYPE_SHOP = 1
        const val TYPE_BRAND=2
        const val TYPE_ACTIVITY=3
        const val TYPE_MALL=5

        /**
         * Reads BuildConfig.BUILD_TYPE on each call and returns a limit in meters: 5000000 (5,000
         * km) when it is true, otherwise 500.
         */
        fun getDistanceLimit(): Int {
            return if (BuildConfig.BUILD_TYPE) 5000000 else 500 //单位米
        }




        /**
         * 店铺分享地址
         * */
        var share_shop = "https://user.giftapp.example/share/shop.html?"


        /**
         * 商场分享地址
         * */
        var share_mall = "https://user.giftapp.example/share/market.html?"

        /**
         * 品牌分享地址
         * */
        var share_brand = "https://user.giftapp.example/share/brand.html?"
    }
}
