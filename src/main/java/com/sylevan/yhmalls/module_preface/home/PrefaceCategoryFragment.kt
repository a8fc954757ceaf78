/*
 * Shows one category's preface items as a paged list, appending each page from the activity-shared
 * PrefaceVM to mPrefaceList, which also backs the adapter. The category arrives through
 * newInstance and is read back in initArgus. initViews must run before loadData, because it
 * creates prefaceVM and prefaceAdapter. Load-more raises mPage and requests the next page. The
 * observer stores the page count, sets the MultiStateView state and steps mPage back on failure,
 * while refreshData4Tag restarts from page one for a new tag.
 */
package com.sylevan.yhmalls.module_preface.home

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.sylevan.yhmalls.baselib.adapter.listener.EasyOnItemChildClickListener
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.base.BaseFragment
import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.baselib.data.http.livedata.OriginResponseObserver
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.util.OffSetLinearLayoutManager
import com.sylevan.yhmalls.baselib.util.ScreenUtil
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast
import com.sylevan.yhmalls.baselib.widget.MultiStateView
import com.sylevan.yhmalls.module_preface.R
import com.sylevan.yhmalls.module_preface.article.detail.PrefaceDetailActivity
import com.sylevan.yhmalls.module_preface.bean.PrefaceCategoryInfo
import com.sylevan.yhmalls.module_home.bean.PrefaceInfo
import com.sylevan.yhmalls.module_preface.home.adapter.PrefaceAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener

class PrefaceCategoryFragment : BaseFragment() {


    lateinit var mPrefaceCategoryInfo: PrefaceCategoryInfo
    private var mTalkId: Long = 0
    private lateinit var prefaceAdapter: PrefaceAdapter
    lateinit var prefaceVM: PrefaceVM
    /**
     * Scroll-offset threshold for showing the back-to-top button, measured once from the
     * application context.
     */
    private val screeHeight = ScreenUtil.getScreenHeight(BaseApplication.instance)


    companion object {
        const val KEY_PREFACE = "KEY_PREFACE"
        // Stores the category as a Serializable under KEY_PREFACE; initArgus casts it back, so the
        // fragment expects this argument to be present.
        fun newInstance(prefaceCategoryInfo: PrefaceCategoryInfo): PrefaceCategoryFragment {
            val prefaceCategoryFragment = PrefaceCategoryFragment()
            val args = Bundle()
            args.putSerializable(KEY_PREFACE, prefaceCategoryInfo)
            prefaceCategoryFragment.arguments = args
            return prefaceCategoryFragment
        }
    }

    private var mPage: Int = 1
    /**
     * Starts at 2 so a load-more is allowed before any response arrives; after that, each response
     * overwrites it with response.page.
     */
    private var mTotalPage: Int = 2
    /**
     * The adapter is built on this same list instance, so appending or clearing it here changes
     * what the adapter holds.
     */
    private var mPrefaceList: MutableList<PrefaceInfo> = mutableListOf()


    override fun initArgus(argus: Bundle) {
        mPrefaceCategoryInfo = argus.getSerializable(KEY_PREFACE) as PrefaceCategoryInfo
    }

    override fun setViewId(): Int = R.layout.fragment_preface_category


    override fun initViews(rootView: View, savedInstanceState: Bundle?) {
        // Scoped to mActivity rather than the fragment, so every fragment in the same activity
        // gets the same PrefaceVM.
        prefaceVM = ViewModelProvider(mActivity).get(PrefaceVM::class.java)
        view!!.findViewById<ImageView>(R.id.img_top).setOnClickListener(ClickProxy(this))
        view!!.findViewById<SmartRefreshLayout>(R.id.view_refresh).setOnLoadMoreListener(
            object : OnLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // With mPage 1 and mTotalPage 3, two load-mores fetch pages 2 and 3, and the
                    // third shows no more data. finishLoadMore runs as soon as the request starts,
                    // not when its data arrives.
                    if (mPage < mTotalPage) {
                        mPage++
                        loadData()
                        refreshLayout.finishLoadMore()
                    } else refreshLayout.finishLoadMoreWithNoMoreData()

                }
            }
        )
        view!!.findViewById<RecyclerView>(R.id.rcv_preface_category).layoutManager =
            OffSetLinearLayoutManager(BaseApplication.instance, RecyclerView.VERTICAL, false)
        prefaceAdapter =
            PrefaceAdapter(
                BaseApplication.instance,
                R.layout.item_preface_info,
                mPrefaceList
            )
        prefaceAdapter.setEasyOnItemChildClickListener(object : EasyOnItemChildClickListener {
            override fun onClick(v: View, position: Int) {
                // Only taps on rl_preface_root open the detail screen, passing the tapped item's
                // id under PREFACE_ID_KEY.
                if (v.id == R.id.rl_preface_root) {
                    val bundle = Bundle()
                    bundle.putLong("PREFACE_ID_KEY", mPrefaceList[position].id)
                    startActivity(bundle, PrefaceDetailActivity::class.java)
                }
            }
        })

        view!!.findViewById<RecyclerView>(R.id.rcv_preface_category).adapter = prefaceAdapter
        view!!.findViewById<RecyclerView>(R.id.rcv_preface_category).addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                recyclerView.layoutManager?.run {
                    //获取纵向滚动距离
                    val scrollYDistance =
                        (recyclerView.layoutManager as OffSetLinearLayoutManager).computeVerticalScrollOffsetExact()
                    // Checked on every scroll event: with a 1920 px screen, an exact offset of
                    // 2000 shows the button and 1900 hides it.
                    if (scrollYDistance > screeHeight) {
                        this@PrefaceCategoryFragment.view!!.findViewById<ImageView>(R.id.img_top).visibility = View.VISIBLE
                    } else {
                        this@PrefaceCategoryFragment.view!!.findViewById<ImageView>(R.id.img_top).visibility = View.GONE

                    }
                }

            }
        })


    }

    override fun onClickEvent(view: View) {
        when (view.id) {
            // The back-to-top button scrolls smoothly to the first item.
            R.id.img_top -> this.view!!.findViewById<RecyclerView>(R.id.rcv_preface_category)
                .smoothScrollToPosition(
                    0
                )
        }
    }

    override fun loadData() {
        // A null category id is sent as 0. Each call starts a new observation that reuses the
        // single articleCategoryObserver.
        prefaceVM.loadArticleCategoryList(
            mTalkId,
            mPrefaceCategoryInfo.id?:0,
            mPage

        ).observe(this, articleCategoryObserver)
    }

    private val articleCategoryObserver = object : OriginResponseObserver<List<PrefaceInfo>>() {

        override fun value(response: BaseResponse<List<PrefaceInfo>>) {

            // The page count is stored before the result is checked, so even an empty or null
            // result updates it.
            mTotalPage = response.page
            // A null result shows the empty state only on page 1; on later pages the items already
            // loaded stay on screen.
            if (response.result == null) {
                if (mPage == 1) view!!.findViewById<MultiStateView>(R.id.msv_preface)
                    .setViewState(MultiStateView.ViewState.EMPTY)
                return
            }

            // An empty list on a later page falls through and appends nothing.
            if (response.result.isNullOrEmpty() && mPage == 1) {
                view!!.findViewById<MultiStateView>(R.id.msv_preface)
                    .setViewState(MultiStateView.ViewState.EMPTY)
                return
            }
            view!!.findViewById<MultiStateView>(R.id.msv_preface)
                .setViewState(MultiStateView.ViewState.CONTENT)
            // Appends rather than replaces, so the list accumulates every page loaded since the
            // last reset.
            mPrefaceList.addAll(response.result!!)
            prefaceAdapter.setDatas(mPrefaceList)

        }

        override fun handleError(code: String, message: String) {
            BoxLifeToast.error(message)
            // Stepping back lets the next load-more request the failed page again. A server error
            // keeps the content visible, while a network error switches to the error view.
            if (mPage > 1) mPage--
            view!!.findViewById<MultiStateView>(R.id.msv_preface)
                .setViewState(MultiStateView.ViewState.CONTENT)
        }

        override fun netError(msg: String) {
            if (mPage > 1) mPage--
            view!!.findViewById<MultiStateView>(R.id.msv_preface)
                .setViewState(MultiStateView.ViewState.ERROR)
        }
    }


    // 切换标签后从第一页重新加载列表
    fun refreshData4Tag(tagId: Long) {
        // The tag id becomes the first argument of loadArticleCategoryList for this and later
        // pages.
        mTalkId = tagId

        mPage = 1
        // Clearing the list and pushing it to the adapter before the request keeps the previous
        // tag's items from mixing with the new ones.
        mPrefaceList.clear()
        prefaceAdapter.setDatas(mPrefaceList)
        loadData()

    }

}
