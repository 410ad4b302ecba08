/*
 * Ties BaseKPresenter to the nickname view contract and adds no methods of its own.
 */
package com.dorromex.product.ui.mine.personInfo.nickname

import android.content.Context

import com.dorromex.product.base.BaseKPresenter

class NickNamePresenter(context: Context) : BaseKPresenter<NickNameContract.View>(context),
    NickNameContract.Presenter {

}
