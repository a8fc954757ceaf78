/*
 * Shows a help screen with two vertical lists, common problems and usage strategies, both filled
 * from one help-centre response that MineVM delivers to helpObserve. Tapping a row puts that row's
 * id under "us_key_id" and opens a detail screen: question detail for problems, guide detail for
 * strategies. Pull-to-refresh calls loadData again, and load-more is turned off. Both lateinit
 * adapters are set in initView, so helpObserve must not receive a value before initView has run.
 */
package com.sylevan.yhmalls.module_mine.us

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.widget.MyLinerLayoutManager
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.home.MineVM
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class UseAppGuideActivity : BaseActivity() {
    val mineVM = MineVM()
    lateinit var faqAdapter: FAQAdapter
    lateinit var usAdapter: UsAdapter

    override fun contentViewId() = R.layout.activity_use_app_guide
    override fun initView(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "帮助中心"
        findViewById<ImageView>(R.id.header_left).setOnClickListener(ClickProxy(this))
        //faq
        findViewById<RecyclerView>(R.id.rv_faq).run {
            layoutManager = MyLinerLayoutManager(this@UseAppGuideActivity, LinearLayoutManager.VERTICAL, false)
            // The adapter starts empty, and rows arrive only through helpObserve.
            faqAdapter = FAQAdapter(null)
            adapter = faqAdapter
            faqAdapter.setOnItemClickListener { adapter1, view, position ->
                val data: CommonProblem = adapter1.getItem(position) as CommonProblem
                val bundle = Bundle().apply {
                    putString("us_key_id", data.id)
                }
                startActivity(bundle, QuestionDetailActivity::class.java)
            }
        }
        //us
        findViewById<RecyclerView>(R.id.rv_us_g).run {
            layoutManager = MyLinerLayoutManager(this@UseAppGuideActivity, LinearLayoutManager.VERTICAL, false)
            usAdapter = UsAdapter(null)
            adapter = usAdapter
            // This follows the same pattern as the FAQ list, but strategy ids open
            // GlDetailActivity instead.
            usAdapter.setOnItemClickListener { adapter1, view, position ->
                val data: UseStrategy = adapter1.getItem(position) as UseStrategy
                val bundle = Bundle().apply {
                    putString("us_key_id", data.id)
                }
                startActivity(bundle, GlDetailActivity::class.java)
            }
        }

        findViewById<SmartRefreshLayout>(R.id.smart).run {
            setEnableLoadMore(false)
            setOnRefreshListener {
                loadData()
                // finishRefresh runs as soon as loadData returns, not when helpObserve receives
                // the response.
                findViewById<SmartRefreshLayout>(R.id.smart).finishRefresh()
            }
        }
    }

    override fun onClickEvent(view: View) {
        when (view.id) {
            R.id.header_left -> {
                finish()
            }
        }
    }

    override fun loadData() {
        // Each call observes whatever helpCenterMallList returns with the shared helpObserve, tied
        // to this activity as lifecycle owner.
        mineVM.helpCenterMallList().observe(this, helpObserve)
    }

    val helpObserve = object : ResponseObserver<HelpCentreBean>() {
        override fun value(value: HelpCentreBean?) {
            // A null response leaves both lists showing the rows they already had.
            if (value == null) return
            // Each list's contents are replaced, not appended to, by its own field of the
            // response.
            faqAdapter.setNewData(value.commonProblems)
            usAdapter.setNewData(value.useStrategys)
        }
    }

    override fun enableSliding() = true

}
