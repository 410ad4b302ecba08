/*
 * Receives progress, the URL, or a failure for one image upload.
 */
package com.dorromex.product.utils.oss;

/**
 * 单张图片上传回调(在主线程回调)
 */
public interface ProgressCallback {
    //上传进度 0-100
    void onProgressCallback(double progress);

    //上传成功, 返回图片地址
    void onSuccess(String url);

    void onFailure();
}
