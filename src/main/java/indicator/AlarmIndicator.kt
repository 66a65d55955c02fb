package indicator

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.alarm.AlarmFutureDetail
import app.talvito.alarm.pillreminder.R
import app.talvito.alarm.pillreminder.model.AlarmStatus

/**
 * One hour's doses on the dashboard dial: a dot in the colour of their status, with their count.
 */
class AlarmIndicator(context: Context) : AppCompatTextView(context) {
    var indicatorPojoList: List<AlarmFutureDetail> = emptyList()
        private set
    val hourOfDay: Int
        get() = indicatorPojoList.firstOrNull()?.alarmScheduleDate?.hourOfDay ?: 0
    var status = AlarmStatus.FUTURE
        private set

    init {
        gravity = Gravity.CENTER
        setTextColor(ContextCompat.getColor(context, android.R.color.white))
    }

    fun setIndicators(doses: List<AlarmFutureDetail>, status: AlarmStatus) {
        indicatorPojoList = doses
        this.status = status
        text = doses.size.toString()
        background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(ContextCompat.getColor(context, colorOf(status)))
        }
    }

    private fun colorOf(status: AlarmStatus) = when (status) {
        AlarmStatus.CONFIRMED -> R.color.statusConfirmed
        AlarmStatus.SKIPPED -> R.color.statusSkipped
        AlarmStatus.MISSED -> R.color.statusMissed
        AlarmStatus.SUBSEQUENT -> R.color.statusSubsequent
        AlarmStatus.FUTURE -> R.color.statusFuture
    }
}
