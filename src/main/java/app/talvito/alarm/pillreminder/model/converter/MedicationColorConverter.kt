/*
 * Turns a colour into its stored id and back; null passes through unchanged, and an id with no
 * colour throws from fromValue.
 */
package app.talvito.alarm.pillreminder.model.converter

import app.talvito.alarm.pillreminder.model.MedicationColor

/** Room type converter: a colour is stored as its id. */
class MedicationColorConverter {
    fun fromMedicationColor(color: MedicationColor?): Int? = color?.id

    fun toMedicationColor(value: Int?): MedicationColor? = value?.let { MedicationColor.fromValue(it) }
}
