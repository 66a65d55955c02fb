/*
 * Maps twelve colours to stored ids 0 to 11; fromValue reverses the mapping and throws
 * NoSuchElementException when no colour has the id.
 */
package app.talvito.alarm.pillreminder.model

/** The colour of a medication; the id is what the database and the layouts' attributes hold. */
enum class MedicationColor(val id: Int) {
    WHITE(0), BLACK(1), BLUE(2), BROWN(3), GREEN(4), OLIVE(5), ORANGE(6), PINK(7), PURPLE(8), RED(9), TEAL(10), YELLOW(11);

    companion object {
        @JvmStatic
        fun fromValue(value: Int): MedicationColor = values().first { it.id == value }
    }
}
