/*
 * Maps dose states to stored ids 0 to 4; fromValue reverses that and throws NoSuchElementException
 * for an unknown id.
 */
package app.talvito.alarm.pillreminder.model

/** The state of one dose; the id is what the database stores. */
enum class AlarmStatus(val id: Int) {
    MISSED(0), SKIPPED(1), CONFIRMED(2), FUTURE(3), SUBSEQUENT(4);

    companion object {
        @JvmStatic
        fun fromValue(value: Int): AlarmStatus = values().first { it.id == value }
    }
}
