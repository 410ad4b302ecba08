/*
 * Declares the view callback for a successful login and the two presenter login operations, built
 * on the base view and presenter interfaces.
 */
package com.dorromex.product.ui.login.login

import com.dorromex.product.base.IBaseView
import com.dorromex.product.base.IPresenter
import com.dorromex.product.ui.login.UserInfoBean

interface LoginContract {

    interface View : IBaseView {
        fun onLoginSuccess(bean: UserInfoBean)
    }

    interface Presenter : IPresenter<View> {
        fun login(mobile: String, password: String)
        fun mobileLogin(mobile_token : String)
    }
}
