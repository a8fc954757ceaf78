/*
 * Shows a two-tab strip that swaps one of two child fragments into fl_child, and fills the second
 * child's service list from facilities data that the host activity's view model loads. loadData
 * subscribes facilitiesObserver, which stores the area list and the flat device list in fields;
 * the tab click handler and the area popup read those fields later. When areas exist, an area row
 * appears above the second tab, and its dropdown lets the user pick an area, which updates the
 * label and feeds that area's devices to the child adapter. The fragment also implements
 * ImpListString, showing a shared image zoom dialog for a list of URLs.
 */
package com.sylevan.yhmalls.module_home.business.mall.home.fragment

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylevan.yhmalls.baselib.base.BaseFragment
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.imp.ImpListString
import com.sylevan.yhmalls.baselib.util.ScreenUtil
import com.sylevan.yhmalls.module_home.R
import com.sylevan.yhmalls.module_home.business.mall.bean.ChildServer2Bean
import com.sylevan.yhmalls.module_home.business.mall.bean.MarketAreaRes2
import com.sylevan.yhmalls.module_home.business.mall.bean.MarketFloorServiceDeviceResX
import com.sylevan.yhmalls.module_home.business.mall.home.SceneMallActivity
import com.sylevan.yhmalls.module_home.business.mall.home.adapter.TotalTopTagAdapter
import com.sylevan.yhmalls.module_home.business.mall.home.service.SceneMallAreaAdapter
import com.sylevan.yhmalls.module_home.business.merchandise.ImageListZoomDialog
import java.io.Serializable

/**
 * 全景
 */
class TotalViewFragment : BaseFragment(), ImpListString {

    /**
     * Null until facilitiesObserver receives a value; while it is null the area popup never shows.
     */
    var mMarketAreaResList: List<MarketAreaRes2>? = null
    /**
     * Device list used only when the response has no areas.
     */
    var mMarketFloorServiceDeviceResList: List<MarketFloorServiceDeviceResX>? = null
    var areaPopupWindow: PopupWindow? = null

    /**
     * Tab position 0 shows totalViewChild1Fragment and any other position shows
     * totalViewChild2Fragment.
     */
    var arrayTitle: ArrayList<String> = arrayListOf("商场商户", "服务设施")
    /**
     * Passed to both children under the key "markerId" when initViews runs.
     */
    var mallId: String = ""

    override fun setViewId(): Int = R.layout.fragment_total_view

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        // Throws ClassCastException if the host activity is not a SceneMallActivity.
        thisActivity = activity as SceneMallActivity
        requireView().findViewById<RelativeLayout>(R.id.rl_area).setOnClickListener(this)
        val layoutManage = LinearLayoutManager(activity)
        layoutManage.orientation = LinearLayoutManager.HORIZONTAL
        requireView().findViewById<RecyclerView>(R.id.rv_top).layoutManager = layoutManage
        val adapter = TotalTopTagAdapter(null)
        requireView().findViewById<RecyclerView>(R.id.rv_top).adapter = adapter
        adapter.setNewData(arrayTitle.toMutableList())

        // The same Bundle instance becomes the arguments of both children.
        val bundle = Bundle()
        bundle.putString("markerId", mallId)
        totalViewChild1Fragment.arguments = bundle
        totalViewChild2Fragment.arguments = bundle


        adapter.setOnItemClickListener { _, _, position ->
            adapter.setSelected(position)
            adapter.notifyDataSetChanged()
            // Runs on every tab click, whichever tab was chosen.
            totalViewChild1Fragment.closeWindow()
            if (position == 0) {
                childFragmentManager.beginTransaction()
                    .replace(R.id.fl_child, totalViewChild1Fragment, "child_1_fragment")
                    .commitAllowingStateLoss()
                requireView().findViewById<RelativeLayout>(R.id.rl_area).visibility = View.GONE
            } else {
                childFragmentManager.beginTransaction()
                    .replace(R.id.fl_child, totalViewChild2Fragment, "child_2_fragment")
                    .commitAllowingStateLoss()
                // The replace transaction is committed asynchronously, so child 2's adapter may
                // not exist yet; the 300 ms delay gives it time, and the ?. calls below skip
                // addData if mallServiceAdapter is still null.
                requireView().findViewById<RelativeLayout>(R.id.rl_area)
                    .postDelayed({
                        // The view may be destroyed during the delay, and requireView would then
                        // throw.
                        if (this@TotalViewFragment.view == null) return@postDelayed
                        // With no areas, the selector is hidden and the flat device list is shown;
                        // otherwise the first area is preselected, so the label, the popup
                        // highlight and the child list all start on index 0.
                        if (mMarketAreaResList.isNullOrEmpty()) {
                            requireView().findViewById<RelativeLayout>(R.id.rl_area).visibility =
                                View.GONE
                            totalViewChild2Fragment.mallServiceAdapter?.addData(
                                mMarketFloorServiceDeviceResList
                            )
                        } else {
                            requireView().findViewById<RelativeLayout>(R.id.rl_area).visibility =
                                View.VISIBLE
                            requireView().findViewById<TextView>(R.id.tv_area).text =
                                mMarketAreaResList!![0].marketAreaName
                            areaGridViewAdapter.setPoint(0)
                            totalViewChild2Fragment.mallServiceAdapter?.addData(mMarketAreaResList!![0].marketFloorServiceDeviceResList)
                        }
                    }, 300)

            }
        }
        // Initial state is tab 0 with the area row hidden.
        requireView().findViewById<RelativeLayout>(R.id.rl_area).visibility = View.GONE
        childFragmentManager.beginTransaction()
            .replace(R.id.fl_child, totalViewChild1Fragment, "child_1_fragment")
            .commitAllowingStateLoss()
    }

    override fun initArgus(mArguments: Bundle) {
        // Reads arguments rather than mArguments; toString on a missing value gives the text
        // "null".
        mallId = arguments?.getString("mallId").toString()
    }

    override fun loadData() {
        // Does nothing if thisActivity or homeMallVM is null; the observer is tied to this
        // fragment's lifecycle.
        thisActivity?.homeMallVM?.getFacilitiesService(mallId)
            ?.observe(this, facilitiesObserver)
    }

    override fun onClickEvent(view: View) {
        when (view.id) {
            R.id.rl_area -> {
                showAreaPopup()
            }
        }
    }

    private fun showAreaPopup() {
        // Tapping the area row while the popup is open closes it, so the row acts as a toggle.
        if (areaPopupWindow != null) {
            if (areaPopupWindow!!.isShowing) {
                areaPopupWindow!!.dismiss()
                return
            }
        }
        // A new popup view is inflated each time the popup opens, but every copy reuses
        // areaGridViewAdapter.
        val view = LayoutInflater.from(thisActivity).inflate(R.layout.dialog_mall_area, null)
        val recyclerview = view.findViewById<RecyclerView>(R.id.recyclerview)
        view.findViewById<View>(R.id.ll_frame).setOnClickListener {
            areaPopupWindow!!.dismiss()
        }
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, and true makes the popup focusable; the
        // width is replaced by 100dp below.
        areaPopupWindow = PopupWindow(view, -1, -2, true)
        areaPopupWindow?.setOnDismissListener {
            requireView().findViewById<ImageView>(R.id.imgarrow)
                .setImageResource(R.drawable.ic_shop_arrow_down)
        }
        requireView().findViewById<ImageView>(R.id.imgarrow)
            .setImageResource(R.drawable.ic_shop_arrow_up)
        // Re-registered on every open; because the adapter is shared, the latest listener replaces
        // the previous one.
        areaGridViewAdapter.setOnItemClickListener { adapter, view, position ->
            val area = adapter.getItem(position) as MarketAreaRes2
            requireView().findViewById<TextView>(R.id.tv_area).text = area.marketAreaName
            totalViewChild2Fragment.mallServiceAdapter?.addData(area.marketFloorServiceDeviceResList)
            areaGridViewAdapter.setPoint(position)
            areaGridViewAdapter.notifyDataSetChanged()
            areaPopupWindow!!.dismiss()
            requireView().findViewById<ImageView>(R.id.imgarrow)
                .setImageResource(R.drawable.ic_shop_arrow_down)
        }
        val layoutManager = LinearLayoutManager(thisActivity)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        //设置内容
        recyclerview.layoutManager = layoutManager
        recyclerview.isNestedScrollingEnabled = false
        recyclerview.setHasFixedSize(true)
        recyclerview.isFocusable = false
        recyclerview.adapter = areaGridViewAdapter
        //PopupWindow浮动下拉框布局
        areaPopupWindow!!.isTouchable = true
        areaPopupWindow!!.isOutsideTouchable = true
        areaPopupWindow!!.width = ScreenUtil.dip2px(thisActivity, 100f) //设置为实际显示的宽
        // When data has not arrived yet, the arrow flips back and nothing is shown, although
        // areaPopupWindow now holds an unshown popup.
        if (mMarketAreaResList == null) {
            requireView().findViewById<ImageView>(R.id.imgarrow)
                .setImageResource(R.drawable.ic_shop_arrow_down)
            return
        }

        mMarketAreaResList?.let {
            val count = it.size
            // One 40dp row per area, for example three areas give a height of 3 × 40dp = 120dp in
            // pixels.
            areaPopupWindow!!.height = count * ScreenUtil.dip2px(thisActivity, 40f)
            // Replaces the dismiss listener set earlier with the same arrow reset.
            areaPopupWindow?.setOnDismissListener {
                requireView().findViewById<ImageView>(R.id.imgarrow)
                    .setImageResource(R.drawable.ic_shop_arrow_down)
            }
            // Transparent background, so only the inflated layout is visible.
            areaPopupWindow!!.setBackgroundDrawable(ColorDrawable(0x00000000))
            areaPopupWindow!!.showAsDropDown(requireView().findViewById(R.id.rl_area))//显示出来
            // The data is set after the popup is shown, and the rows fill in once the adapter
            // updates.
            areaGridViewAdapter.setNewData(mMarketAreaResList)

        }
    }

    private val facilitiesObserver = object : ResponseObserver<ChildServer2Bean>() {
        // A null value is ignored, which keeps the previously stored lists.
        override fun value(value: ChildServer2Bean?) {
            value?.let {
                mMarketAreaResList = it.marketAreaResList
                mMarketFloorServiceDeviceResList = it.marketFloorServiceDeviceResList
            }

        }
    }

    var thisActivity: SceneMallActivity? = null

    /**
     * Closes child 1's window on both show and hide transitions.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        totalViewChild1Fragment.closeWindow()
    }

    /**
     * Forwarded only while child 1 is attached; otherwise the call does nothing.
     */
    fun refresh() {
        if (totalViewChild1Fragment.isAdded) {
            totalViewChild1Fragment.refresh()
        }
    }

    /**
     * Both children are created once with this fragment and reused on every tab switch; child 1
     * receives this fragment as a constructor argument.
     */
    val totalViewChild1Fragment = TotalViewChild1Fragment(this)
    val totalViewChild2Fragment = TotalViewChild2Fragment()
    val areaGridViewAdapter = SceneMallAreaAdapter(null)


    private val imageListZoomDialog =  ImageListZoomDialog()

    /**
     * The single dialog instance is removed first if it is already added, then shown again with
     * new arguments.
     */
    override fun listString(imgUrlList: MutableList<String>) {
        if (imageListZoomDialog.isAdded) {
            childFragmentManager.beginTransaction().remove(imageListZoomDialog).commit()
        }
        val bundle = Bundle()
        // The cast throws at runtime if the list passed in does not implement Serializable.
        bundle.putSerializable("imgListUrlKey", imgUrlList as Serializable)
        imageListZoomDialog.arguments = bundle
        imageListZoomDialog.show(childFragmentManager, "imgListUrl_dialog")
    }
}
