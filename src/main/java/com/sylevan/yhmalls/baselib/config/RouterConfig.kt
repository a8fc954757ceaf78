/*
 * Collects string constants for navigation: group names, route paths of the form "/segment/Name",
 * and keys for data passed between screens. Paths and keys are interleaved by feature. Keys are
 * bare names such as "goods_id" with no leading slash, which is what tells them apart from paths.
 * Two constants may end in the same screen name and differ only in the first segment, as
 * "/mine/PointDetailedActivity" and "/vip/PointDetailedActivity".
 */
package com.sylevan.yhmalls.baselib.config

/**
 * As a Kotlin object, every value here is a single shared constant read as RouterConfig.NAME.
 */
object RouterConfig {
     //模块分组
    const val GROUP_BASE = "base"//BASE
    /**
     * Group names match the first path segment of the routes under them, such as "main" in
     * "/main/MainActivity" and "vip" in "/vip/MallVIPHomeActivity".
     */
    const val GROUP_MAIN = "main"
    const val GROUP_VIP = "vip"
    const val GROUP_PREFACE = "preface"
    const val GROUP_MINE = "mine"
    const val GROUP_COMMON = "common"
    const val GROUP_HOME = "home"
    const val GROUP_ARRIVE = "arrive"

/*公共*/
    //首页
    const val ACTIVITY_PATH_MAIN = "/main/MainActivity"

    /**
     * These are two separate login routes, both under the common segment, and the MY_ variant
     * names a different screen.
     */
    const val ACTIVITY_PATH_LOGIN = "/common/LoginNewActivity"
    const val ACTIVITY_PATH_MY_LOGIN = "/common/MyLoginNewActivity"

    //忘记密码
     const val ACTIVITY_FOR_GET_PWD = "/forget/ForgetPwdActivity"

    //首页商场
    const val ACTIVITY_PATH_HOME_MALL = "/home/HomeMallActivity"

     //首页店铺
     const val  ACTIVITY_PATH_HOME_SHOP ="/home/HomeShopActivity"

    //首页品牌
    const val  ACTIVITY_PATH_HOME_BRAND ="/home/HomeBrandActivity"

    //首页消息
    const val  ACTIVITY_PATH_HOME_MSG   ="/common/HomeMsgActivity"

    //推送详情
    const val ACTIVITY_CLICKMSG_DETAIL ="/common/ClickMsgDetailActivity"

    //首页搜索
    const val  ACTIVITY_HOME_SEARCH     = "/home/HomeSearchActivity"

    //首页搜索
    const val  ACTIVITY_SEARCH_WEB   = "/main/SearchWebActivity"

    /* 偏好 */
    const val ACTIVITY_PATH_PREFACE_HOME      = "/preface/HomePrefaceActivity"
    /**
     * The preference detail screen shares the preface segment with the preference home route.
     */
    const val ACTIVITY_PATH_PREFACE_DETAIL      = "/preface/PrefaceDetailActivity"


    /* vip */
    const val ACTIVITY_PATH_MALL_VIP       = "/vip/MallVIPHomeActivity"
    /**
     * This is the brand member home route, under the vip segment.
     */
    const val ACTIVITY_PATH_BRAND_VIP = "/vip/BrandVIPHomeActivity"

    /**
     * These are key strings rather than routes, since they have no leading slash.
     */
    const val  ACTIVITY_MALL_VIP_KEY       = "MallVIPData"
    const val  ACTIVITY_BRAND_VIP_KEY      = "BrandVIPData"
    /**
     * The parking route is under vip, while the web, base web and capture routes sit under the
     * common segment.
     */
    const val ACTIVITY_PLACE_PARKING ="/vip/PlaceParkingActivity"
    const val ACTIVITY_WEB = "/common/WebActivity"
    const val ACTIVITY_BASE_WEB="/common/BaseWebActivity"
    const val ACTIVITY_CAPTURE ="/common/BoxCaptureActivity"


    /* Arrive */
    const val ACTIVITY_PATH_SHOP_LIST       = "/list/ArriveShopListActivity"
    /**
     * The goods detail route uses the arrive segment, while the shop list route above uses a list
     * segment.
     */
    const val ACTIVITY_PATH_GOODS_DETAIL  = "/arrive/GoodsDetailActivity"

    /**
     * The merchandise detail route sits under the home segment even though it follows the Arrive
     * block.
     */
    const val ACTIVITY_PATH_MERCHANDISE_DETAIL = "/home/GoodsMerchandiseDetailActivity"
    /*传入的key*/
    const val ACTIVITY_PATH_MERCHANDISE_DETAIL_KEY = "MERCHANDISE_DETAIL_KEY"
    /**
     * This is a second key beside the merchandise detail key, and both are bare names, not paths.
     */
    const val ACTIVITY_PATH_MERCHANDISE_DEL_KEY = "MERCHANDISE_DEL_KEY"

    //购物车支付页面
    const val ACTIVITY_PATH_WAIT_PAY       = "/vip/WaitPayActivity"

    //待付款
    const val TO_BE_PAY_ACTIVITY="/app/ToBePayActivity"


    //FUNC_MINE
    /*绑定用户保存跳转的路由、实体类*/
    const val ACTIVITY_CHANGE_USER="/mine/ChangesUserActivity"
    /*个人信息会员码*/
    const val ACTIVITY_PATH_MEMBER_QRCODE="/mine/QRCodeActivity"
    /*优惠卷*/
    const val ACTIVITY_COUPON_CENTER="/mine/CouponCenterActivity"

    /*我的账单*/
    const val ACTIVITY_OPEN_BILL="/mine/OpenBillActivity"

    /*城市会员点击跳转商城*/
    const val ACTIVITY_COUPON_MALL="/mine/CouponMallActivity"

    /*优惠卷详情*/
    const val Activity_Coupon_Detail="/mine/CouponDetailActivity"

    /*物流跟踪*/
    const val ACTIVITY_ORDER_DETAIL="/mine/OrderDetailActivity"
    /*订单详情*/

    const val ORDER_DETAIL_KEY = "order_params"

    /*商场id传参key*/
    const val MARKET_ID = "MARKET_ID"


    /*盒币明细*/
    const val POINT_DETAILED_ACTIVITY="/mine/PointDetailedActivity"
    /**
     * Keys and routes alternate here: POINT_PAY_TYPE, POINT_TYPE and POINT_FROM_WHERE are
     * lowercase keys, and the others are /mine routes.
     */
    const val POINT_PAY_TYPE="point_pay_type"
    const val POINT_ORDER_ACTIVITY="/mine/PointOrderActivity"
    const val POINT_TYPE="point_type"
    const val POINT_FROM_WHERE="point_from_where"
    const val PAY_ORDER_DETAILS_ACTIVITY="/mine/PayOrderDetailsActivity"
    const val PAY_SUCCEED_ACTIVITY="/mine/PaySucceedActivity"

    /*忘记密码*/
    const val FOR_GET_PASSWORD_ACTIVITY="/mine/ForGetPasswordActivity"


    /*修改支付密码*/
    const val CHANGE_POINT_PAY_PASSWORD_ACTIVITY="/mine/ChangePointPayPasswordActivity"

    /*门店自提*/
    const val GOODS_STOCK_DETAIL_ACTIVITY="/mine/GoodsStockDetailActivity"


    /**
     * These keys are for a goods id and a stock id, and unlike the point keys above they are
     * written in upper case.
     */
    const val GOODS_DETAIL_GOODS_ID="GOODS_DETAIL_GOODS_ID"
    const val GOODS_DETAIL_STOCK_ID="GOODS_DETAIL_STOCK_ID"

    /*修改地址*/
    const val ACTIVITY_UPDATA_ADDRESS="/mine/UpdateAddressActivity"

    /*盒子专享*/
    const val POINT_SPECIAL_ACTIVITY="/mine/PointSpecialActivity"
    /**
     * The point product detail route is followed by three lowercase keys for its type, detail id
     * and goods id.
     */
    const val POINT_PRODUCT_DETAILE_ACTIVITY="/mine/PointProductDetaileActivity"
    const val POINT_PRODUCT_DETAILE_TYPE="product_type"
    const val POINT_PRODUCT_DETAILE_ID="detail_id"
    const val POINT_PRODUCT_DETAILE_GOODS_ID="goods_id"


    //VIP
     /*盒子来了Fragment*/
     const val GIF_BOX_FRAGMENT="/vip/VipChildGifBoxFragment"
     /*智能停车fragment*/
     const val SMART_PARK_FRAGMENT="/vip/VipTabSmartParkFragment"

    /*个人盒子*/
    const val GIF_BOX_ACTIVITY="/vip/PointDetailedActivity"

    /*个人盒子详情*/
    const val Activity_Gif_Box_Detail="/vip/GifBoxDetailActivity"

    //提交盒子订单
    const val ACTIVITY_GIF_BOX_SUBMIT_ORDER= "/vip/GiftBoxSubmitOrderActivity"

    /**
     * 支付完成跳转页面
     */
    const val PAY_SUCCESS_ACTIVITY="/vip/PaySuccessActivity"

    //首页我的地址
    const val ACTIVITY_HOME_ADDRESS="/mine/HomeAddressActivity"

    //首页积分兑换盒币
    const val ACTIVITY_HOME_POINTS_ORDER="/mine/HomePointsOrderActivity"

    //积分商城支付成功
    const val ACTIVITY_POINT_MALL_PAY_SUCCESS="/mine/PointMallPaySuccessActivity"

    //首页积分
    const val HOME_POINT_ACTIVITY="/mine/HomePointActivity"

    //积分单属性
    const val ORDER_CHANGE_ACTIVITY="/mine/OrderChangeActivity"




}
