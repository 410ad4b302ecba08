/*
 * Declares the view and presenter contracts for the nickname screen, with no extra members.
 */
package com.dorromex.product.ui.mine.personInfo.nickname

import com.dorromex.product.base.IBaseView
import com.dorromex.product.base.IPresenter

interface NickNameContract {

    interface View : IBaseView

    interface Presenter : IPresenter<View> {

    }

}
