/*
 * Presenter for the address list; all its behaviour comes from BaseKPresenter, including
 * attachView and detachView.
 */
package com.dorromex.product.ui.mine.personInfo.address

import android.content.Context

import com.dorromex.product.base.BaseKPresenter

class AddressListPresenter(context: Context) : BaseKPresenter<AddressListContract.View>(context), AddressListContract.Presenter {
}
