/*
 * Shows a feedback text and asks the user to pick a negative or positive answer before confirming.
 * FeedbackPresenter is built in onCreate from intent extras and calls showContent to fill the
 * text. The two choice buttons set isPositive and dim each other. The OK button is enabled by the
 * first choice, submits the answer and closes the screen at once.
 */
package com.tortara.library.satisfaction.views.view

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.method.ScrollingMovementMethod
import androidx.core.content.ContextCompat
import com.tortara.library.satisfaction.R
import config.SurveyEnvironments.EnvironmentType
import views.FeedbackView
import kotlinx.android.synthetic.main.activity_feedback.*
import entities.FeedbackForm as FeedbackData
import entities.RequestInfo
import app.survey.FeedbackPresenter

class FeedbackActivity : BaseActivity(), FeedbackView {

    private lateinit var presenter: FeedbackPresenter
    private var isPositive: Boolean = false

    override fun setupListeners() {
        bt_negative.setOnClickListener {
            bt_negative.alpha = 1f
            bt_positive.alpha = 0.5f
            isPositive = false
            enableOkButton()
        }

        bt_positive.setOnClickListener {
            bt_negative.alpha = 0.5f
            bt_positive.alpha = 1f
            isPositive = true
            enableOkButton()
        }

        // Finishes right after submitting and does not wait for any result.
        bt_ok.setOnClickListener {
            presenter.submitFeedback(isPositive, true)
            finish()
        }
    }

    override fun showContent(feedback: String?) {
        setFeedbackJabber(feedback)
    }

    private fun enableOkButton() {
        bt_ok.isEnabled = true
        bt_ok.background = ContextCompat.getDrawable(this, R.drawable.bg_button_enabled)
    }

    private fun setFeedbackJabber(feedback: String?) {

        txtFeedback.text = feedback
        txtFeedback.movementMethod = ScrollingMovementMethod()
        // LinkMovementMethod replaces the scrolling method set just before; it still scrolls and
        // also makes links clickable.
        txtFeedback.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_feedback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        title = getString(R.string.aa_title_feedback)

        presenter = FeedbackPresenter(this)
        // A missing extra makes !! or the cast throw.
        presenter.setSatisfaction(intent.getParcelableExtra<RequestInfo>("SATISFACTION_DATA")!!)
        presenter.setFeedback(intent.getParcelableExtra<FeedbackData>("FEEDBACK")!!)
        presenter.setEnvironment(intent.getSerializableExtra("ENVIRONMENT") as EnvironmentType)
        presenter.init()
    }
}
