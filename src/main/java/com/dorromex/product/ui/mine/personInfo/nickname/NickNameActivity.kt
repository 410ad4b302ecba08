/*
 * Screen that edits the signed-in user's nickname. initView attaches the presenter and wires the
 * back and save buttons. initData fills the input from the stored user info. Saving trims and
 * checks the text, posts it with the token, and on success writes it into the stored user info and
 * closes the screen.
 */
package com.dorromex.product.ui.mine.personInfo.nickname

import com.dorromex.product.R
import com.dorromex.product.base.BaseKActivity
import com.dorromex.product.base.IBaseView
import com.dorromex.product.net.Net
import com.dorromex.product.net.UrlUtils
import com.dorromex.product.utils.LoginUtils
import com.mufeng.utils.ext.toast
import kotlinx.android.synthetic.main.activity_edit_person_info.*

class NickNameActivity : BaseKActivity(), NickNameContract.View {
    // Built lazily on first use, which is the attachView call in initView, so mContext is ready by
    // then.
    private val mPresenter by lazy {
        NickNamePresenter(mContext)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with attachView in initView so the presenter drops its view reference when the
        // screen goes away.
        mPresenter.detachView()
    }

    override fun initView() {
        mPresenter.attachView(this)
        head_title_tv.text = "更改昵称"
        tv_right.text = "保存"
        head_back_ly.setOnClickListener {
            finish()
        }
        tv_right.setOnClickListener {
            editUserInfo()
        }
    }

    override fun initData() {
        val userInfo = LoginUtils.getUserInfo()
        // When no user info is stored this passes null, and setText then shows an empty field.
        et_password.setText(userInfo?.nickName)


    }

    override fun onFail(msg: String) {
        // Hides the loading dialog before showing the message so it does not stay on screen after
        // a failure.
        hideDialog()
        showToast(msg)
    }

    override fun layoutId() = R.layout.activity_edit_person_info


    private fun editUserInfo() {
        val nickName = et_password.text.toString().trim()
        // Input made only of spaces trims to empty, so it is rejected here and no request is sent.
        if (nickName.isEmpty()) {
            toast("请输入昵称")
            return
        }

        val params = mutableMapOf<String, Any>()
        params["token"] = LoginUtils.getToken()
        params["nickName"] = nickName

        Net.post(mContext, UrlUtils.updateCustomerNickName, params,
            object : Net.Callback(mContext, true) {
                override fun onSuccess(data: Any?, info: String?) {
                    // The stored copy is changed only after the server accepts the new name. Local
                    // data stays as it was when the request fails.
                    val userInfo = LoginUtils.getUserInfo()
                    userInfo?.nickName = nickName
                    LoginUtils.saveUserInfo(userInfo)
                    finish()
                }

                override fun onError(apiException: Throwable?) {

                }

            })
    }

}
