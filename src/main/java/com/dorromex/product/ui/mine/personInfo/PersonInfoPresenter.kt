package com.dorromex.product.ui.mine.personInfo

import android.content.Context
import com.dorromex.product.base.BaseKPresenter

/**
 * 个人资料
 */
class PersonInfoPresenter(context: Context) : BaseKPresenter<PersonInfoContract.View>(context),
        PersonInfoContract.Presenter {

}
