/*
 * Shows a mall's membership agreement as a PDF inside a tab, using the mall id passed in the
 * arguments. loadData asks MallVIPVM for the agreement of marketId, and agreementObserve receives
 * a storage key string for it. That key becomes a file path under the external storage root, and
 * the path must resolve inside that root or nothing is shown. An existing file is shown at once;
 * otherwise downLoadFile saves it to the same path and then shows it. initArgus must fill marketId
 * before loadData runs, and pdfPath keeps the last path the observer built.
 */
package com.sylevan.yhmalls.module_vip.weight

import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View
import com.github.barteksc.pdfviewer.PDFView
import com.sylevan.yhmalls.baselib.base.BaseFragment
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.module_vip.R
import com.sylevan.yhmalls.module_vip.mall.MallVIPVM
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.FileCallBack
import com.zhy.http.okhttp.request.RequestCall
import okhttp3.Call
import java.io.File

class VipTabInterestsFragment: BaseFragment() {
    override fun setViewId(): Int
    {
       return R.layout.vip_tab_interests_fragment
    }
    private val mMallVIPVM = MallVIPVM()
    var marketId = ""
    var pdfPath = ""

    companion object{
        @JvmStatic
        fun getInstance(key:String):VipTabInterestsFragment{
            val fragment = VipTabInterestsFragment()
            val bundle = Bundle()
            bundle.putString("marketId", key)
            fragment.arguments=bundle
            return fragment
        }
    }

    override fun initArgus(mArguments: Bundle) {
        super.initArgus(mArguments)
        // A missing argument leaves marketId as an empty string, which is still sent to
        // membersAgreement.
        marketId = mArguments.getString("marketId","")
    }
    override fun initViews(view: View, savedInstanceState: Bundle?) {}

    override fun loadData() {
        // Results go to agreementObserve, with this fragment as the lifecycle owner of the
        // observation.
        mMallVIPVM.membersAgreement(marketId).observe(this, agreementObserve)

        requireView().findViewById<PDFView>(R.id.pdfView).run {
            // 设置取消PDF全屏控制
            isNestedScrollingEnabled = false
        }
    }

    /**
     * 获取文件
     */
    val agreementObserve = object : ResponseObserver<Any>() {
        override fun value(value: Any?) {
            // A null result shows nothing, and any non-String value makes the cast below throw.
            if(value!=null){
                //获取到的oss为一个地址，pdf所对应一个地址
                val oss = (value as String)
                //保存到sd卡
                val ossPdfUrl = "https://img.shop-host.example/$oss"
                // The key is used as a relative path, so a key of "a/b" becomes the storage root
                // plus "/a/b.pdf".
                pdfPath = Environment.getExternalStorageDirectory().absolutePath.toString()+ "/$oss.pdf"
                val file = File(pdfPath)
                // A key such as "../x" resolves outside the storage root and is dropped quietly,
                // leaving the view empty.
                if(!isInsideDir(Environment.getExternalStorageDirectory(), file)){
                    return
                }

                // A file already at the path is reused as-is; only a missing file triggers a
                // download.
                if(file.exists()){
                    val uri: Uri = Uri.fromFile(file)

                    requireView().findViewById<PDFView>(R.id.pdfView).run {
                        // This cached-file path, like the downloaded-file path below, shows
                        // every page.
                        fromUri(uri)
                            // 设置默认显示的界面
                            .defaultPage(0)
                            // 设置是否允许用户手动滑动
                            .enableSwipe(true)
                            // 设置每次只能翻一页
                            .pageSnap(true)
                            // 设置自动调整页间距
                            .autoSpacing(true)
                            // 设置按照原图比例
                            .fitEachPage(true)
                            .load()
                    }
                }else{
                    downLoadFile(ossPdfUrl,oss)
                }

            }
        }
    }


    /**
     * canonicalPath resolves ".." and links before the prefix test, and the added separator stops
     * a sibling such as "/sdcard2" matching "/sdcard". A target equal to base itself returns
     * false.
     */
    private fun isInsideDir(base: File, target: File): Boolean {
        val basePath = base.canonicalPath
        val targetPath = target.canonicalPath
        return targetPath.startsWith(basePath + File.separator)
    }

    private fun downLoadFile(url:String,pdf:String){
        val baseDir = Environment.getExternalStorageDirectory()
        // This check repeats the observer's check because this method builds its own path, which
        // must match the folder and name given to FileCallBack below.
        if(!isInsideDir(baseDir, File(baseDir.absolutePath, "$pdf.pdf"))){
            return
        }

        val call: RequestCall = OkHttpUtils
            .get()
            .url(url)
            .build()

        call.execute(object :FileCallBack(Environment.getExternalStorageDirectory().absolutePath.toString(),"$pdf.pdf"){
            // Failures are ignored, so the PDF view stays blank and the next load tries the
            // download again.
            override fun onError(call: Call?, e: Exception?, id: Int) {

            }
            override fun onResponse(response: File?, id: Int) {
                val uri = Uri.fromFile(response)
                // The download can finish after the view is gone, and then nothing is loaded.
                val root = view ?: return
                root.findViewById<PDFView>(R.id.pdfView).run {
                    fromUri(uri)
                        // 设置默认显示的界面
                        .defaultPage(0)
                        // 设置是否允许用户手动滑动
                        .enableSwipe(true)
                        // 设置每次只能翻一页
                        .pageSnap(true)
                        // 设置自动调整页间距
                        .autoSpacing(true)
                        // 设置按照原图比例
                        .fitEachPage(true)
                        .load()
                }
            }
        })

    }

}
