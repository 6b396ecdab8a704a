// Stands in for Kotlin Android Extensions' synthetic views of layout activity_evaluation (the
// plugin exists in no Kotlin this build can use): each view found by its id in the activity.
package kotlinx.android.synthetic.main.activity_evaluation

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.github.mikephil.charting.charts.PieChart
import com.google.android.flexbox.FlexboxLayout
import com.tortara.library.satisfaction.R

/**
 * Looked up on every read; the plugin caches each view per activity.
 */
val Activity.btnSend: Button get() = findViewById(R.id.btnSend)!!
val Activity.btnSkip: Button get() = findViewById(R.id.btnSkip)!!
val Activity.evaluation_activity_edt_comment: EditText get() = findViewById(R.id.evaluation_activity_edt_comment)!!
val Activity.evaluation_activity_piechat_nps: PieChart get() = findViewById(R.id.evaluation_activity_piechat_nps)!!
val Activity.evaluation_activity_flexbox_layout: FlexboxLayout get() = findViewById(R.id.evaluation_activity_flexbox_layout)!!
val Activity.evaluation_activity_constraint_main: ConstraintLayout get() = findViewById(R.id.evaluation_activity_constraint_main)!!
val Activity.evaluation_activity_progressbar: ProgressBar get() = findViewById(R.id.evaluation_activity_progressbar)!!
val Activity.evaluation_activity_texview_question: TextView get() = findViewById(R.id.evaluation_activity_texview_question)!!
