/*
 * Turns a DateTime into epoch milliseconds and back into a DateTime in the default time zone; null
 * stays null.
 */
package app.talvito.alarm.pillreminder.model.converter

import org.joda.time.DateTime

/** Room type converter: dates are stored as epoch milliseconds. */
class DateConverter {
    fun fromDateTime(date: DateTime?): Long? = date?.millis

    fun toDateTime(value: Long?): DateTime? = value?.let { DateTime(it) }
}
