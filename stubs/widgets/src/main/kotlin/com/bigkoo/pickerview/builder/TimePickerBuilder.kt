// Stand-in for Android-PickerView's TimePickerBuilder (not served by any registry): collects the settings for a
// TimePickerView with year to second wheels.
package com.bigkoo.pickerview.builder

import android.content.Context
import com.bigkoo.pickerview.configure.PickerOptions
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import java.util.Calendar

/**
 * Only part of the real builder is here: Android-PickerView's TimePickerBuilder also offers
 * setters such as setSubmitText, setCancelText and setTitleText, which this stub lacks.
 */
class TimePickerBuilder(context: Context, listener: OnTimeSelectListener) {
    private val options = PickerOptions(context).apply { timeSelectListener = listener }

    fun setLayoutRes(res: Int, listener: CustomListener) = apply { options.layoutRes = res; options.customListener = listener }
    fun setContentTextSize(textSize: Int) = apply { options.textSizeContent = textSize }
    fun setDate(date: Calendar?) = apply { options.date = date }
    fun setRangDate(startDate: Calendar?, endDate: Calendar?) = apply { options.startDate = startDate; options.endDate = endDate }
    fun setDividerColor(color: Int) = apply { options.dividerColor = color }
    fun setBgColor(color: Int) = apply { options.bgColor = color }
    fun setOutSideColor(color: Int) = apply { options.outSideColor = color }
    /** Which of year, month, day, hour, minute, second are shown. */
    fun setType(type: BooleanArray) = apply { options.type = type }
    fun setLabel(year: String?, month: String?, day: String?, hours: String?, mins: String?, seconds: String?) =
        apply { options.labels = arrayOf(year, month, day, hours, mins, seconds) }
    fun setLineSpacingMultiplier(multiplier: Float) = apply { options.lineSpacingMultiplier = multiplier }
    fun setTextXOffset(year: Int, month: Int, day: Int, hours: Int, mins: Int, seconds: Int) =
        apply { options.xOffsets = intArrayOf(year, month, day, hours, mins, seconds) }
    fun isCenterLabel(centerLabel: Boolean) = apply { options.isCenterLabel = centerLabel }

    fun build(): TimePickerView = TimePickerView(options)
}
