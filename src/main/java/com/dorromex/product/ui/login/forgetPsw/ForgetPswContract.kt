/*
 * Pairs the forgot-password screen with its presenter. smsCode is answered by onCodeSuccess or
 * onCodeError, and changePwd by onChangePwdSuccess or onFail.
 */
package com.dorromex.product.ui.login.forgetPsw

import com.dorromex.product.base.IBaseView
import com.dorromex.product.base.IPresenter
import com.dorromex.product.bean.SmsResult

interface ForgetPswContract{
    interface View : IBaseView {
        fun onChangePwdSuccess(info: String)
        fun onCodeError(info: String)
        fun onCodeSuccess(info: SmsResult)
    }
    interface Presenter:IPresenter<View>{
        fun changePwd(mobile: String, sms_code: String, password: String, repassword: String)
        fun smsCode(mobile:String,type:String)
    }
}
