/*
 * Splits str by separator; null gives an empty list, while an empty string yields one empty
 * element.
 */
package com.dorromex.product.utils

object QTUtils {
    //按分隔符拆分字符串
    fun stringToList(str: String?, separator: String): List<String> = str?.split(separator) ?: emptyList()
}
