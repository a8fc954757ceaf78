/*
 * Shows one question's answer text and lets the user mark it as helpful or not. The vote is sent
 * through MineVM.addLog, and the two buttons are restyled when the reply arrives. The id from the
 * intent is used by both loadHelpCenterMallDetail and addLog. contentObserver restores an earlier
 * vote from solveState. addLogObserver applies a new vote using likedPressed, which the click
 * handler sets before the request. changeBtBG does the restyling and locks both buttons, and a
 * span link opens the feedback screen.
 */
package com.sylevan.yhmalls.module_mine.us

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.widget.text.SpanTextView
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.complaint.HomeComplaintActivity
import com.sylevan.yhmalls.module_mine.home.MineVM

class QuestionDetailActivity : BaseActivity() {
    var contentId = ""
    val mineVM = MineVM()
    override fun contentViewId(): Int {
        return R.layout.activity_question_detail
    }

    /**
     * Handles taps on the header back button and the two vote buttons, which initView registers
     * with this activity as their listener. Each vote opens a loading dialog that addLogObserver
     * closes.
     */
    override fun onClickEvent(view: View) {
        when (view.id) {
            R.id.header_left -> {
                finish()
            }
            R.id.tv_good -> {
                //点赞
                likedPressed = true
                showLoading("提交中")
                mineVM.addLog(contentId, 100)
                    .observe(this, addLogObserver)
            }
            R.id.tv_no_good -> {
                likedPressed = false
                showLoading("提交中")
                mineVM.addLog(contentId, 200)
                    .observe(this, addLogObserver)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // A missing key gives the empty string, and missing extras make the !! throw.
        contentId = intent.extras?.getString("us_key_id", "")!!
        findViewById<ImageView>(R.id.header_left).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_title).text = "问题详情"
        findViewById<TextView>(R.id.tv_good).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_no_good).setOnClickListener(this)
        // Builds the "still unsolved? go to" line: plain text followed by a tappable orange
        // "feedback" span. The span opens HomeComplaintActivity with title_key set to that same
        // feedback title.
        findViewById<SpanTextView>(R.id.tv_span_text).addText("仍未解决?前往 ")
            .addSpanClickTxt("意见反馈",
                Color.parseColor("#EC5D31"),
                object : SpanTextView.OnClickStringListener {
                    override fun onClickString(view: View?) {
                        val bundle = Bundle()
                        bundle.putString("title_key","意见反馈")
                        startActivity(bundle,HomeComplaintActivity::class.java)
                    }
                }

            )
    }

    /**
     * This reads contentId, so it depends on initView having set it first.
     */
    override fun loadData() {
        mineVM.loadHelpCenterMallDetail(contentId)
            .observe(this, contentObserver)
    }

    val contentObserver = object : ResponseObserver<HelpCenterBeanDetail>() {
        override fun value(value: HelpCenterBeanDetail?) {
            value?.let {
                findViewById<TextView>(R.id.tv_question_content).text = it.content
                // solveState 1 draws both buttons in the neutral grey style and leaves them
                // clickable. Values 100 and 200 call changeBtBG just as a new vote with code 100
                // or 200 would, so an earlier vote is shown and both buttons are locked. Any other
                // value keeps the layout's default look.
                when (it.solveState) {
                    1 -> {
                        findViewById<TextView>(R.id.tv_good).setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.ic_good,
                            0,
                            0,
                            0
                        )
                        findViewById<TextView>(R.id.tv_no_good).setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.ic_no_good,
                            0,
                            0,
                            0
                        )
                        findViewById<TextView>(R.id.tv_good).setBackgroundColor(
                            Color.parseColor(
                                "#F5F5F5"
                            )
                        )
                        findViewById<TextView>(R.id.tv_no_good).setBackgroundColor(
                            Color.parseColor(
                                "#F5F5F5"
                            )
                        )
                        findViewById<TextView>(R.id.tv_good).setTextColor(
                            Color.parseColor(
                                "#A2A2A2"
                            )
                        )
                        findViewById<TextView>(R.id.tv_no_good).setTextColor(
                            Color.parseColor(
                                "#A2A2A2"
                            )
                        )
                    }
                    100 -> {
                        //已赞
                        changeBtBG(true)
                    }
                    200 -> {
                        //已踩
                        changeBtBG(false)
                    }
                }
            }
        }
    }

    /**
     * Records which vote button was tapped last. onClickEvent writes it and addLogObserver reads
     * it when the reply arrives.
     */
    var likedPressed = true
    val addLogObserver = object : ResponseObserver<Any>() {
        // Closes the loading dialog that onClickEvent opened for the vote.
        override fun onCompleted() {
            closeLoading()
        }

        // The reply body is not read, and each call styles the buttons from likedPressed. For
        // example, a tap on tv_no_good sets it to false, so changeBtBG(false) turns that button
        // red.
        override fun value(value: Any?) {
            changeBtBG(likedPressed)
        }

    }

    /**
     * Gives the chosen button the red icon, the red outline shape and red text, and turns the
     * other button grey. liked true picks tv_good and false picks tv_no_good. Both buttons lose
     * clickability, so no second vote can be sent from this screen.
     */
    private fun changeBtBG(liked: Boolean) {
        if (liked) {
            //点赞
            findViewById<TextView>(R.id.tv_no_good).isClickable = false
            findViewById<TextView>(R.id.tv_good).isClickable = false
            findViewById<TextView>(R.id.tv_good).setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.ic_red_good,
                0,
                0,
                0
            )
            findViewById<TextView>(R.id.tv_no_good).setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.ic_no_good,
                0,
                0,
                0
            )
            findViewById<TextView>(R.id.tv_good).setBackgroundResource(R.drawable.shape_red_s_ff3c3e)
            findViewById<TextView>(R.id.tv_no_good).setBackgroundColor(
                Color.parseColor(
                    "#F5F5F5"
                )
            )
            findViewById<TextView>(R.id.tv_good).setTextColor(
                Color.parseColor(
                    "#FF3C3C"
                )
            )
            findViewById<TextView>(R.id.tv_no_good).setTextColor(
                Color.parseColor(
                    "#A2A2A2"
                )
            )
        } else {
            findViewById<TextView>(R.id.tv_no_good).isClickable = false
            findViewById<TextView>(R.id.tv_good).isClickable = false
            findViewById<TextView>(R.id.tv_good).setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.ic_good,
                0,
                0,
                0
            )
            findViewById<TextView>(R.id.tv_no_good).setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.ic_no_red_good,
                0,
                0,
                0
            )
            findViewById<TextView>(R.id.tv_good).setBackgroundColor(
                Color.parseColor(
                    "#F5F5F5"
                )
            )
            findViewById<TextView>(R.id.tv_no_good).setBackgroundResource(R.drawable.shape_red_s_ff3c3e)
            findViewById<TextView>(R.id.tv_good).setTextColor(
                Color.parseColor(
                    "#A2A2A2"
                )
            )
            findViewById<TextView>(R.id.tv_no_good).setTextColor(
                Color.parseColor(
                    "#FF3C3C"
                )
            )
        }
    }
}
