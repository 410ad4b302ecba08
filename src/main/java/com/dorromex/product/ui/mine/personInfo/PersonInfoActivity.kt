/*
 * Shows and edits the user's profile. onResume fills the avatar, nickname and mobile from
 * LoginUtils.userInfo. The rows open the nickname and address screens, and the header row is
 * handled by HeadClickListener. postAvatar uploads a picked image through OSSUtils, then posts the
 * returned URL and writes it into the stored user info. The presenter is attached in initView and
 * detached in onDestroy, but this screen calls nothing else on it.
 */
package com.dorromex.product.ui.mine.personInfo

import android.content.Intent
import android.util.Log
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.dorromex.product.R
import com.dorromex.product.base.BaseKActivity
import com.dorromex.product.net.Net
import com.dorromex.product.net.UrlUtils
import com.dorromex.product.ui.mine.personInfo.address.AddressListActivity
import com.dorromex.product.ui.mine.personInfo.nickname.NickNameActivity
import com.dorromex.product.utils.LoginUtils
import com.dorromex.product.utils.ext.dismissLoading
import com.dorromex.product.utils.ext.showLoading
import com.dorromex.product.utils.ext.widget.loadHeadImage
import com.dorromex.product.utils.oss.OSSUtils
import com.dorromex.product.utils.oss.ProgressCallback
import com.dorromex.product.utils.utilcode.ToastUtils
import com.luck.picture.lib.entity.LocalMedia
import com.makeramen.roundedimageview.RoundedImageView

/**
 * 个人资料
 */
class PersonInfoActivity : BaseKActivity(), PersonInfoContract.View {

    /**
     * Built lazily, so it is first created by the attachView call in initView.
     */
    val mPresenter by lazy { PersonInfoPresenter(mContext) }
    var dataArr: java.util.ArrayList<PersonInfoBean> = arrayListOf()
    override fun onFail(msg: String) {

    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the link to this view that initView set up.
        mPresenter.detachView()
    }

    override fun layoutId(): Int = R.layout.activity_person_info

    override fun initData() {
    }

    override fun initView() {
        // Attaching comes before the listeners are set, so the presenter has its view before any
        // click can arrive.
        mPresenter.attachView(this)
        findViewById<TextView>(R.id.head_title_tv).text = "个人资料"
        findViewById<ImageView>(R.id.head_back_ly).setOnClickListener { finish() }
        findViewById<LinearLayout>(R.id.click_header).setOnClickListener(HeadClickListener(this))
        findViewById<LinearLayout>(R.id.click_nickname).setOnClickListener {
            startActivity(Intent(mContext, NickNameActivity::class.java))
        }
        findViewById<LinearLayout>(R.id.click_address).setOnClickListener {
            startActivity(Intent(mContext, AddressListActivity::class.java))
        }
    }

    /**
     * Only the first picked item is used; a null list throws through !!, and an empty list throws
     * on get(0).
     */
    fun postAvatar(result: MutableList<LocalMedia>?) {
        val media = result?.get(0)!!
        showLoading()
        // The loading indicator stays up across both the upload and the profile update. It is
        // dismissed when either fails or after the server accepts the avatar.
        OSSUtils.newInstance(this).putObjectMethod("mine/avatar", media.compressPath, object : ProgressCallback {
            override fun onProgressCallback(progress: Double) {
                // Progress is only logged; the spinner is the sole visible feedback.
                Log.e("TAG", "图片上传: $progress")

            }

            override fun onSuccess(url: String?) {
                // The URL is force-unwrapped, so a null URL from the uploader throws here with the
                // spinner still up.
                val params = mutableMapOf("token" to LoginUtils.token,
                        "avatar" to url!!)
                // The map holds only token and avatar.
                Net.post(mContext, UrlUtils.updateCustomerNickName, params, object : Net.Callback(mContext, false) {

                    // A rejected update leaves both the stored avatar and the image view
                    // unchanged.
                    override fun onError(apiException: Throwable?) {
                        dismissLoading()
                    }

                    override fun onSuccess(data: Any?, info: String?) {
                        // Shows the new URL at once, and keeps it in LoginUtils.userInfo for
                        // onResume to reload.
                        LoginUtils.saveUserInfo(LoginUtils.getUserInfo()?.copy(avatar = url))
                        findViewById<RoundedImageView>(R.id.person_info_photo_image).loadHeadImage(url)
                        dismissLoading()
                    }

                })
            }

            // An upload failure stops before any server call is made.
            override fun onFailure() {
                dismissLoading()
                ToastUtils.showShort("图片上传失败")
            }

        })
    }

    override fun onResume() {
        super.onResume()
        // The views are read afresh on each resume, so anything saved into LoginUtils.userInfo
        // while away shows on return; a null userInfo gives null avatar and texts.
        val userInfo = LoginUtils.userInfo
        findViewById<RoundedImageView>(R.id.person_info_photo_image).loadHeadImage(userInfo?.avatar)
        findViewById<TextView>(R.id.tv_nickname).text = userInfo?.nickName
        findViewById<TextView>(R.id.tv_mobile).text = userInfo?.mobile
    }
}
