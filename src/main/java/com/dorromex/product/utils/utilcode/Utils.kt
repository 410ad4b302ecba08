/*
 * Holds the Application: init must run before getApp, which otherwise throws because app is unset.
 */
package com.dorromex.product.utils.utilcode

import android.app.Application

object Utils {
    private lateinit var app: Application

    fun init(application: Application) {
        app = application
    }

    @JvmStatic
    fun getApp(): Application = app
}
