/*
 * Home screen that inflates activity_home and, one second after initView, opens BrandListActivity
 * by posting a Runnable to BaseApplication.mainHandler.
 */
package com.sylevan.yhmalls.module_home

import android.os.Bundle
import android.view.View

import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.module_home.business.brand.list.BrandListActivity

class HomeActivity : BaseActivity(),View.OnClickListener {

    private val openBrandList = Runnable {
        startActivity(BrandListActivity::class.java)
    }

    override fun contentViewId(): Int {
        return R.layout.activity_home
    }

    override fun initView(savedInstanceState: Bundle?) {
        BaseApplication.mainHandler.postDelayed(openBrandList,1000)
    }

    override fun onDestroy() {
        // This works only because openBrandList is the same instance posted in initView; removing
        // it keeps the brand list from opening after this activity is destroyed.
        BaseApplication.mainHandler.removeCallbacks(openBrandList)
        super.onDestroy()
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.llyout_home->{

            }
            R.id.llyout_arrive->{

            }
            R.id.llyout_mine->{

            }
            R.id.ll_scan->{

            }
            R.id.llyout_preface->{

            }
        }
    }

}
