/*
 * Runs the score survey screen. The user taps one of eleven pie slices labelled 0 to 10, may pick
 * a category chip and edit a comment, and then sends or skips. The activity is the view for
 * EvaluationPresenter, which it builds in onCreate from intent extras. It forwards taps to the
 * presenter, and the presenter calls back to show the question, categories, steps, loading state
 * and result dialogs. The score lives in selectedScore and the chip in selectedView. Each slice
 * tap redraws the whole chart through setChartData, which also swaps the emoji. The comment is
 * edited in CommentActivity and comes back through onActivityResult under request code 1.
 */
package com.tortara.library.satisfaction.views.view

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.tortara.library.satisfaction.R
import com.tortara.library.satisfaction.view.data.Entry
import com.tortara.library.satisfaction.view.data.PieData
import com.tortara.library.satisfaction.view.data.PieDataSet
import com.tortara.library.satisfaction.view.data.PieEntry
import config.SurveyEnvironments.EnvironmentType
import views.SurveyView as EvaluationView
import highlight.Highlight
import kotlinx.android.synthetic.main.activity_evaluation.*
import listener.OnChartValueSelectedListener
import entities.SurveyCategory as Category
import entities.RequestInfo
import app.survey.SurveyPresenter as EvaluationPresenter
import utils.Range

class EvaluationActivity : BaseActivity(), OnChartValueSelectedListener, EvaluationView {

    private lateinit var presenter: EvaluationPresenter
    /**
     * The highlighted category chip, whose tag holds its Category; null means no chip is chosen.
     */
    private var selectedView: TextView? = null
    /**
     * Score of the last tapped slice, 0 to 10; it stays -1 until a slice is tapped.
     */
    private var selectedScore = -1

    // Emoji images: no score, 0-6, 7-8, 9-10
    private val emojiImages = intArrayOf(R.drawable.emoji_neutral, R.drawable.emoji_bad, R.drawable.emoji_regular, R.drawable.emoji_good)

    //region Listeners
    override fun setupListeners() {
        btnSend.setOnClickListener {
            val comment = evaluation_activity_edt_comment.text.toString()
            val category = selectedView?.tag as? Category
            // Passes -1 if no slice was tapped, and a null category if no chip is selected or its
            // tag is not a Category; no check is made here.
            presenter.submitSurvey(selectedScore, comment, category)
        }

        btnSkip.setOnClickListener {
            presenter.closeActivity(this)
        }

        // Tapping the comment field opens CommentActivity with the current text instead of editing
        // it in place.
        evaluation_activity_edt_comment.setOnClickListener {
            openCommentScreen()
        }

        evaluation_activity_piechat_nps.setOnChartValueSelectedListener(this)
    }
    //endregion

    //region Categories
    override fun showCategories(categories: List<Category>) {
        // Each call appends one chip per category to the flexbox and removes none of the chips
        // already there.
        for(category in categories) {

            val textView = TextView(this)

            textView.text = category.label
            textView.textSize = 18f
            textView.background = ContextCompat.getDrawable(this, R.drawable.bg_category)
            textView.setTextColor(ContextCompat.getColor(this, R.color.category_text))
            textView.tag = category
            textView.setTypeface(textView.typeface, Typeface.BOLD)
            // Restores the default look on the previous chip, then highlights this one; tapping
            // the selected chip again leaves it selected.
            textView.setOnClickListener {
                selectedView?.background = ContextCompat.getDrawable(this, R.drawable.bg_category)
                selectedView?.setTextColor(ContextCompat.getColor(this, R.color.category_text))
                (it as TextView).background = ContextCompat.getDrawable(this, R.drawable.bg_category_selected)
                it.setTextColor(ContextCompat.getColor(this, R.color.category_text_selected))
                selectedView = it
            }
            evaluation_activity_flexbox_layout.addView(textView)
        }
    }
    //endregion

    //region Override Methods
    override fun getLayoutId(): Int {
        return R.layout.activity_evaluation
    }

    override fun onNothingSelected() {

    }
    //endregion

    //region Dialogs
    override fun showInvalidScoreError() {
        val alertDialog = AlertDialog.Builder(this).create()
        alertDialog.setTitle(getString(R.string.aa_nn_title_dialog))
        alertDialog.setMessage(getString(R.string.aa_nn_message_dialog_info))
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.aa_nn_btn_ok), InfoDismissListener)
        // getButton only returns the button once the dialog is shown, so its colour is set in the
        // show listener.
        alertDialog.setOnShowListener {
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
                    .setTextColor(ContextCompat.getColor(this, R.color.dialog_button_text))
        }
        alertDialog.show()
    }

    override fun showCategoryRequiredError() {
        val alertDialog = AlertDialog.Builder(this).create()
        alertDialog.setTitle(getString(R.string.aa_nn_title_dialog))
        alertDialog.setMessage(getString(R.string.aa_nn_message_dialog_error))
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.aa_nn_btn_ok), ErrorDismissListener)
        alertDialog.setOnShowListener {
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setTextColor(ContextCompat.getColor(this, R.color.dialog_button_text))
        }
        alertDialog.show()
    }

    override fun showSendError() {
        val alertDialog = AlertDialog.Builder(this).create()
        alertDialog.setTitle(getString(R.string.aa_nn_title_dialog))
        alertDialog.setMessage(getString(R.string.error_default))
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.aa_nn_btn_ok), ErrorDismissListener)
        alertDialog.setOnShowListener {
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setTextColor(ContextCompat.getColor(this, R.color.dialog_button_text))
        }
        alertDialog.show()
    }

    override fun showSuccess() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.layout_dialog)
        // Not cancellable, so the button is the only way out, and it also finishes this activity.
        dialog.setCancelable(false)

        dialog.findViewById<Button>(R.id.btn).setOnClickListener {
            dialog.dismiss()
            finish()
        }

        dialog.show()
        // Applied after show(); the dialog window takes the full width and wraps its height.
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    fun openCommentScreen() {
        val comment = evaluation_activity_edt_comment.text.toString()
        val intent = Intent(this, CommentActivity::class.java)
        // The same "COMMENT" key carries the edited text back in onActivityResult.
        intent.putExtra("COMMENT", comment)

        // Request code 1 is the one onActivityResult checks.
        startActivityForResult(intent, 1)
    }
    //endregion

    //region Chart
    private fun setupChart() {
        val pieChart = evaluation_activity_piechat_nps

        pieChart.description.isEnabled = false
        pieChart.setExtraOffsets(5f, 0f, 5f, 5f)
        pieChart.dragDecelerationFrictionCoef = 0.95f
        pieChart.isDrawHoleEnabled = true
        pieChart.holeRadius = 50f
        pieChart.setHoleColor(Color.WHITE)
        pieChart.transparentCircleRadius = 53f
        pieChart.setTransparentCircleColor(Color.WHITE)
        pieChart.setTransparentCircleAlpha(110)
        pieChart.rotationAngle = 270f
        pieChart.isRotationEnabled = false
        pieChart.isHighlightPerTapEnabled = true
        // An empty custom list leaves the legend with no entries.
        pieChart.legend.setCustom(ArrayList())
        pieChart.setEntryLabelColor(Color.parseColor("#3B495E"))
        pieChart.setEntryLabelTypeface(Typeface.createFromAsset(pieChart.context.assets, "OpenSans-Bold.ttf"))
        pieChart.setEntryLabelTextSize(20f)

        // Draws the starting state: all slices gray and the neutral emoji.
        setChartData(-1)
    }

    /**
     * Returns 11 colours, one per slice. Slices 0 through position take the colour of position's
     * band and the rest stay gray. For position 7, slices 0 to 7 turn yellow and 8 to 10 stay
     * gray. For -1 all stay gray.
     */
    private fun buildSliceColors(position: Int): ArrayList<Int> {
        val colors = IntArray(4)

        val gray = Color.rgb(231, 240, 247)
        val green = Color.rgb(157, 199, 110)
        val red = Color.rgb(222, 97, 101)
        val yellow = Color.rgb(249, 199, 50)

        colors[0] = gray
        colors[1] = red
        colors[2] = yellow
        colors[3] = green

        val sliceColors = ArrayList<Int>()

        for (i in 0..10) {
            sliceColors.add(gray)
        }

        if (position < 0) return sliceColors

        for (i in 0..position) {
            // The band is chosen by position, not by i, so every filled slice shares one colour.
            when (position) {
                9, 10 -> { sliceColors[i] = green }
                7, 8 -> { sliceColors[i] = yellow }
                in 0..6 -> { sliceColors[i] = red }
            }
        }

        return sliceColors
    }

    /**
     * Rebuilds the full data set on every call: eleven equal slices labelled "0" to "10", so each
     * slice has the same size and its label is its score.
     */
    private fun setChartData(position: Int = -1) {

        val entries = ArrayList<PieEntry>()
        for(i in 0..10) {
            entries.add(PieEntry(1f, i.toString()))
        }

        val dataSet = PieDataSet(entries, "")
        dataSet.setDrawValues(false)
        dataSet.sliceSpace = 3f
        dataSet.setIconsOffset(Range(0f, 40f))
        dataSet.selectionShift = 0f

        val colors = buildSliceColors(position)
        dataSet.colors = colors

        val data = PieData(dataSet)
        data.setValueTextSize(0f)

        evaluation_activity_piechat_nps.data = data
        evaluation_activity_piechat_nps.invalidate()

        // Keeps the emoji in step with the slice colours by using the same bands.
        setEmojiImage(position)
    }

    /**
     * Maps the score to the emojiImages array: 9-10 good, 7-8 regular, 0-6 bad, and anything else,
     * including -1, neutral.
     */
    private fun setEmojiImage(position: Int) {
        val img = findViewById<ImageView>(R.id.imgEmoji)
        when (position) {
            9, 10 -> { img.setImageResource(emojiImages[3]) }
            7, 8 -> { img.setImageResource(emojiImages[2]) }
            in 0..6 -> { img.setImageResource(emojiImages[1]) }
            else -> { img.setImageResource(emojiImages[0]) }
        }
    }

    override fun onValueSelected(e: Entry?, h: Highlight?) {
        // Reads the score back from the slice label set in setChartData; the cast expects every
        // entry to be a PieEntry.
        val position = (e as PieEntry).label.toInt()
        selectedScore = position
        setChartData(position)
        presenter.showNextScreen(position)
        // A score of 9 or 10 clears any chosen chip, so btnSend then sends a null category.
        if (position >= 9) {
            selectedView?.background = ContextCompat.getDrawable(this, R.drawable.bg_category)
            selectedView?.setTextColor(ContextCompat.getColor(this, R.color.category_text))
            selectedView = null
        }
    }
    //endregion

    //region Progress
    override fun showLoading() {
        // Hides the main content while the progress bar shows; hideLoading reverses both.
        evaluation_activity_constraint_main.visibility = View.GONE
        evaluation_activity_progressbar.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        evaluation_activity_constraint_main.visibility = View.VISIBLE
        evaluation_activity_progressbar.visibility = View.GONE
    }
    //endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        presenter = EvaluationPresenter(this)
        // Each extra is required: a missing request info or question makes !! throw, and a missing
        // environment fails the cast.
        presenter.setSatisfactionData(intent.getParcelableExtra<RequestInfo>("SATISFACTION_DATA")!!)
        presenter.setQuestion(intent.getStringExtra("QUESITON")!!)
        presenter.setEnvironment(intent.getSerializableExtra("ENVIRONMENT") as EnvironmentType)
        presenter.init()

        // Runs after presenter.init(), so the chart is built after the presenter has started.
        setupChart()
    }

    override fun showQuestion(question: String) {
        evaluation_activity_texview_question.text = question
    }

    override fun showCategoryStep() {
        evaluation_activity_flexbox_layout.visibility = View.VISIBLE
    }

    override fun showCommentStep() {
        evaluation_activity_flexbox_layout.visibility = View.GONE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only an OK result for request code 1 that carries data replaces the comment; a null
        // extra empties the field.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                if (data != null) {
                    val comment = data.getStringExtra("COMMENT")
                    evaluation_activity_edt_comment.setText(comment)
                }
            }
        }
    }
}
