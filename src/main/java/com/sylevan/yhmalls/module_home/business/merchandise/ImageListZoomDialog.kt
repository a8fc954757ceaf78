/*
 * Shows a full-screen dialog with a vertical, zoomable list of the image URLs passed in the
 * fragment arguments under "imgListUrlKey". onCreateDialog builds a CustomDialog from
 * layout_image_list and sets its window size to the display's pixel size. It turns off cancel on
 * back click, so the close button, which calls dismiss, is the dialog's exit. It then hands the
 * URLs to a MerchandiseImageAdapter on the ZoomRecyclerView.
 */
package com.sylevan.yhmalls.module_home.business.merchandise

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylevan.yhmalls.baselib.R
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.baselib.widget.ZoomRecyclerView
import com.sylevan.yhmalls.baselib.widget.dialog.CustomDialog
import com.sylevan.yhmalls.module_home.business.merchandise.adapter.MerchandiseImageAdapter

class ImageListZoomDialog(): DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val customDialog = CustomDialog(
            context,
            R.layout.layout_image_list,
            R.style.DialogStyle
        )
        val window = customDialog.getWindow()!!
        val wlp = window.getAttributes()
        val dm = activity?.resources!!.displayMetrics
        wlp.width = dm.widthPixels
        wlp.height = dm.heightPixels
        customDialog.setCancelOnBackClick(false)
        // The arguments must hold a serializable list under "imgListUrlKey", or this cast throws.
        // The list must also be non-empty, because imgUrls[0] is read just below.
        val imgUrls: List<String> = arguments?.getSerializable("imgListUrlKey") as List<String>
        val img = customDialog.findViewById<ImageView>(R.id.iv_xy)
        img.visibility = View.GONE
        ImageLoaderManager.getInstance().load(
            BaseApplication.instance, imgUrls[0],
            img
        )
        val rv = customDialog.findViewById<ZoomRecyclerView>(R.id.zrv)
        val closeButton = customDialog.findViewById<ImageView>(R.id.tv_close)

        closeButton.setOnClickListener { this.dismiss() }
        // Vertical, non-reversed layout, so the images stack top to bottom in list order.
        rv.layoutManager = LinearLayoutManager(BaseApplication.instance,RecyclerView.VERTICAL,false)
        rv.setEnableScale(true)
        // The adapter starts with no data. setNewData, called after the adapter is attached,
        // supplies the whole URL list, one row per URL.
        val imageListAdapter = MerchandiseImageAdapter(null)
        rv.adapter = imageListAdapter
        imageListAdapter.setNewData(imgUrls)
        return customDialog
    }
}
