/*
 * Holds a single string id that defaults to an empty string.
 */
package com.dorromex.product.ui.mine.personInfo.address

class AddressListBean{
   var id: String = ""
}
