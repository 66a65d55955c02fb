package app.talvito.alarm.pillreminder.model.entity

/** A row of the medication table; colour and type are the ids of MedicationColor and MedicationType. */
data class MedicationEntity(val id: Long?, val color: Int, val type: Int, val name: String?)
