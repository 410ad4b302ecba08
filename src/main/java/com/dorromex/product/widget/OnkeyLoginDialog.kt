/*
 * Dialog that inflates the loading layout and shows the text given to its constructor.
 */
package com.dorromex.product.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.dorromex.product.databinding.LoadDialogBinding

//加载中对话框: 进度圈 + 提示文字
class OnkeyLoginDialog(context: Context, themeResId: Int, private val content: String) : Dialog(context, themeResId) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = LoadDialogBinding.inflate(layoutInflater)
        binding.tvContent.text = content
        setContentView(binding.root)
        // Outside taps do not close it; the cancelable state is otherwise left as Dialog's
        // default.
        setCanceledOnTouchOutside(false)
    }
}
