/*
 * Main-screen presenter with only the inherited attach and detach behaviour.
 */
package com.dorromex.product

import android.content.Context
import com.dorromex.product.base.BaseKPresenter

class MainPresenter(context: Context) : BaseKPresenter<MainContract.View>(context), MainContract.Presenter
