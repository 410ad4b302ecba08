// Stand-in for Android-PickerView's PickerOptions (not served by any registry): the settings the builders collect
// and the picker views read.
package com.bigkoo.pickerview.configure

import android.content.Context
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import java.util.Calendar

class PickerOptions(val context: Context) {
    var layoutRes = 0
    var customListener: CustomListener? = null
    var optionsSelectListener: OnOptionsSelectListener? = null
    var optionsSelectChangeListener: OnOptionsSelectChangeListener? = null
    var timeSelectListener: OnTimeSelectListener? = null

    var option1 = 0
    var option2 = 0
    var option3 = 0
    var isRestoreItem = false

    var date: Calendar? = null
    var startDate: Calendar? = null
    var endDate: Calendar? = null
    /** Shown time columns: year, month, day, hour, minute, second. */
    var type = booleanArrayOf(true, true, true, false, false, false)

    /** Column labels (options use the first three). */
    var labels = arrayOfNulls<String>(6)
    var xOffsets = IntArray(6)
    var isCenterLabel = true
    var textSizeContent = 18
    var dividerColor = 0xFFD5D5D5.toInt()
    var lineSpacingMultiplier = 1.6f
    var bgColor: Int? = null
    var outSideColor = 0x60000000
    var outSideCancelable = true
}
