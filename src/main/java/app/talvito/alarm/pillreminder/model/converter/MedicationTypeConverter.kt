/*
 * Turns a medication form into its stored id and back; null passes through unchanged, and an id
 * with no form throws from fromValue.
 */
package app.talvito.alarm.pillreminder.model.converter

import app.talvito.alarm.pillreminder.model.MedicationType

/** Room type converter: a type is stored as its id. */
class MedicationTypeConverter {
    fun fromMedicationType(type: MedicationType?): Int? = type?.id

    fun toMedicationType(value: Int?): MedicationType? = value?.let { MedicationType.fromValue(it) }
}
