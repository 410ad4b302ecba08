/*
 * Holds a single string id that defaults to empty.
 */
package com.dorromex.product.ui.mine.myCoupons.couponsList

class MyCouponsListBean {
    var id : String = ""
}
