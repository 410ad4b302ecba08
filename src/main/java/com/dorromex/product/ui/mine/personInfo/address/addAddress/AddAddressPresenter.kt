/*
 * Binds BaseKPresenter to the add-address view contract and adds no behaviour of its own, so
 * everything comes from the base class.
 */
package com.dorromex.product.ui.mine.personInfo.address.addAddress

import android.content.Context

import com.dorromex.product.base.BaseKPresenter

class AddAddressPresenter(context: Context) : BaseKPresenter<AddAddressContract.View>(context),
    AddAddressContract.Presenter {

}
