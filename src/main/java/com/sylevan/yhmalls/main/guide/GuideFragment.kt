/*
 * Shows one guide page. The secondary constructor stores the page number, 1 to 4, in the fragment
 * arguments, and initViews reads it back to load that page's background and foreground images
 * through ImageLoaderManager. Only the fourth page makes its foreground image clickable, leading
 * on to MainActivity. Any other number leaves both images unloaded.
 */
package com.sylevan.yhmalls.main.guide

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.base.BaseFragment
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.main.MainActivity
import com.sylevan.yhmalls.main.R

class GuideFragment() : BaseFragment() {
    // The page number travels in the arguments, so a page that the system rebuilds keeps its images.
    constructor(tab: Int) : this() {
        arguments = Bundle().apply { putInt("tab", tab) }
    }
    /**
     * The number is read from the arguments on every access, and requireArguments throws if the
     * no-argument constructor was used and no arguments were set.
     */
    private val mTab get() = requireArguments().getInt("tab")


    override fun setViewId(): Int {
        return R.layout.fragment_guide_layout
    }

    /**
     * The host is cast to BaseActivity here and again on the fourth page's click, so this fragment
     * must be hosted by a BaseActivity, as GuideActivity is.
     */
    override fun initViews(view: View, savedInstanceState: Bundle?) {

        (activity as BaseActivity).setGrayStatusBarTxtColor(true)
        when (mTab) {
            1 -> {
                ImageLoaderManager.getInstance()
                    .load(context, R.drawable.guide1, requireView().findViewById(R.id.il_bg))
                ImageLoaderManager.getInstance()
                    .load(context, R.drawable.yd_1, requireView().findViewById(R.id.iv_xx))
            }
            2 -> {
                ImageLoaderManager.getInstance()
                    .load(context, R.drawable.guide2, requireView().findViewById(R.id.il_bg))
                ImageLoaderManager.getInstance()
                    .load(context, R.drawable.yd_2, requireView().findViewById(R.id.iv_xx))
            }
            3 -> {
                ImageLoaderManager.getInstance()
                    .load(context, R.drawable.guide3, requireView().findViewById(R.id.il_bg))
                ImageLoaderManager.getInstance()
                    .load(context, R.drawable.yd_3, requireView().findViewById(R.id.iv_xx))
            }
            4 -> {
                ImageLoaderManager.getInstance()
                    .load(context, R.drawable.guide4, requireView().findViewById(R.id.il_bg))
                ImageLoaderManager.getInstance()
                    .load(context, R.drawable.yd_4_bt, requireView().findViewById(R.id.iv_xx))
                // Only the last page ends the guide: tapping its image calls the host's
                // startActivityAndFinish with MainActivity.
                requireView().findViewById<ImageView>(R.id.iv_xx).setOnClickListener {
                    (activity as BaseActivity).startActivityAndFinish(MainActivity::class.java)
                }
            }
        }
    }

    /**
     * There is nothing to fetch, because every image comes from a local drawable in initViews.
     */
    override fun loadData() {


    }
}
