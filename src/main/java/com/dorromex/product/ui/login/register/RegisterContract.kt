/*
 * Declares the callbacks RegisterActivity implements and the calls it makes on the presenter.
 * smsCode and register start requests, and their results return through onCodeSuccess, onCodeError
 * and onRegisterSuccess.
 */
package com.dorromex.product.ui.login.register

import com.dorromex.product.base.IBaseView
import com.dorromex.product.base.IPresenter
import com.dorromex.product.bean.SmsResult

interface RegisterContract {
    interface View : IBaseView {
        fun onCodeSuccess(info: SmsResult)
        fun onCodeError(info: String)
        fun onRegisterSuccess()
    }

    interface Presenter : IPresenter<View> {
        fun smsCode(mobile: String, type: String)
        fun register(
            mobile: String,
            sms_code: String,
            password: String,
            repassword: String,
            invite_code: String
        )
    }
}
