package com.sylevan.yhmalls.module_home

import android.os.Bundle
import android.view.View

import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.module_home.business.brand.list.BrandListActivity

class HomeActivity : BaseActivity(),View.OnClickListener {

    override fun contentViewId(): Int {
        return R.layout.activity_home
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Opens BrandListActivity one second after setup, posted on the app-wide main handler
        // rather than the activity's own view.
        BaseApplication.mainHandler.postDelayed({
            startActivity(BrandListActivity::class.java)
        },1000)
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
