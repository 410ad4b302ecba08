/*
 * Holds one string id, which starts empty until it is set.
 */
package com.dorromex.product.ui.mine.personInfo

class PersonInfoBean {
    var id: String = ""
}
