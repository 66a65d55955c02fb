/*
 * Colours a snackbar's action text with the accent colour and hands back the same snackbar, so
 * styling can be chained before it is shown.
 */
package util

import android.content.Context
import androidx.core.content.ContextCompat
import app.talvito.alarm.pillreminder.R
import com.google.android.material.snackbar.Snackbar

/** Gives the app's snackbars their look: the action in the accent colour. */
object SnackbarHelper {
    @JvmStatic
    fun applyStyle(snackbar: Snackbar, context: Context): Snackbar {
        snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.colorAccent))
        return snackbar
    }
}

/**
 * Extension form of applyStyle for call sites that chain on the snackbar itself.
 */
fun Snackbar.attach(context: Context): Snackbar = SnackbarHelper.applyStyle(this, context)
