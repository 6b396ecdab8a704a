/*
 * Dismisses the dialog whose button was pressed; EvaluationActivity's error alerts use it.
 */
package com.tortara.library.satisfaction.views.view

import android.content.DialogInterface

object ErrorDismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog!!.dismiss()
    }
}
