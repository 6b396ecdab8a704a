/*
 * Dismisses the clicked dialog; the invalid-score alert in EvaluationActivity uses it for its OK
 * button.
 */
package com.tortara.library.satisfaction.views.view

import android.content.DialogInterface

object InfoDismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog!!.dismiss()
    }
}
