/*
 * Receives the URL list of a multi-image upload, or a failure.
 */
package com.dorromex.product.utils.oss;

import java.util.List;

/**
 * 多张图片上传回调(在主线程回调), 全部成功才返回地址列表
 */
public interface OnResultCallback {
    void onSuccess(List<String> url);

    void onFailure();
}
