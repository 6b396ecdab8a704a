// Stands in for Kotlin Android Extensions' synthetic views of layout activity_feedback (the plugin
// exists in no Kotlin this build can use): each view found by its id in the activity.
package kotlinx.android.synthetic.main.activity_feedback

import android.app.Activity
import android.widget.Button
import android.widget.TextView
import com.tortara.library.satisfaction.R

/**
 * Found anew each read; the plugin caches views.
 */
val Activity.bt_negative: Button get() = findViewById(R.id.bt_negative)!!
val Activity.bt_positive: Button get() = findViewById(R.id.bt_positive)!!
val Activity.bt_ok: Button get() = findViewById(R.id.bt_ok)!!
val Activity.txtFeedback: TextView get() = findViewById(R.id.txtFeedback)!!
