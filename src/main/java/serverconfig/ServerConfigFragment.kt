package serverconfig

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Dialog
import android.app.UiModeManager
import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Switch
import android.widget.Toast

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat

import app.base.BaseApplication
import app.viewbinding.ConfigurationDialogBinding
import dialog.DialogThemeMode
import dialog.InputDialog
import extensions.tint
import extensions.visibleOrGone
import extensions.visibleOrInvisible

import evmevo.wms.tortara.launcher.R

import logging.AppLogger
import app.model.ErrorMessageModel
import app.model.Protocol

import org.koin.android.ext.android.inject

import app.ui.ErrorHandler
import app.model2.ConfigurationModel
import app.model2.KeyboardMode
import text.TextWatcherContract
import app.ui2.BaseDialogFragment

class ServerConfigFragment : BaseDialogFragment<ServerConfigView>(), ServerConfigView {

    override val mvpPresenter: ErrorHandler<ServerConfigView>
        get() = presenter

    override val viewContract: ServerConfigView
        get() = this

    override fun injectComponent(applicationContext: BaseApplication) {

    }

    lateinit var onSaveListener: SaveListener

    lateinit var binding: ConfigurationDialogBinding

    val presenter: ServerConfigPresenter by inject()

    val uiModeManager: UiModeManager by lazy {
        requireActivity().getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
    }

    var serverAddress: String? = null

    var serverName: String? = null

    var serverPort: String? = null

    /**
     * Lazy so that both fields share one watcher instance; any edit rebuilds the whole config and
     * sends it to the presenter.
     */
    val textWatcher: TextWatcherContract by lazy {
        object : TextWatcherContract {
            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
                val config = buildConfig()
                presenter.onConfigurationChanged(config)
            }
        }
    }

    companion object {

        fun newInstance(): ServerConfigFragment {
            val dialog = ServerConfigFragment()
            dialog.setStyle(
                STYLE_NO_TITLE,
                R.style.AppTheme_DialogFullscreen
            )
            return dialog
        }

    }

    interface SaveListener {
        fun onSave()
    }

    override fun saveConfig() {
        val config = buildConfig()
        // Only the light radio is checked here; any other state, including neither radio checked,
        // saves the dark mode.
        val mode = if (binding.lightThemeRadio.isChecked) UiModeManager.MODE_NIGHT_NO.toLong() else UiModeManager.MODE_NIGHT_YES.toLong()
        presenter.saveConfiguration(config, mode)

    }

    override fun showConfig(
        serverName: String?,
        secondServerName: String?,
        port: String,
        protocolType: Protocol
    ) {
        binding.portEdit.setText(port)
        binding.serverNameEdit.setText(serverName)
        binding.secondServerNameEdit.setText(secondServerName)
        binding.httpsSwitch.isChecked = (protocolType == Protocol.HTTPSECURE)
        // This only ever shows the second server field; it is never hidden here when the name is
        // empty.
        if (secondServerName != null && secondServerName.isNotEmpty()) {
            binding.secondServerNameLayout.visibility = View.VISIBLE
        }
    }

    override fun setPortError(isValid: Boolean) {
        if (isValid) {
            // A valid value turns the error off entirely instead of setting an empty message.
            binding.portLayout.isErrorEnabled = false
        } else {
            binding.portLayout.error = getString(R.string.invalid_port)
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            ConfigurationDialogBinding.inflate(
                layoutInflater, container,
                false
            )
        return binding.root
    }


    private fun buildConfig(): ConfigurationModel {
        val protocol = if (binding.httpsSwitch.isChecked) Protocol.HTTPSECURE else Protocol.HTTP
        val serverName = binding.serverNameEdit.text.toString()
        val secondServerName = binding.secondServerNameEdit.text.toString()
        var port = binding.portEdit.text.toString()

        // A port of 0 is treated as no port
        if (port.length > 0 && port.toInt() == 0) {
            port = ""
        }
        return ConfigurationModel(serverName, secondServerName, port, protocol, getKeyboardMode())
    }

    fun getKeyboardMode():KeyboardMode{
        val selectedId = binding.keyboardNormalRadio.isChecked
        // Anything other than the normal radio being checked counts as accessible.
        return  if (selectedId) KeyboardMode.NORMAL else KeyboardMode.ACESSIBLE
    }

    override fun setServerConfigEnabled(serverConfigEnabled: Boolean, needAnimation: Boolean) {

        if (serverConfigEnabled) {
            binding.serverCard.isEnabled = true
            binding.portEdit.isEnabled = true
            binding.serverNameEdit.isEnabled = true
            if (needAnimation) {
                // Alpha is set to 0 before the card is made visible so it fades in rather than
                // flashing at full opacity.
                binding.serverCard.alpha = 0f
                binding.serverCard.visibleOrGone = true
                // Clearing the listener stops an earlier fade-out listener from hiding the card
                // once this fade-in starts.
                binding.serverCard.animate().setDuration(200).alpha(1f).setListener(null)
            } else {
                binding.serverCard.visibleOrGone = true
            }

        } else {
            binding.serverCard.isEnabled = false
            binding.portEdit.isEnabled = false
            binding.serverNameEdit.isEnabled = false
            if (needAnimation) {
                binding.serverCard.animate()
                    .alpha(0f).setDuration(200).setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            // After the fade-out the card becomes invisible and keeps its space,
                            // while the path without animation makes it gone.
                            binding.serverCard.visibleOrInvisible = false
                        }

                    })

            } else {
                binding.serverCard.visibleOrGone = false
            }
        }
    }

    override fun notifySaved() {
        // setOnSaveListener must be called before saving ends, or reading the lateinit listener
        // throws.
        onSaveListener.onSave()
        dismiss()
    }

    override fun setBackButtonVisible(isVisible: Boolean) {

        if (isVisible) {
            val res = AppCompatResources.getDrawable(requireContext(), R.drawable.arrow_left)
            if (res != null) {
                res.tint(ContextCompat.getColor(requireContext(), android.R.color.white))
                binding.toolbar.navigationIcon = res
            }
            binding.toolbar.setNavigationOnClickListener {
                presenter.onBackClicked()
            }
        } else {
            binding.toolbar.navigationIcon = null
            binding.toolbar.setNavigationOnClickListener(null)
        }
    }
    override fun setAdvancedChecked(b: Boolean) {
        binding.darkThemeRadio.isChecked = b
    }

    override fun setThemeOneChecked(b: Boolean) {
        binding.lightThemeRadio.isChecked = b
    }

    override fun setServerNameError(isValid: Boolean) {
        if (isValid) {
            binding.serverNameLayout.isErrorEnabled = false
        } else {
            binding.serverNameLayout.error = getString(R.string.invalid_server_name)
        }
    }

    override fun showThemeDialog() {
        // The password dialog follows the night mode the system is using now, not the radio that
        // is selected.
        val parentMode: DialogThemeMode = if ((requireActivity().getSystemService(Context.UI_MODE_SERVICE) as UiModeManager).nightMode == UiModeManager.MODE_NIGHT_YES) DialogThemeMode.DARK else DialogThemeMode.LIGHT
        InputDialog.Builder(requireContext())
            .theme(parentMode)
            .input(getString(R.string.password),null,false){_,input->
                presenter.onPasswordEntered(input)
            }
            .inputType(InputType.TYPE_CLASS_NUMBER)
            .show()
    }

    fun selectTheme(mode:Long) {
        presenter.selectTheme(mode)
        // Picking a theme saves the whole configuration at once, not just the theme.
        saveConfig()
    }

    override fun applyNightMode(mode:Long) {
        AppLogger.info("CHANGING THE THEME: $mode")
        // The mode is held as a Long elsewhere but UiModeManager takes an Int.
        uiModeManager.nightMode = mode.toInt()
    }

    override fun getNightMode2(): Int {
       return uiModeManager.nightMode
    }

    override fun showProgress() {
        binding.uiModeCard.visibility = View.VISIBLE
    }

    override fun showSavedMessage() {
        Toast.makeText(requireContext(), R.string.successful_saved_configuration, Toast.LENGTH_SHORT).show()
    }

    /**
     * Returns this so it can be chained after newInstance.
     */
    fun setOnSaveListener(onSaveListener: SaveListener): ServerConfigFragment {
        this.onSaveListener = onSaveListener
        return this
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These keys must match the ones read back in onViewCreated; if a name changes on one side
        // only, the value is lost on restore.
        outState.putLong("selected_theme_bundle_key",presenter.getSelectedTheme())
        presenter.isServerConfigEnabled()?.let {
            outState.putBoolean("SERVER_CONFIG_ENABLED_KEY",it)
        }
        // The keyboard mode is stored by ordinal, so reordering the KeyboardMode entries would
        // restore a different mode.
        outState.putInt("keyboard_mode_bundle_key",getKeyboardMode().ordinal)
    }

    override fun showError(errorMessageModel: ErrorMessageModel) {
        showErrorMessage(errorMessageModel)
    }

    override fun setSubmitEnabled(enabled: Boolean) {
        binding.saveButton.isEnabled = enabled
    }

    override fun onStart() {
        super.onStart()
        // Stretches the dialog window to fill the screen, to match the fullscreen style set in
        // newInstance.
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                                    WindowManager.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showsDialog = false
        binding.lightThemeRadio.setOnClickListener {
            selectTheme(UiModeManager.MODE_NIGHT_NO.toLong())
        }
        binding.lightThemeIcon.setOnClickListener {
            selectTheme(UiModeManager.MODE_NIGHT_NO.toLong())
        }
        binding.darkThemeRadio.setOnClickListener {
            selectTheme(UiModeManager.MODE_NIGHT_YES.toLong())
        }
        binding.darkThemeIcon.setOnClickListener {
            selectTheme(UiModeManager.MODE_NIGHT_YES.toLong())
        }
        binding.saveButton.setOnClickListener {
            saveConfig()
        }
        binding.openSecondServerField.setOnClickListener {
            // Toggles the second server field between visible and gone on each click.
            val serverNameLayoutVisible = binding.secondServerNameLayout.visibility == View.VISIBLE
            binding.secondServerNameLayout.visibleOrGone = !serverNameLayoutVisible
        }
        // Only the server name and port are watched; edits to the second server name reach the
        // presenter only on save.
        binding.serverNameEdit.addTextChangedListener(textWatcher)
        binding.portEdit.addTextChangedListener(textWatcher)


        AppLogger.info("savedInstanceState: $savedInstanceState")

        binding.keyboardTitle.setOnLongClickListener {
            presenter.onKeyboardTitleLongClick()
            // Returning true consumes the long click so it does not also act as a normal click.
            true
        }

        binding.httpsSwitch.setOnClickListener {
            // The switch has already toggled when the click arrives, so isChecked is the new
            // state.
            val isChecked = (it as Switch).isChecked
            presenter.onHttpsChanged(isChecked)
        }

        // On first creation savedInstanceState is null, so the keyboard mode, theme and enabled
        // flag all reach the presenter as null.
        val keyboardMode = savedInstanceState?.run{
            val ordinal = getInt("keyboard_mode_bundle_key")
            KeyboardMode.values()[ordinal]
        }

        // The server fields come from the properties, which are null unless a caller set them
        // before the view was created.
        val settitings = SettingsSnapshot.SettingsSnapshotBuilder()
            .serverAddress(serverAddress)
            .serverName(serverName)
            .serverPort(serverPort)
            .selectedTheme(savedInstanceState?.getLong("selected_theme_bundle_key"))
            .serverConfigEnabled(savedInstanceState?.getBoolean("SERVER_CONFIG_ENABLED_KEY"))
            .keyboardMode(keyboardMode)
            .build()

        AppLogger.info("Builder=$settitings")
        presenter.initialize(settitings)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        AppLogger.info("instanceState=$savedInstanceState")
        return super.onCreateDialog(savedInstanceState)
    }

    override fun setKeyboardMode(keyboardMode: KeyboardMode) {
        binding.keyboardNormalRadio.isChecked = keyboardMode == KeyboardMode.NORMAL
        binding.keyboardAccessibleRadio.isChecked = keyboardMode == KeyboardMode.ACESSIBLE
    }
}
