/*
 * Shows the detail screen for one article. initData reads the article id from the launching
 * intent, and loadData asks PrefaceDetailVM for the article and its comments. Each LiveData result
 * is handled by one of the ResponseObserver fields, which bind it into the views. The collect and
 * follow observers invert local boolean flags after a non-null reply, so the icons follow the
 * flags first seeded by data4Detail. Scrolling fades the header from transparent to white over
 * mHeight pixels. Comments are posted from an input dialog that showInput creates on demand, and
 * chatobserve closes that dialog when the request completes.
 */
package com.sylevan.yhmalls.module_preface.article.detail

import com.alibaba.android.arouter.facade.annotation.Route
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver

import androidx.recyclerview.widget.LinearLayoutManager

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener

import com.alibaba.android.arouter.launcher.ARouter
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.bean.UserFollowBean
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.util.AppUtil
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.util.DateUtils
import com.sylevan.yhmalls.baselib.util.ScreenUtil
import com.sylevan.yhmalls.baselib.util.image.BoxBannerAdapter
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.baselib.util.share.BoxShareUtils
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast
import com.sylevan.yhmalls.baselib.widget.ObservableScrollView
import com.sylevan.yhmalls.baselib.widget.dialog.input.BoxInputDialog
import com.sylevan.yhmalls.module_preface.R
import com.sylevan.yhmalls.module_preface.article.detail.adapter.SimpleCommitAdapter
import com.sylevan.yhmalls.module_preface.bean.ChatBean
import com.sylevan.yhmalls.module_preface.bean.PrefaceDetailInfo
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.youth.banner.indicator.CircleIndicator
import kotlinx.android.synthetic.main.activity_preface_detail.*

@Route(path = "/preface/PrefaceDetailActivity")
class PrefaceDetailActivity : BaseActivity(), ObservableScrollView.OnObservableScrollViewListener {

    companion object {
        /**
         * Intent extra key under which callers pass the article id as a Long; initData reads it
         * with -1 as the missing value.
         */
        const val BUNDLE_KEY: String = "PREFACE_ID_KEY"
        const val TAG: String = "PrefaceDetailActivity"
    }

    // A new dialog is assigned on each showInput call; chatobserve.onCompleted reads this field,
    // so it depends on showInput having run first.
    private lateinit var boxInputDialog: BoxInputDialog

    // Stays null until the first detail response is bound; the collect, follow and related-card
    // clicks do nothing while it is null.
    var mPrefaceDetailInfo: PrefaceDetailInfo? = null


    private val mPrefaceDetailVM: PrefaceDetailVM = PrefaceDetailVM()
    // -1 stands for no id; initData finishes the activity in that case.
    private var mPrefaceID: Long = -1
    // Filled from the detail response and sent as the target of the follow request.
    private var authorId: String = ""
    // Scroll distance, 220dp converted to pixels, over which the header background goes from fully
    // transparent to opaque white.
    var mHeight: Int = ScreenUtil.dip2px(BaseApplication.instance, 220f)
    // Local copy of the collected state: seeded by data4Detail and inverted by collectObserver
    // after each non-null reply.
    private var currentCollect: Boolean = false
    private var currentFollow: Boolean = false

    private val detailObserver =
        object : ResponseObserver<PrefaceDetailInfo>() {
            // A null payload is ignored, so the views keep whatever they last showed.
            override fun value(value: PrefaceDetailInfo?) {
                if (value != null) {
                    data4Detail(value)
                }
            }
        }

    // Any non-null reply counts as success, and the new state is chosen from currentCollect before
    // the flip. For example, if currentCollect is true, the icon turns gray and the flag becomes
    // false. A null reply leaves both the icon and the flag unchanged.
    private val collectObserver = object : ResponseObserver<Any>() {
        override fun value(value: Any?) {
            if (value != null) {
                if (currentCollect) {
                    header_collection.setImageResource(R.drawable.ic_gray_collection)
                    BoxLifeToast.success("已取消")
                } else {
                    header_collection.setImageResource(R.drawable.ic_red_collected)
                    BoxLifeToast.success("收藏成功")
                }
                currentCollect = !currentCollect
            }
        }

    }

    // Same pattern as collectObserver, applied to following the author; the state is shown through
    // the background of tv_attention_act.
    private val followObserver = object : ResponseObserver<Any>() {
        override fun value(value: Any?) {
            if (value != null) {
                if (currentFollow) {
                    tv_attention_act.setBackgroundResource(R.drawable.ic_follow)
                    BoxLifeToast.success("已取消")
                } else {
                    tv_attention_act.setBackgroundResource(R.drawable.ic_gou_followed)
                    BoxLifeToast.success("关注成功")
                }
                currentFollow = !currentFollow
            }
        }

    }



    // A null list and an empty list get the same handling: the empty-comments text shows, and the
    // list and the more-comments link hide. A non-empty list replaces the adapter contents
    // entirely.
    private val commentsObserver =
        object : ResponseObserver<List<ChatBean>>() {
            override fun value(value: List<ChatBean>?) {
                if (value != null) {
                    if (value!!.isEmpty()) {
                        rcv_comments.visibility = View.GONE
                        tv_more_comments.visibility = View.GONE
                        tv_empty_comments.visibility = View.VISIBLE
                    } else {
                        rcv_comments.visibility = View.VISIBLE
                        tv_more_comments.visibility = View.VISIBLE
                        tv_empty_comments.visibility = View.GONE
                        commentsAdapter.setNewData(value)
                    }
                } else {
                    rcv_comments.visibility = View.GONE
                    tv_more_comments.visibility = View.GONE
                    tv_empty_comments.visibility = View.VISIBLE
                }
            }

        }

    // A newly posted comment goes to the top of the list. If the adapter was empty, the
    // placeholder was showing, so the views switch to list mode and the adapter gets a fresh
    // one-item list instead of an insert.
    val chatobserve = object :ResponseObserver<ChatBean>(){
        override fun value(value: ChatBean?) {
            if (value!=null){
                if (commentsAdapter.data.isNotEmpty()){
                    commentsAdapter.addData(0,value)
                }else{
                    rcv_comments.visibility = View.VISIBLE
                    tv_more_comments.visibility = View.VISIBLE
                    tv_empty_comments.visibility = View.GONE
                    val chatBeans = ArrayList<ChatBean>()
                    chatBeans.add(value)
                    commentsAdapter.setNewData(chatBeans)
                }
            }
        }

        // Runs when the comment request finishes and closes the dialog that showInput assigned.
        override fun onCompleted() {
            boxInputDialog.dismiss()
        }

    }


    private lateinit var commentsAdapter: SimpleCommitAdapter

    override fun contentViewId(): Int = R.layout.activity_preface_detail

    override fun initView(savedInstanceState: Bundle?) {
        // Each click listener below is wrapped in ClickProxy, which routes taps to onClickEvent.
        banner_preface.addBannerLifecycleObserver(this)
        banner_preface.setIndicator(CircleIndicator(this))
        header_left.setOnClickListener(ClickProxy(this))
        header_share.setOnClickListener(ClickProxy(this))
        header_collection.setOnClickListener(ClickProxy(this))
        tv_attention_act.setOnClickListener(ClickProxy(this))
        img_like_preface.setOnClickListener(ClickProxy(this))
        rl_preface_relative.setOnClickListener(ClickProxy(this))
        show_input.setOnClickListener(ClickProxy(this))
        tv_more_comments.setOnClickListener(ClickProxy(this))

        // 上面那块背景渐变
        val vto = banner_preface.viewTreeObserver
        // The scroll listener is registered only after the banner's first layout pass; the layout
        // listener then removes itself, so registration happens once.
        if (vto != null) {
            vto.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    banner_preface.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    osv.setOnObservableScrollViewListener(this@PrefaceDetailActivity)
                }
            })
        }
        rcv_comments.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // Starts with no data; commentsObserver and chatobserve fill it later.
        commentsAdapter = SimpleCommitAdapter(null)
        rcv_comments.adapter = commentsAdapter
        //   获取用户头像
        val userInfo = AppUtil.getUserInfo()
        // Shows the signed-in user's avatar beside the comment entry; this is skipped when no user
        // info is stored.
        if (userInfo != null) {
            ImageLoaderManager.getInstance().loadUserProfile(
                this,
                userInfo!!.headerImg,
                sdv_user_icon
            )
        }

        // 下拉刷新
        smartRefreshLayout.setOnRefreshListener(object : OnRefreshListener {
            // Starts reloading both the detail and the comments. finishRefresh is called right
            // away, not when the responses arrive.
            override fun onRefresh(it: RefreshLayout) {
                loadData()
                smartRefreshLayout.finishRefresh()
            }
        })
    }


    /**
     * 详情界面数据绑定
     */
    fun data4Detail(prefaceDetailInfo: PrefaceDetailInfo) {
        // Fills every section from one response and stores authorId and mPrefaceDetailInfo, which
        // the click handlers need before they act.
        tv_article_title.text = prefaceDetailInfo.title
        this.authorId = prefaceDetailInfo.authorId
        this.mPrefaceDetailInfo = prefaceDetailInfo
        // Any nonzero iscollect counts as collected; only 0 shows the gray icon.
        this.currentCollect = prefaceDetailInfo.iscollect != 0
        header_collection.setImageResource(if (this.currentCollect) R.drawable.ic_red_collected else R.drawable.ic_gray_collection)


        // imgs is split on commas, and each piece becomes one banner page; with no imgs, the
        // banner is left untouched.
        prefaceDetailInfo.imgs?.apply {
            val split = this.split(",")
            (banner_preface as com.youth.banner.Banner<String, BoxBannerAdapter>).setAdapter(BoxBannerAdapter(split))
            banner_preface.start()
        }
        //   1. 头像
        ImageLoaderManager.getInstance().loadUserProfile(
            this,
            prefaceDetailInfo.userPhoto,
            civ_user_profile
        )
        // Any nonzero collectAuthor means the author is already followed.
        this.currentFollow = prefaceDetailInfo.collectAuthor != 0
        tv_attention_act.setBackgroundResource(if (this.currentFollow) R.drawable.ic_gou_followed else R.drawable.ic_follow)
        tv_author_name.text = prefaceDetailInfo.userName
        // All '#' marks are removed, then the comma-separated tags are joined with " / "; for
        // example, "#a,#b,#c" becomes "a / b / c".
        prefaceDetailInfo.tags?.apply {
            val tagTxt = this.replace("#", "")
            val tagsList = tagTxt.split(",")
            val sb = StringBuffer()
            for (i in tagsList.indices) {
                if (i != 0) {
                    sb.append(" / ")
                }
                sb.append(tagsList[i])
            }
            tv_tags.text = sb.toString()
        }


        // 处理html
        webView.text = prefaceDetailInfo.shtml
        // 文章阅读数
        tv_read_nums.text = prefaceDetailInfo.browses.toString() + "阅读"
        // 发布时间
        prefaceDetailInfo.time?.let {
            // The timestamp is turned into a string and formatted as a year-month-day date by
            // DateUtils.
            tv_release_date.text = DateUtils.timeStamp2Date(it.toString(), "yyyy-MM-dd")
        }

        // The two branches differ only in the icon and the two text colors; the like count is set
        // the same way in both.
        if (prefaceDetailInfo.islikes == 0) {
            // 当前用户没有点赞
            img_like_preface.setImageResource(R.drawable.ic_preface_unlike)
            tv_like_tip.setTextColor(resources.getColor(R.color.gray_txt_color))
            tv_img_like_preface_nums.setTextColor(resources.getColor(R.color.gray_txt_color))
            tv_img_like_preface_nums.text = prefaceDetailInfo.likes.toString()
        } else {
            // 红色
            img_like_preface.setImageResource(R.drawable.ic_preface_like)
            tv_like_tip.setTextColor(resources.getColor(R.color.third_red_txt_color))
            tv_img_like_preface_nums.setTextColor(resources.getColor(R.color.third_red_txt_color))
            tv_img_like_preface_nums.text = prefaceDetailInfo.likes.toString()
        }
        // This line counts people who like the article, but it uses the collect field, not likes.
        tv_like_article_nums.text = prefaceDetailInfo.collect.toString() + "人喜欢这篇文章"
        // There are three avatar slots, and the loop runs min(size, 3) times. With two users,
        // sdv_1 and sdv_2 are shown, and sdv_3 keeps its earlier visibility. A missing
        // header_image loads an empty string.
        prefaceDetailInfo.collectUserPhoto?.apply {
            if (this.isEmpty()) {
                rl_users.visibility = View.GONE
                sdv_1.visibility = View.GONE
                sdv_2.visibility = View.GONE
                sdv_3.visibility = View.GONE
            } else {
                rl_users.visibility = View.VISIBLE
                // 最多显示三个头像
                for (i in 0 until minOf(this.size, 3)) {
                    if (!this.isEmpty()) {
                        when (i) {
                            0 -> {
                                sdv_1.visibility = View.VISIBLE
                                ImageLoaderManager.getInstance().load(
                                    BaseApplication.instance,
                                    this.get(0)?.header_image ?: "",
                                    sdv_1
                                )
                            }
                            1 -> {
                                sdv_2.visibility = View.VISIBLE
                                ImageLoaderManager.getInstance().load(
                                    BaseApplication.instance,
                                    this.get(1)?.header_image ?: "",
                                    sdv_2
                                )
                            }
                            2 -> {
                                sdv_3.visibility = View.VISIBLE
                                ImageLoaderManager.getInstance().load(
                                    BaseApplication.instance,
                                    this.get(2)?.header_image ?: "",
                                    sdv_3
                                )
                            }
                        }
                    }
                }
            }
        } ?: run {
            // Reached when collectUserPhoto is null; only the row container is hidden.
            rl_users.visibility = View.GONE
        }
        // The related card shows only when articleBus is present; onClickEvent uses its type to
        // decide where a tap on it leads.
        prefaceDetailInfo.articleBus?.apply {
            rl_preface_relative.visibility = View.VISIBLE
            ImageLoaderManager.getInstance().loadUserProfile(
                BaseApplication.instance,
                this.logo,
                civ_mall_logo
            )
            tv_mall_name.text = this.name

            tv_mall_detail.text = this.description?:""
        } ?: run {
            rl_preface_relative.visibility = View.GONE
        }

    }


    override fun initData(savedInstanceState: Bundle?) {
        if (intent == null) return
        // getLongExtra returns -1 when the extra is absent, which lands in the error branch below.
        mPrefaceID = intent.getLongExtra(BUNDLE_KEY, -1)
        if (mPrefaceID == -1L) {
            BoxLifeToast.error("数据异常")
            finish()
        }
    }

    // Only the vertical offset t is used. For example, with mHeight 660 and t 330, the scale is
    // 0.5 and alpha is 127, giving half-transparent white. The back icon changes only at the two
    // ends of the range.
    override fun onObservableScrollViewListener(l: Int, t: Int, oldl: Int, oldt: Int) {
        if (t <= 0) {
            header_detail.setBackgroundColor(Color.TRANSPARENT)
            header_left.setImageResource(R.drawable.ic_trans_back)
        } else if (t >= mHeight) {
            header_detail.setBackgroundColor(Color.WHITE)
            header_left.setImageResource(R.drawable.ic_white_back)
        } else {
            //滑动的距离占总距离的比例
            val scale = t / mHeight.toFloat()
            val alpha = (255 * scale).toInt()
            header_detail.setBackgroundColor(Color.argb(alpha, 255, 255, 255))
        }
    }

    override fun onClickEvent(view: View) {
        when (view.id) {
            R.id.header_left -> finish()
            // Collecting and uncollecting send the same request, type 6 with the article id;
            // collectObserver decides which result to show from currentCollect.
            R.id.header_collection ->
                // 收藏 取消收藏
                if (mPrefaceDetailInfo != null) {
                    if (!currentCollect)
                        mPrefaceDetailVM.userFollow(UserFollowBean(mPrefaceID.toString(), 6)).observe(this, collectObserver)
                    else
                        mPrefaceDetailVM.userFollow(UserFollowBean(mPrefaceID.toString(), 6)).observe(this, collectObserver)
                }

            // The share outcome is reported only through toasts; nothing on the screen changes.
            R.id.header_share ->
                // 分享
                BoxShareUtils.shareWebTxtImg(this, "web", "测试文本", "http://www.shop.example/h5/#/code", "-1"
                    , object :PlatformActionListener{
                        override fun onComplete(platform: Platform?, action: Int, result: HashMap<String, Any>?) {
                            BoxLifeToast.success("分享成功")
                        }

                        override fun onCancel(platform: Platform?, action: Int) {
                            BoxLifeToast.warn("分享已取消")

                        }

                        override fun onError(platform: Platform?, action: Int, t: Throwable?) {
                            BoxLifeToast.error("分享失败")
                        }


                    })
            R.id.tv_attention_act ->

                // 关注
                if (mPrefaceDetailInfo != null) {
                    if (!currentFollow)
                        // Sent with the author id and type 4 in both states. followObserver picks
                        // the result from currentFollow, as with collecting.
                        mPrefaceDetailVM.userFollow(UserFollowBean(authorId, 4)).observe(this, followObserver)
                    else
                        mPrefaceDetailVM.userFollow(UserFollowBean(authorId, 4)).observe(this, followObserver)
                }
            R.id.img_like_preface -> {
            }
            R.id.show_input->{
                // When not signed in, the tap is silently ignored.
                if (!AppUtil.isLogin())
                   return
                showInput()
            }
            R.id.rl_preface_relative -> {
                // 进入品牌界面
                if (mPrefaceDetailInfo != null && mPrefaceDetailInfo!!.articleBus != null) {
                    val articleBus = mPrefaceDetailInfo!!.articleBus
                    // Type 1 passes the id as a String under MALL_KEY, type 2 passes it as a Long
                    // under SHOP_ID_KEY, and type 3 passes the name and the id. Any other type
                    // does nothing.
                    when(articleBus!!.type){
                        1 ->
                            //type 1线下商城 2 --线上品牌店铺 3-品牌列表
                            ARouter.getInstance().build("/home/HomeMallActivity")
                                .withString("MALL_KEY", articleBus.id.toString())
                                .navigation()
                        2 ->
                            ARouter.getInstance().build("/home/HomeShopActivity")
                                .withLong("SHOP_ID_KEY", articleBus.id)
                                .navigation()
                        3 ->
                            ARouter.getInstance().build("/home/HomeBrandActivity")
                                .withString("brand_name", articleBus.name)
                                .withLong("brand_Id", articleBus.id)
                                .navigation()
                    }
                }
            }
            R.id.tv_more_comments ->{
                //  跳转评论详细界面
                val bundle = Bundle()
                // The next screen receives the article id under the key "mPrefaceID".
                bundle.putLong("mPrefaceID",mPrefaceID)
                startActivity(bundle,MoreChatActivity::class.java)
            }
            else -> {
            }
        }
    }

    override fun loadData() {
        // The signed-in user id, or "" when there is none, goes with the article id. The
        // response's iscollect, collectAuthor and islikes fields then seed the collect, follow and
        // like displays in data4Detail.
        mPrefaceDetailVM.loadPrefaceDetail(mPrefaceID, AppUtil.getUserId() ?: "")
            .observe(this, detailObserver)

        // Comments are requested with arguments 1 and 5. Each call returns a LiveData that this
        // activity observes, so a pull-to-refresh observes a new one each time.
        mPrefaceDetailVM.loadArticleReviewList(mPrefaceID,1,5).observe(this, commentsObserver)
    }

    private fun showInput() {
        // A new dialog is built on every tap, replacing the earlier reference.
        boxInputDialog = BoxInputDialog(this)
        boxInputDialog.sendView?.setOnClickListener {
            // The text is trimmed before sending. The result goes to chatobserve, which inserts
            // the comment and dismisses this dialog.
            mPrefaceDetailVM.userComment(mPrefaceID.toString(),
                boxInputDialog.editText?.text.toString().trim(),
                AppUtil.getUserId()?:"").observe(this, chatobserve)
        }
        boxInputDialog.show()
    }
}
