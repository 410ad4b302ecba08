// Stand-in for Android-PickerView's OptionsPickerBuilder (not served by any registry): collects the settings for an
// OptionsPickerView of up to three linked wheels.
package com.bigkoo.pickerview.builder

import android.content.Context
import com.bigkoo.pickerview.configure.PickerOptions
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView

/**
 * Only part of the real builder is here: Android-PickerView's OptionsPickerBuilder also offers
 * setters such as setSubmitText, setCancelText and setTitleText, which this stub lacks.
 */
class OptionsPickerBuilder(context: Context, listener: OnOptionsSelectListener) {
    private val options = PickerOptions(context).apply { optionsSelectListener = listener }

    fun setLayoutRes(res: Int, listener: CustomListener) = apply { options.layoutRes = res; options.customListener = listener }
    fun setContentTextSize(textSize: Int) = apply { options.textSizeContent = textSize }
    fun setDividerColor(color: Int) = apply { options.dividerColor = color }
    fun setSelectOptions(option1: Int, option2: Int = 0, option3: Int = 0) =
        apply { options.option1 = option1; options.option2 = option2; options.option3 = option3 }
    fun setBgColor(color: Int) = apply { options.bgColor = color }
    fun isRestoreItem(restore: Boolean) = apply { options.isRestoreItem = restore }
    fun isCenterLabel(centerLabel: Boolean) = apply { options.isCenterLabel = centerLabel }
    fun setLabels(label1: String?, label2: String? = null, label3: String? = null) =
        apply { options.labels[0] = label1; options.labels[1] = label2; options.labels[2] = label3 }
    fun setLineSpacingMultiplier(multiplier: Float) = apply { options.lineSpacingMultiplier = multiplier }
    fun setOutSideCancelable(cancelable: Boolean) = apply { options.outSideCancelable = cancelable }
    fun setOutSideColor(color: Int) = apply { options.outSideColor = color }
    fun setOptionsSelectChangeListener(listener: OnOptionsSelectChangeListener?) =
        apply { options.optionsSelectChangeListener = listener }

    fun <T> build(): OptionsPickerView<T> = OptionsPickerView(options)
}
