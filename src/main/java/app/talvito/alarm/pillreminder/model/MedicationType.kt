/*
 * Maps eight medication forms to stored ids 0 to 7; fromValue reverses it and throws
 * NoSuchElementException for an unknown id.
 */
package app.talvito.alarm.pillreminder.model

/** The form of a medication; the id is what the database and the layouts' attributes hold. */
enum class MedicationType(val id: Int) {
    CAPSULE(0), DROP(1), INHALER(2), INJECTION(3), SALVE(4), SUPPOSITORY(5), TABLET_OVAL(6), TABLET_ROUND(7);

    companion object {
        @JvmStatic
        fun fromValue(value: Int): MedicationType = values().first { it.id == value }
    }
}
