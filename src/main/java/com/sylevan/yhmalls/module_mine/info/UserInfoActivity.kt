/*
 * Shows and edits the member profile. It loads the user through UserInfoVM into the views, and
 * each row changes one field through a picker, a dialog or a child screen. Values mostly live in
 * the TextViews themselves, plus mSex and tempTags. The save button checks the required fields and
 * sends all of them back. Avatar changes follow their own chain: setIcon picks one image and
 * requests a token, QiniuObserver uploads it, and avatarUpdateObserver reports the result.
 * UserInfoSavedObserver shows the result of a save.
 */
package com.sylevan.yhmalls.module_mine.info

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import com.bumptech.glide.Glide
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.bean.UserInfo
import com.sylevan.yhmalls.baselib.bean.UserInfoEditWxBean
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.imp.ImpListener
import com.sylevan.yhmalls.baselib.util.AppUtil
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.util.DateUtils
import com.sylevan.yhmalls.baselib.util.TimePickerViewUtils
import com.sylevan.yhmalls.baselib.util.down.AppConfig
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast
import com.sylevan.yhmalls.baselib.widget.TagProfessionDialog
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.info.pic_selector.BoxLifeDefaultImageEngine
import com.sylevan.yhmalls.module_mine.order.bean.AuthTokenParams
import kotlinx.android.synthetic.main.activity_user_info.*
import java.util.Date

class UserInfoActivity : BaseActivity(), ImpListener {

    /**
     * Set in initView and used as the lifecycle owner for the token request in setIcon, so it must
     * be assigned before any avatar is picked.
     */
    lateinit var activity: UserInfoActivity
    private var pickerUtils: TimePickerViewUtils? = null
    /**
     * Starts from the copy cached by AppUtil and is replaced by each successful load().
     */
    var userInfo: UserInfo? = null

    val userInfoVM: UserInfoVM = UserInfoVM()

    /**
     * Holds the compressed path of the picked avatar; setIcon clears it before adding, so it has
     * at most one entry when QiniuObserver uploads it.
     */
    val selectList: MutableList<String> = mutableListOf<String>()


    private val tagProfession: Array<String> = arrayOf(
        "白领",
        "蓝领",
        "金领",
        "创业者",
        "学生",
        "自由职业"
    )
    private val heightList: MutableList<String> = mutableListOf<String>()
    /**
     * heigh and weight are start values that the fill loops in initView advance, ending at 201 and
     * 101, so those loops must not run again without resetting them.
     */
    private var heigh = 100
    private val weightList: ArrayList<String> = ArrayList<String>()
    private var weight = 30

    /**
     * Request codes for the child screens; onActivityResult compares them against resultCode.
     */
    private val nickNameCode = 1080
    private val realNameCode = 1024
    private val labelCode = 1000

    override fun contentViewId(): Int {
        return R.layout.activity_user_info
    }

    fun load() {
        this.userInfoVM.loadUserInfo().observe(this@UserInfoActivity, userInfoObserver)
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Fills the form from a loaded profile and caches it through AppUtil; a null result leaves the
     * screen unchanged. Optional fields are written only when non-null, so otherwise the text
     * already shown stays, which the save checks rely on.
     */
    private val userInfoObserver = object : ResponseObserver<UserInfo>() {
        override fun value(userData: UserInfo?) {
            if (userData != null) {
                userInfo = userData
                AppUtil.saveUserInfo(userInfo!!)
                ImageLoaderManager.getInstance()
                    .loadUserProfile(
                        this@UserInfoActivity,
                        userInfo?.headerImg,
                        user_icon
                    )
                tv_nickname.text = userInfo?.nickName
                tv_mobile.text = userInfo?.mobile
                // Seeds mSex from the server so a stored sex passes the save check without the
                // user touching the radio group.
                mSex = userData.sex
                // For sex 1 or 2 only the matching button stays visible and both check-mark
                // drawables are cleared; any other value changes neither button.
                if (userData.sex == 1) {  // 1男2女
                    rb_sex_boy.visibility = View.VISIBLE
                    rb_sex_boy.text = "男"
                    rb_sex_girl.visibility = View.GONE

                    rb_sex_boy.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0,
                        0,
                        0,
                        0
                    )
                    rb_sex_girl.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0,
                        0,
                        0,
                        0
                    )
                } else if (userData.sex == 2) {
                    rb_sex_boy.visibility = View.GONE
                    rb_sex_girl.visibility = View.VISIBLE
                    rb_sex_girl.text = "女"
                    rb_sex_boy.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0,
                        0,
                        0,
                        0
                    )
                    rb_sex_girl.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0,
                        0,
                        0,
                        0
                    )
                }
                if (null != userData.heightWeight) {
                    tv_sgtz.text = userData.heightWeight
                }

                if (null != userData.realName) {
                    tv_real_name.text = userData.realName
                }

                if (null != userData.birthday) {
                    tv_bir.text = userData.birthday
                }

                if (null != userData.occupation) {
                    tv_profession.text = userData.occupation
                }

                if (null != userData.tags) {
                    // Appends rather than replaces, and the save request sends tempTags, not the
                    // text of tv_label.
                    tempTags.append(userData.tags)
                    tv_label.text = userData.tags
                }

                // Picks the button label and the toast text that UserInfoSavedObserver shows after
                // a successful save.
                if (userData.prefectInformationAward) {
                    bt_change_user.text = "更新会员资料"
                    mCommitState = "更新成功"
                } else {
                    bt_change_user.text = "保存"
                    mCommitState = "保存成功"
                }

            }
        }
    }

    @SuppressLint("DefaultLocale")
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        activity = this@UserInfoActivity

        tv_title.text = "会员信息"
        header_left.setOnClickListener(ClickProxy(this))
        rl_header.setOnClickListener(ClickProxy(this))
        rl_busness.setOnClickListener(ClickProxy(this))
        rl_sex.setOnClickListener(ClickProxy(this))
        rl_date.setOnClickListener(ClickProxy(this))
        rl_sgtz.setOnClickListener(ClickProxy(this))
        rl_real_name.setOnClickListener(ClickProxy(this))
        rl_profession.setOnClickListener(ClickProxy(this))
        rl_label.setOnClickListener(ClickProxy(this))
        bt_change_user.setOnClickListener(ClickProxy(this))

        // 0..100 is inclusive, giving 101 heights from 100cm to 200cm; the weight loop gives 71
        // values from 30kg to 100kg.
        for (index in 0..100) {
            heightList.add("${heigh++}${"cm"}")
        }
        for (index in 0..70) {
            weightList.add("${weight++}${"kg"}")
        }
        // Shown until load() returns; the network result overwrites it.
        userInfo = AppUtil.getUserInfo()
        pickerUtils = TimePickerViewUtils.getInstance()


        // Picker listeners are attached here once; the row clicks later only supply data and show
        // the pickers.
        initOptionPicker()
        initTimeOptionPicker()

        // Keeps mSex in step with the checked button and swaps the check-mark drawables so only
        // the chosen button shows the selected icon.
        rg_sex.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            @SuppressLint("UseCompatLoadingForDrawables")
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                //1男2女
                if (checkedId == R.id.rb_sex_boy) {
                    mSex = 1
                    rb_sex_boy.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable._selected,
                        0
                    )
                    rb_sex_girl.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable._selected_weixuan,
                        0
                    )
                } else if (checkedId == R.id.rb_sex_girl) {
                    mSex = 2
                    rb_sex_boy.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable._selected_weixuan,
                        0
                    )
                    rb_sex_girl.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable._selected,
                        0
                    )
                }
            }
        })

        // Runs after the views, lists and pickers are ready for the result.
        load()
    }

    var mSex = -1
    var tempTags = StringBuilder()
    var mCommitState = ""
    /**
     * Built at construction, like qiniuObserver and avatarUpdateObserver, so all of them exist
     * before any click can use them.
     */
    private val userInfoSavedObserver = UserInfoSavedObserver(this)

    /**
     * Routes each row click; each row opens a picker, dialog or child screen whose result lands
     * back in a TextView.
     */
    override fun onClickEvent(view: View) {
        super.onClickEvent(view)
        when (view.id) {
            R.id.header_left -> {
                finish()
            }
            R.id.rl_header -> { //头像
                setIcon()
            }

            R.id.rl_busness -> {//昵称
                val intent = Intent(this@UserInfoActivity, NickNameActivity::class.java)
                val bundle = Bundle()
                bundle.putString("key_name", "修改昵称")
                intent.putExtras(bundle)
                // The title extra tells NickNameActivity which field it edits; its reply comes
                // back as the "inputName" extra in onActivityResult.
                startActivityForResult(intent, nickNameCode)
            }
            R.id.rl_sgtz -> {   //身高
                // Height and weight share one two-column picker, fed with the lists built in
                // initView.
                pickerUtils?.run {
                    setOptionsPicker2(heightList, weightList)
                    showOptionsPicker()
                }
            }
            R.id.rl_real_name -> { //真实姓名
                val intent = Intent(this@UserInfoActivity, NickNameActivity::class.java)
                val bundle = Bundle()
                bundle.putString("key_name", "设置姓名")
                intent.putExtras(bundle)
                startActivityForResult(intent, realNameCode)

            }
            R.id.rl_date -> {    //生日
                pickerUtils?.showStartTimePicker()

            }
            R.id.rl_sex -> {  //性别
            }

            R.id.rl_profession -> {  //从事行业
                TagProfessionDialog(
                    tagProfession.toMutableList(),
                    this,
                    this@UserInfoActivity
                ).show()
            }
            R.id.rl_label -> {    //标签
                startActivityForResult(
                    Intent(this, UserLabelActivity::class.java),
                    labelCode
                )

            }

            R.id.bt_change_user -> {

                // Checks run in order and stop at the first gap, so only one warning shows. The
                // birthday and real-name checks look for their prompt text, so a field still
                // showing its prompt counts as empty.
                if (tv_label.text.toString().isEmpty()) {
                    BoxLifeToast.warn("您还有标签信息未填写")
                    return
                }
                if (tv_bir.text.toString().contains("请选择")) {
                    BoxLifeToast.warn("您还有生日信息未填写")
                    return
                }
                if (tv_real_name.text.toString().contains("请输入真实姓名")) {
                    BoxLifeToast.warn("您还有姓名信息未填写")
                    return
                }
                if (mSex == -1) {
                    BoxLifeToast.warn("您还有性别信息未填写")
                    return
                }
                // Every field is read from what the screen shows, except sex, which comes from
                // mSex, and tags, which come from tempTags.
                this@UserInfoActivity.userInfoVM.run {
                    updateUserInfoWx(
                        UserInfoEditWxBean(
                            birthday = tv_bir.text.toString(),
                            heightWeight = tv_sgtz.text.toString(),
                            nickName = tv_nickname.text.toString(),
                            occupation = tv_profession.text.toString(),
                            realName = tv_real_name.text.toString(),
                            sex = mSex,
                            tags = tempTags.toString()
                        )
                    )
                        .observe(this@UserInfoActivity, userInfoSavedObserver)
                }
            }
        }
    }

    /**
     * 初始化时间选择器
     */
    private fun initTimeOptionPicker() {
        // Formats the picked Date from its millisecond timestamp, replacing the birthday prompt
        // that the save check looks for.
        pickerUtils?.run {
            initStartTimePickerView(this@UserInfoActivity)
            setOnTimeSelectListener(object : TimePickerViewUtils.OnTimeSelectListener {
                override fun onTimeStartSelect(date: Date) {
                    val dateStr = DateUtils.timeStampyyyymmdd(date.time.toString())
                    tv_bir.text = dateStr
                }

            })
        }
    }

    private fun initOptionPicker() {
        pickerUtils?.run {
            iniTOptionsPickerView(
                this@UserInfoActivity,
                ""
            )
            setOptionListener(object : TimePickerViewUtils.OnOptionListener {
                override fun onOptionsSelect(
                    options1: Int,
                    options2: Int,
                    options3: Int,
                    v: View?
                ) {
                    // The indices map straight into the lists, so options 70 and 30 give "170cm
                    // 60kg".
                    tv_sgtz.text = "${heightList[options1]}   ${weightList[options2]}"
                }

            })
        }
    }


    private fun setIcon() {
        // Lets the user pick one still image, compressed at quality 60 unless it is under 100 KB,
        // and returns the result through the callback.
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .isGif(false)
            .selectionMode(2) // 多选模式
            .theme(R.style.picture_default_style)
            .isPreviewImage(true)
            .imageEngine(BoxLifeDefaultImageEngine)
            .maxSelectNum(1)// 最大图片选择数量
            .isCompress(true)
            .compressQuality(60)
            .synOrAsy(true)
            .minimumCompressSize(100) // 小于100kb的图片不压缩
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: MutableList<LocalMedia>) {
                    // Proceeds only when a compressed path exists; otherwise nothing is shown or
                    // uploaded.
                    result[0]?.compressPath?.let {
                        showLoading()
                        selectList.run {
                            clear()
                            add(it)
                        }

                        // Previews the local file at once, before the upload finishes.
                        Glide.with(BaseApplication.instance)
                            .load(it)
                            .into(user_icon)

                        // Asks for as many tokens as there are selected images, here one;
                        // QiniuObserver takes over from the reply.
                        userInfoVM.loadQiniuToken(
                            AuthTokenParams(
                                number = selectList.size
                            )
                        )
                            .observe(activity, qiniuObserver)
                    }
                }

                override fun onCancel() {
                    BoxLifeToast.info("")
                }
            })
    }

    private val qiniuObserver = QiniuObserver(this)

    /**
     * Reports the avatar save with a success toast, and closes the loading indicator that setIcon
     * opened.
     */
    val avatarUpdateObserver = ComplaintObserver(this)

    /**
     * Writes the received value into the profession field that the save request reads.
     */
    override fun userOpen(id: String) {
        tv_profession.text = id
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A null Intent returns before super.onActivityResult is reached.
        if (data == null) {
            return
        }
        data.run {


            val key = this.extras?.getString("inputName", "")
            // Branches on resultCode, so each child screen must finish with the matching constant
            // as its result code; the text comes from the "inputName" extra.
            if (resultCode == realNameCode) { //真实姓名
                tv_real_name.text = key


            } else if (resultCode == nickNameCode) {
                tv_nickname.text = key
            } else if (resultCode == labelCode) {//标签
                // Rebuilds tempTags from the selected labels as "a,b,". With two or more labels,
                // split gives three or more parts and the trailing comma is kept. With one, "a,"
                // splits into two parts and is trimmed to "a". With none, the label becomes empty.
                // If the label list is null, tempTags stays cleared while tv_label keeps its old
                // text.
                tempTags.clear()
                AppConfig.getLabelList()?.let { labelList ->
                    labelList.forEach {
                        if (it.select) {
                            tempTags.append("${it.tagName},")
                        }
                    }
                    val split = tempTags.toString().split(",")
                    if (split.size > 2) {
                        tv_label.text = tempTags.toString()
                    } else {
                        tempTags.clear()
                        tv_label.text = split[0]
                        tempTags.append(split[0])
                    }
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun isHoldStatusBar(): Boolean {
        return true
    }

}
