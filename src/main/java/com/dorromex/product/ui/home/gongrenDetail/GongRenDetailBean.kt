/*
 * Holds one detail entry whose id starts as an empty string.
 */
package com.dorromex.product.ui.home.gongrenDetail

class GongRenDetailBean {

    var id: String = ""

}
