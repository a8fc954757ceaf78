/*
 * Shows one review with its replies. initData takes the review id from the intent, initView sets
 * up the reply list, and loadData sends two PointVm requests, one for the review and one for its
 * replies. Each request is answered by its own lazily created observer. The review observer fills
 * the header, text, follow-up, counts, pictures and product card; the reply observer refills the
 * list it shares with AllReplyAdapter.
 */
package com.sylevan.yhmalls.module_mine.home

import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.baselib.data.http.livedata.NewResponseObserver
import com.sylevan.yhmalls.baselib.util.AppUtil
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.baselib.widget.image.round.RoundedImageView
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.home.adapter.AllReplyAdapter
import com.sylevan.yhmalls.module_mine.home.bean.CommentDetailBean
import com.sylevan.yhmalls.module_mine.home.bean.ReplyDetail
import com.sylevan.yhmalls.module_mine.home.bean.ReplyDto
import com.sylevan.yhmalls.module_mine.points.vm.PointVm

import java.text.SimpleDateFormat
import java.util.Date

class CommentDetailActivity : BaseActivity() {
    /**
     * Assigned only in initData and read in loadData, so initData must already have run when
     * loadData runs, or reading it throws.
     */
    lateinit var reviewId: String
    val poinVM = PointVm();
    val allReplyList: MutableList<ReplyDto> = mutableListOf()
    /**
     * Built over allReplyList, which the reply observer refills and passes back through setDatas.
     */
    val replyAdapter = AllReplyAdapter(BaseApplication.instance, allReplyList, R.layout.all_reply_item)
    override fun contentViewId() = R.layout.activity_comment_detail

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.comment_detail_header_left).setOnClickListener(this)
        findViewById<RecyclerView>(R.id.rcv_reply).apply {
            layoutManager = LinearLayoutManager(this@CommentDetailActivity, LinearLayoutManager.VERTICAL, false)
        }
        findViewById<RecyclerView>(R.id.rcv_reply).adapter = replyAdapter
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Because of the !!, a missing extras bundle or a missing reviewId string throws here.
        reviewId = this.intent.extras?.getString("reviewId")!!
    }

    private val commentDetailObserver by lazy {
        object : NewResponseObserver<CommentDetailBean>() {
            override fun value(value: BaseResponse<CommentDetailBean>) {
                var data = value.data
                if (data != null) {
                    ImageLoaderManager.getInstance().load(this@CommentDetailActivity, data.articleReviewDto.headerImg, findViewById<RoundedImageView>(R.id.riv_user_icon))
                    findViewById<TextView>(R.id.tv_comment_user_name).text = data.articleReviewDto.userName
                    //评价时间
                    var dateFor = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    // Parsed with the pattern above, so createTime must be text laid out as
                    // year-month-day hour:minute:second; reviewDate is reused below for the
                    // follow-up day count.
                    var reviewDate = dateFor.parse(data.articleReviewDto.createTime)
                    // The day gap between now and the review time, from AppUtil.subtractDay, is
                    // shown with a days-ago suffix; for example, a result of 3 reads as 3天前.
                    findViewById<TextView>(R.id.tv_comment_time).text = "${AppUtil.subtractDay(Date(), reviewDate)}天前"

                    findViewById<TextView>(R.id.tv_comment_text).text = data.articleReviewDto.review
                    //追评内容和时间
                    var supplementText = "<font color = '#FF5400'>${AppUtil.subtractDay(dateFor.parse(data.articleReviewDto.signGoodsTime), reviewDate)}天后追评</font>    <font color = '#999999'>" + TextUtils.htmlEncode(data.articleReviewDto.reviewIntsert ?: "") + "</font>"
                    // The follow-up text is HTML-escaped before it is wrapped in the font tags, so
                    // characters such as < in the user's text show literally instead of being read
                    // as markup. A null follow-up becomes empty, which leaves only the orange day
                    // count.
                    findViewById<TextView>(R.id.tv_comment_supplement).text = Html.fromHtml(supplementText)
                    findViewById<TextView>(R.id.tv_look_count).text = "浏览" + data.articleReviewDto.viewCount + "次"
                    findViewById<TextView>(R.id.tv_like_count).text = data.articleReviewDto.likeCount.toString() + "人赞过"
                    // 评价图片
                    var imgList = data.articleReviewDto.img.split(",")
                    // The string is split on commas and one ImageView is added per entry: "a,b"
                    // adds two images, and an empty string still yields one empty entry and so one
                    // ImageView. Views are appended without clearing ll_comment_pic first.
                    for (img in imgList) {
                        var image = ImageView(this@CommentDetailActivity)
                        ImageLoaderManager.getInstance().load(this@CommentDetailActivity, img, image)
                        findViewById<LinearLayout>(R.id.ll_comment_pic).addView(image)
                    }
                    findViewById<TextView>(R.id.tv_sku_name).text = data.articleReviewDto.orderGoodsDto.sku
                    //商品图片
                    ImageLoaderManager.getInstance().load(this@CommentDetailActivity, data.articleReviewDto.orderGoodsDto.goodsImg, findViewById<RoundedImageView>(R.id.iv_comment_detail_product_img))
                    findViewById<TextView>(R.id.tv_comment_detail_product_name).text = data.articleReviewDto.orderGoodsDto.goodsName
                    findViewById<TextView>(R.id.tv_comment_detail_product_dihou_price).text = "抵后价 ￥" + data.articleReviewDto.orderGoodsDto.scountPrice
                    findViewById<TextView>(R.id.tv_comment_detail_product_origin_pricce).text = "直购价 ￥" + data.articleReviewDto.orderGoodsDto.originPrice
                }
            }
        }
    }

    private val replyDetailObserver by lazy {
        object : NewResponseObserver<ReplyDetail>() {
            override fun value(value: BaseResponse<ReplyDetail>) {
                var data = value.data
                if (data != null) {
                    // Clearing before addAll makes each response replace the shown replies instead
                    // of extending them.
                    if (allReplyList.size > 0) {
                        allReplyList.clear()
                    }
                    allReplyList.addAll(data.replyDtos)
                    replyAdapter.setDatas(allReplyList)
                }
            }
        }
    }

    /**
     * Both requests go out together with no ordering between them; a null user id is sent as an
     * empty string.
     */
    override fun loadData() {
        // 查询评论详情
        poinVM.loadCommentDetail(reviewId, AppUtil.getUserId() ?: "").observe(this, commentDetailObserver)
        // 评论回复
        poinVM.loadReplyDetail(reviewId).observe(this, replyDetailObserver)
    }

    /**
     * Handles the header back button, which initView registered with this activity as its click
     * listener.
     */
    override fun onClickEvent(view: View) {
        if (view.id == R.id.comment_detail_header_left) {
            finish()
        }
    }
}
