/*
 * Builds a VIP home screen with two parts: a header and a ViewPager of four VIPHomeChildFragment
 * pages linked to a SlidingTabLayout. The header shows the logged-in user's avatar, name, coin
 * balance and an unread-message badge. initData creates the VIPHomeVM, and initViews then fills
 * the tab titles and child fragments in matching order and wires up the clicks. Clicks end up in
 * onClickEvent. onResume refreshes the header from AppUtil each time the fragment resumes. When
 * the fragment is shown again after being hidden, onHiddenChanged asks the first child to load its
 * dialog.
 */
package com.sylevan.yhmalls.module_vip

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.launcher.ARouter
import com.flyco.tablayout.SlidingTabLayout
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.base.BaseFragment
import com.sylevan.yhmalls.baselib.util.AppUtil
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.util.Logger
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast
import com.sylevan.yhmalls.baselib.widget.image.CircleImageView

class VIPHomeFragment : BaseFragment() {
    private lateinit var mVIPHomeVM: VIPHomeVM
    private val listTitle: MutableList<String> = ArrayList()
    /**
     * Pages are index-aligned with listTitle, so fragment i appears under title i. Index 0 is cast
     * back to VIPHomeChildFragment in onHiddenChanged.
     */
    private var fragments: MutableList<Fragment> = ArrayList()
    private lateinit var vipPagerAdapter: VIPPagerAdapter


    override fun setViewId(): Int {
        return R.layout.fragment_vip_home
    }

    override fun initData() {
        mVIPHomeVM = ViewModelProvider(this).get(VIPHomeVM::class.java)
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        listTitle.add("全部")
        listTitle.add("商场")
        listTitle.add("品牌")
        listTitle.add("其他")
        requireView().findViewById<TextView>(R.id.tv_point_mall).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_integral_go_info).setOnClickListener(ClickProxy(this))
        requireView().findViewById<ImageView>(R.id.iv_msg).setOnClickListener(ClickProxy(this))
        // The arguments passed are 0, 2, 3 and 4, so page positions and argument values differ
        // from index 1 onward.
        fragments.add(VIPHomeChildFragment.getInstance(0))
        fragments.add(VIPHomeChildFragment.getInstance(2))
        fragments.add(VIPHomeChildFragment.getInstance(3))
        fragments.add(VIPHomeChildFragment.getInstance(4))
        // childFragmentManager nests the pages inside this fragment's lifecycle.
        vipPagerAdapter= VIPPagerAdapter(childFragmentManager, fragments, listTitle)
        requireView().findViewById<ViewPager>(R.id.view_pager).setAdapter(vipPagerAdapter)
        // The adapter must be set before this call, because the tab strip reads its tabs and
        // titles from the pager's adapter.
        requireView().findViewById<SlidingTabLayout>(R.id.tab_vip_home).setViewPager( requireView().findViewById<ViewPager>(R.id.view_pager))
    }

    /**
     * Jumps the pager to the third tab at once and shows a toast. The adapter refresh runs one
     * second later on the UI thread through the posted runnable. Exceptions thrown by the
     * synchronous part, such as requireView failing when no view exists, are swallowed.
     */
    fun notifyRefresh(){
        try {
            requireView().findViewById<TextView>(R.id.tv_point_mall)?.postDelayed({
                vipPagerAdapter.notifyDataSetChanged()
            },1000)
            requireView().findViewById<ViewPager>(R.id.view_pager).currentItem=2
            BoxLifeToast.info("努力建设中，敬请期待")
        }catch (e:Exception){}
    }


    override fun loadData() {
    }

    /**
     * With show/hide transactions, hidden false means the fragment has just become visible again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        Logger.e("领地是否可见 == ", hidden)
        if(hidden==false){

            (fragments.get(0) as VIPHomeChildFragment).loadDialog()
        }
    }
    /**
     * The point-mall click casts the host activity to BaseActivity, so any other host throws. The
     * other two ids open screens by ARouter path.
     */
    override fun onClickEvent(view: View) {
        when (view.id) {
            R.id.tv_point_mall -> {
                (activity as BaseActivity).toPointShop()
            }
            R.id.tv_integral_go_info -> {
                ARouter.getInstance().build("/mine/PointDetailedActivity")
                    .navigation()
            }
            R.id.iv_msg -> {
                ARouter.getInstance().build("/common/HomeMsgActivity")
                    .navigation()
            }
           
        }
    }


    override fun onResume() {
        super.onResume()
       // Nothing in the header changes when the user is logged out. If getUserInfo returns null,
       // the avatar, name and balance are skipped, but the badge still updates.
       if (AppUtil.isLogin()){
           AppUtil.getUserInfo()?.apply {
               ImageLoaderManager.getInstance().loadUserProfile(BaseApplication.instance, headerImg, requireView().findViewById<CircleImageView>(R.id.sdv_cover))
               requireView().findViewById<TextView>(R.id.tv_vipname).text=nickName
               requireView().findViewById<TextView>(R.id.tv_integral).text = "可用乐乐币 " + scoreSum
           }
           // The badge updates 2000 ms later. By then the view may be gone, and the null check
           // stops requireView from throwing.
           requireView().findViewById<TextView>(R.id.tv_count_number)?.postDelayed({
               if (view == null) return@postDelayed
               val msgCount = AppUtil.getMsgCount().toInt()
               // For example, a count of 150 shows "99", 0 hides the badge, and 7 shows "7". A
               // negative count falls into the else branch and is shown as is.
               when {
                   msgCount > 99 -> {
                       requireView().findViewById<TextView>(R.id.tv_count_number).text = "99"
                       requireView().findViewById<TextView>(R.id.tv_count_number ).visibility=View.VISIBLE
                   }
                   msgCount == 0 -> {
                       requireView().findViewById<TextView>(R.id.tv_count_number).visibility=View.GONE

                   }
                   else -> {
                       requireView().findViewById<TextView>(R.id.tv_count_number).text = msgCount.toString() + ""
                       requireView().findViewById<TextView>(R.id.tv_count_number ).visibility=View.VISIBLE
                   }
               }
           }, 2000)
       }




    }

}
