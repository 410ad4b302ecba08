// Stand-in for Android-PickerView's listener interfaces (com.bigkoo.pickerview.listener, not served by any registry).
package com.bigkoo.pickerview.listener

import android.view.View
import java.util.Date

/** Receives the picker's inflated custom layout once, so the app can wire its own buttons. */
fun interface CustomListener {
    fun customLayout(v: View)
}

/** Gets the chosen indices of the three columns when the picker's returnData() runs. */
fun interface OnOptionsSelectListener {
    fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?)
}

/** Told each time the user turns one of the option wheels. */
fun interface OnOptionsSelectChangeListener {
    fun onOptionsSelectChanged(options1: Int, options2: Int, options3: Int)
}

/** Gets the chosen date when the time picker's returnData() runs. */
fun interface OnTimeSelectListener {
    fun onTimeSelect(date: Date?, v: View?)
}
