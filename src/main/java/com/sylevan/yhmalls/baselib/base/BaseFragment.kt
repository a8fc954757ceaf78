/*
 * Gives fragments a shared lifecycle skeleton that subclasses fill in through hooks. In onCreate,
 * arguments saved earlier under the "arguments" key are put back, then exactly one of initArgus or
 * nullArgus runs. Later, onCreateView inflates setViewId, onViewCreated calls initViews, and
 * onActivityCreated calls initData then loadData, in that order. Clicks go to onClickEvent, and
 * helpers show toasts or launch activities by class or by ARouter path.
 */
package com.sylevan.yhmalls.baselib.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.sylevan.yhmalls.baselib.imp.ImpIntent
import com.sylevan.yhmalls.baselib.util.statusbar.StatusBarCompat
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast

/**
 * <pre>
 *     desc   : 逻辑兼容处理
 * </pre>
 */
abstract class BaseFragment : Fragment(), View.OnClickListener, ImpIntent {

    /**
     * Set only when the host is a BaseActivity; reading it under any other host throws, because it
     * is lateinit.
     */
    lateinit var mActivity: BaseActivity
    lateinit var mContext: Context
    /**
     * The JvmName renames this accessor on the JVM so it does not clash with the getMContext
     * getter generated for the property.
     */
    @JvmName("requireMContext") fun getMContext(): Context = mContext
    /**
     * Keeps the last inflated root across onCreateView calls so an older copy can be detached from
     * its parent.
     */
    var mContentView: View? = null

    override fun onAttach(context: Context) {
        // Uses the application instance, not the host passed in, and assigns it before super so it
        // is ready for any later hook.
        mContext = BaseApplication.instance
        super.onAttach(context)
        if (context is BaseActivity) mActivity = context
    }

    override fun onDetach() {
        super.onDetach()
    }

    abstract fun setViewId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            if (savedInstanceState != null) {
                // Reads the copy that onSaveInstanceState stores under the same "arguments" key.
                val bundle = savedInstanceState.getBundle("arguments")
                if (bundle != null) {
                    arguments = bundle
                }
                // Runs only when the fragment is being recreated from saved state.
                initSavedInstanceState(savedInstanceState)
            }
            // apply returns the non-null bundle, so the run branch is reached only when arguments
            // is null, and only one hook fires.
            arguments?.apply {
                initArgus(this)
            } ?: kotlin.run {
                nullArgus()
            }
        } catch (e: Exception) {
            throw e
        }
    }

    open fun initSavedInstanceState(savedInstanceState: Bundle) {}

    open fun initArgus(mArguments: Bundle) {}

    open fun nullArgus() {}

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val arguments = arguments
        if (arguments != null) {
            // Mirrors the key read back in onCreate.
            outState.putBundle("arguments", arguments)
        }
        // Subclass state is written after the arguments, into the same outState.
        saveTempInstanceState(outState)
    }

    open fun saveTempInstanceState(outState: Bundle) {}

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after initViews, because onActivityCreated follows onViewCreated, so views already
        // exist when data is set up and loaded.
        initData()
        loadData()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // If an earlier view is still attached to a parent, it is removed before a new layout
        // replaces it.
        if (mContentView != null) {
            val parent = mContentView!!.parent
            if (parent is ViewGroup) {
                parent
            } else {
                null
            }?.removeView(mContentView)
        }
        mContentView = setViewId().let {
            // attachToRoot is false because the framework attaches the returned view itself.
            inflater.inflate(it, container, false)
        }
        return mContentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * 注释：默认空处理方法，子类按需重载
     */
    open fun initData() {}

    abstract fun loadData()

    /**
     * 注释：fragment通用默认处理设置控件点击事件
     * 功能：view点击默认方法分发
     */
    override fun onClick(v: View?) {
        // Null views are dropped, so onClickEvent always gets a non-null view.
        if (v == null) return
        onClickEvent(v)
    }

    override fun closed() {
        TODO("Not yet implemented")
    }

    override fun closed(tag: String) {
        TODO("Not yet implemented")
    }

    /**
     * 只处理点击事件方法　onClick
     *
     * @param view     点击ｖiew
     */
    open fun onClickEvent(view: View) {}

    /**
     * 注释：组合调起页面控件等方法
     */
    abstract fun initViews(view: View, savedInstanceState: Bundle?)

    open fun statusBarColor(flag: Boolean) {
        // Passes the host activity and flag through to StatusBarCompat.
        StatusBarCompat.setStatusBarColor(activity, 0, flag)
    }

    /**
     * 注释：针对startActivity等重载
     */
    override fun startActivity(intent: Intent, options: Bundle?) {
        super.startActivity(intent,options)
    }

    open fun toastError(error: String) {
        BoxLifeToast.error(error)
    }

    open fun toastWarn(warn: String) {
        BoxLifeToast.warn(warn)
    }

    open fun toastSuccess(msg: String) {
        BoxLifeToast.success(msg)
    }

    open fun toastInfo(info: String) {
        BoxLifeToast.info(info)
    }

    /**
     * 注释：
     * 功能：内部跳转Activity
     *
     * @param cls
     */
    open fun startActivity(cls: Class<out Activity>) {
        // Delegates with no extras.
        startActivity(null, cls)
    }

    /**
     * 注释：
     * 功能：内部跳转Activity
     *
     * @param bundle
     * @param cls
     */
    open fun startActivity(bundle: Bundle?, cls: Class<out Activity>) {
        val intent = Intent(activity, cls)
        if (bundle != null)
            intent.putExtras(bundle)
        startActivity(intent)
    }

    open fun startActivityForResult(bundle: Bundle?, cls: Class<out Activity>, requestCode: Int) {
        val intent = Intent(activity, cls)
        if (bundle != null)
            intent.putExtras(bundle)
        // requestCode comes back to this fragment with the result.
        startActivityForResult(intent, requestCode)
    }

    fun startLoginActivity(next: Int) {
        // Opens the login route through ARouter and passes next as the NEXT_PAGE_KEY int extra.
        ARouter.getInstance().build("/common/LoginNewActivity").withInt("NEXT_PAGE_KEY", next).navigation()
    }
}
