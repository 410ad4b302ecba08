/*
 * Measures and empties directories; getDirSize turns getDirLength's byte count into text with two
 * decimals and a 1024-based unit.
 */
package com.dorromex.product.utils.utilcode

import java.io.File
import java.util.Locale

object FileUtils {

    //目录大小, 带单位, 如 "1.25MB"
    @JvmStatic
    fun getDirSize(dir: File?): String {
        val len = getDirLength(dir)
        return if (len < 0) "" else byte2FitMemorySize(len)
    }

    //目录字节数, 目录不存在时为 -1
    @JvmStatic
    fun getDirLength(dir: File?): Long {
        if (dir == null || !dir.isDirectory) return -1
        // Subdirectories are summed recursively; an unreadable listing counts as 0 bytes.
        return dir.listFiles()?.sumOf { if (it.isDirectory) getDirLength(it) else it.length() } ?: 0
    }

    //删除目录下的所有文件, 保留目录本身
    @JvmStatic
    fun deleteAllInDir(dir: File?): Boolean {
        if (dir == null || !dir.isDirectory) return false
        // all stops at the first entry that cannot be deleted and returns false; an unreadable
        // listing returns true.
        return dir.listFiles()?.all { it.deleteRecursively() } ?: true
    }

    private fun byte2FitMemorySize(byteSize: Long): String = when {
        // 1310720 bytes is 1310720/1024/1024 = 1.25, printed "1.25MB"; 500 bytes give "500.00B".
        byteSize < 1024 -> String.format(Locale.getDefault(), "%.2fB", byteSize.toDouble())
        byteSize < 1024 * 1024 -> String.format(Locale.getDefault(), "%.2fKB", byteSize.toDouble() / 1024)
        byteSize < 1024 * 1024 * 1024 -> String.format(Locale.getDefault(), "%.2fMB", byteSize.toDouble() / 1024 / 1024)
        else -> String.format(Locale.getDefault(), "%.2fGB", byteSize.toDouble() / 1024 / 1024 / 1024)
    }
}
