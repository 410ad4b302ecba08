// Stand-in for OkGo's HttpParams (com.lzy.okgo, not served by any registry): form fields and file
// fields of a request, in insertion order. put replaces an earlier value of the same key.
package com.lzy.okgo.model

import java.io.File

class HttpParams {
    val urlParamsMap = LinkedHashMap<String, String>()
    val fileParamsMap = LinkedHashMap<String, MutableList<File>>()

    fun put(key: String, value: String?) {
        if (value != null) urlParamsMap[key] = value
    }

    fun put(key: String, file: File) {
        fileParamsMap[key] = mutableListOf(file)
    }

    fun putFileParams(key: String, files: List<File>) {
        fileParamsMap.getOrPut(key) { mutableListOf() }.addAll(files)
    }

    fun put(params: HttpParams) {
        urlParamsMap.putAll(params.urlParamsMap)
        params.fileParamsMap.forEach { (k, v) -> fileParamsMap[k] = v.toMutableList() }
    }
}
