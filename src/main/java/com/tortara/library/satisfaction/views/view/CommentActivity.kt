package com.tortara.library.satisfaction.views.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import com.tortara.library.satisfaction.R

/**
 * Edits the survey comment: starts with the "COMMENT" text it is given and returns the edited text
 * under the same key when confirmed; going back returns nothing.
 */
class CommentActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_comment
    }

    override fun setupListeners() {
        findViewById<Button>(R.id.comment_activity_btn_ok).setOnClickListener {
            // The text is returned as entered, even when it is empty.
            val comment = findViewById<EditText>(R.id.comment_activity_edt_comment).text.toString()
            setResult(Activity.RESULT_OK, Intent().putExtra("COMMENT", comment))
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after the base onCreate, so the layout exists. A missing extra gives null, which
        // leaves the field empty.
        findViewById<EditText>(R.id.comment_activity_edt_comment).setText(intent.getStringExtra("COMMENT"))
    }
}
