package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import java.text.DateFormatSymbols
import java.util.Locale

/**
 * The repeat days of a timer as a loops string: seven characters, Sunday first, '1' for a day it
 * runs on ("0111110" Monday to Friday).
 */
class TimerOptionViewModel : ViewModel() {
    private val selectedMode = DataLiveData<String>().apply { value = "0000000" }

    /** The week's day names, Sunday first, as the loops string orders them. */
    fun getDayOptions(): List<String> =
        DateFormatSymbols.getInstance(Locale.getDefault()).weekdays.drop(1).take(7)

    fun getSelectedMode(): LiveData<String> = selectedMode

    /** Takes a loops string; anything that is not seven 0/1 characters is ignored. */
    fun selectMode(mode: String) {
        if (mode.length == 7 && mode.all { it == '0' || it == '1' }) selectedMode.value = mode
    }

    /** Adds the day (0 Sunday .. 6 Saturday) to the repeat days, or takes it out. */
    fun toggleDay(day: Int) {
        val mode = selectedMode.value ?: "0000000"
        if (day !in 0..6) return
        val chars = mode.toCharArray()
        chars[day] = if (chars[day] == '1') '0' else '1'
        selectedMode.value = String(chars)
    }
}
