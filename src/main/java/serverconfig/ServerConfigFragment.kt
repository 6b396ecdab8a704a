/*
 * Hosts a full-screen screen for editing server connection settings (server name, an optional
 * second server name, port and HTTP/HTTPS), the light or dark theme and the keyboard mode, acting
 * as the view side of ServerConfigPresenter. buildConfig reads the current widgets into a
 * ConfigurationModel, and both the text watcher and saveConfig hand that model to the presenter.
 * The overridden ServerConfigView methods fill the fields, show errors, toggle the server card and
 * save button, and apply the night mode. onViewCreated wires every listener, then passes
 * presenter.initialize a SettingsSnapshot built from the three nullable properties and from the
 * saved state that onSaveInstanceState writes under matching keys.
 */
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
import com.afollestad.materialdialogs.Theme as DialogThemeMode
import com.afollestad.materialdialogs.MaterialDialog as InputDialog
import app.launcher.DrawableTintKt.tint
import app.launcher.ViewExtensionsKt.setVisibleOrGone
import app.launcher.ViewExtensionsKt.setVisibleOrInvisible

import evmevo.wms.tortara.launcher.R

import logging.AppLogger
import app.model.ErrorMessageModel
import app.model.Protocol

import org.koin.android.ext.android.inject

import app.ui.ErrorHandler
import app.model2.ConfigurationModel
import app.model2.KeyboardMode
import text.TextWatcherContract
import app.ui.BaseDialogFragment

class ServerConfigFragment : BaseDialogFragment<ServerConfigView>(), ServerConfigView {

    override fun getMvpPresenter(): ErrorHandler<ServerConfigView>
        = presenter

    override fun getViewContract(): ServerConfigView
        = this

    override fun injectComponent(applicationContext: BaseApplication) {

    }

    /**
     * notifySaved reads this, so setOnSaveListener must be called before a save completes, or an
     * UninitializedPropertyAccessException is thrown.
     */
    private lateinit var onSaveListener: SaveListener

    /**
     * Assigned in onCreateView, so every method that touches a view must run after that point.
     */
    lateinit var binding: ConfigurationDialogBinding

    val presenter: ServerConfigPresenter by inject()

    /**
     * Resolved on first use, and requireActivity throws if the fragment is not attached at that
     * moment.
     */
    val uiModeManager: UiModeManager by lazy {
        requireActivity().getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
    }

    /**
     * These three values are read only in onViewCreated to seed the snapshot, so they must be set
     * before the view is created to have any effect.
     */
    var serverAddress: String? = null

    var serverName: String? = null

    var serverPort: String? = null

    /**
     * Rebuilds the whole model on every keystroke. It is attached only to the server name and port
     * fields, so edits to the second server name are not reported here.
     */
    val textWatcher: TextWatcherContract by lazy {
        object : TextWatcherContract {
            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
                val config = buildConfig()
                presenter.onConfigurationChanged(config)
            }
        }
    }

    companion object FACTORY {

        /**
         * setStyle takes effect only before the dialog is created, which is why it is applied
         * right after construction.
         */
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
        // The light radio decides the theme: if it is checked the mode is MODE_NIGHT_NO, and in
        // every other case, including neither radio being checked, it is MODE_NIGHT_YES.
        val mode = if (binding.rbConfigurationDialogLightTheme.isChecked) UiModeManager.MODE_NIGHT_NO.toLong() else UiModeManager.MODE_NIGHT_YES.toLong()
        presenter.saveConfiguration(config, mode)

    }

    override fun showConfig(
        serverName: String?,
        secondServerName: String?,
        port: String,
        protocolType: Protocol
    ) {
        binding.etConfigurationPort.setText(port)
        binding.etConfigurationServerName.setText(serverName)
        binding.etConfigurationSecondServerName.setText(secondServerName)
        // Only HTTPSECURE checks the switch, and any other Protocol leaves it off.
        binding.tbConfigurationProtocolIsHTTPS.isChecked = (protocolType == Protocol.HTTPSECURE)
        // The second field is only ever revealed here and never hidden, so an empty value keeps
        // whatever visibility the field already has.
        if (secondServerName != null && secondServerName.isNotEmpty()) {
            binding.tilConfigurationSecondServerName.visibility = View.VISIBLE
        }
    }

    override fun setPortError(isValid: Boolean) {
        // A valid port turns off error display, which also removes any earlier message. An invalid
        // one sets the message, which enables the error.
        if (isValid) {
            binding.tilConfigurationPort.isErrorEnabled = false
        } else {
            binding.tilConfigurationPort.error = getString(R.string.invalid_port)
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
        // Reads the live widget state at call time, so the result always reflects what is
        // currently on screen.
        val protocol = if (binding.tbConfigurationProtocolIsHTTPS.isChecked) Protocol.HTTPSECURE else Protocol.HTTP
        val serverName = binding.etConfigurationServerName.text.toString()
        val secondServerName = binding.etConfigurationSecondServerName.text.toString()
        var port = binding.etConfigurationPort.text.toString()

        // A port of 0 is treated as no port
        if (port.length > 0 && port.toInt() == 0) {
            port = ""
        }
        return ConfigurationModel(serverName, secondServerName, port, protocol, getKeyboardMode())
    }

    fun getKeyboardMode():KeyboardMode{
        val isNormalSelected = binding.rbConfigurationDialogKeyboardNormal.isChecked
        // Any state other than the normal radio being checked maps to ACESSIBLE.
        return  if (isNormalSelected) KeyboardMode.NORMAL else KeyboardMode.ACESSIBLE
    }

    /**
     * The second server name field is not enabled or disabled here, only the card, the port field
     * and the server name field.
     */
    override fun setServerConfigEnabled(serverConfigEnabled: Boolean, needAnimation: Boolean) {

        if (serverConfigEnabled) {
            binding.cvConfigurationServer.isEnabled = true
            binding.etConfigurationPort.isEnabled = true
            binding.etConfigurationServerName.isEnabled = true
            if (needAnimation) {
                // The fade-in starts from alpha 0, so the card is made visible first and then
                // animated to fully opaque over 200 ms.
                binding.cvConfigurationServer.alpha = 0f
                setVisibleOrGone(binding.cvConfigurationServer, true)
                // Clears any listener left by an earlier fade-out. Without this, the old end
                // callback would fire when this fade-in ends and hide the card again.
                binding.cvConfigurationServer.animate().setDuration(200).alpha(1f).setListener(null)
            } else {
                setVisibleOrGone(binding.cvConfigurationServer, true)
            }

        } else {
            binding.cvConfigurationServer.isEnabled = false
            binding.etConfigurationPort.isEnabled = false
            binding.etConfigurationServerName.isEnabled = false
            if (needAnimation) {
                // The animated path ends with the card INVISIBLE, which keeps its layout space.
                // The non-animated path uses GONE, which collapses it.
                binding.cvConfigurationServer.animate()
                    .alpha(0f).setDuration(200).setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            setVisibleOrInvisible(binding.cvConfigurationServer, false)
                        }

                    })

            } else {
                setVisibleOrGone(binding.cvConfigurationServer, false)
            }
        }
    }

    override fun notifySaved() {
        // The listener runs before dismiss, while the fragment is still attached.
        onSaveListener.onSave()
        dismiss()
    }

    override fun setBackButtonVisible(isVisible: Boolean) {

        if (isVisible) {
            // If the drawable cannot be loaded, no icon is set, but the click listener below is
            // still installed.
            val res = AppCompatResources.getDrawable(requireContext(), R.drawable.arrow_left)
            if (res != null) {
                tint(res, ContextCompat.getColor(requireContext(), android.R.color.white))
                binding.toolbarConfigurationDialog.navigationIcon = res
            }
            binding.toolbarConfigurationDialog.setNavigationOnClickListener {
                presenter.onBackClicked()
            }
        } else {
            // Clearing both the icon and the listener removes the back arrow and its click
            // handling together.
            binding.toolbarConfigurationDialog.navigationIcon = null
            binding.toolbarConfigurationDialog.setNavigationOnClickListener(null)
        }
    }
    override fun setDarkThemeChecked(b: Boolean) {
        binding.rbConfigurationDialogDarkTheme.isChecked = b
    }

    override fun setLightThemeChecked(b: Boolean) {
        binding.rbConfigurationDialogLightTheme.isChecked = b
    }

    override fun setServerNameError(isValid: Boolean) {
        if (isValid) {
            binding.tilConfigurationServerName.isErrorEnabled = false
        } else {
            binding.tilConfigurationServerName.error = getString(R.string.invalid_server_name)
        }
    }

    override fun showPasswordDialog() {
        // Any night mode other than MODE_NIGHT_YES, for example automatic, gives the input dialog
        // the light theme.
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
        // Picking a theme also saves immediately, so whatever server values are currently entered
        // are saved along with it.
        presenter.selectTheme(mode)
        saveConfig()
    }

    override fun applyNightMode(mode:Long) {
        AppLogger.info("CHANGING THE THEME: $mode")
        // The Long mode is narrowed to Int because UiModeManager.nightMode takes an Int.
        uiModeManager.nightMode = mode.toInt()
    }

    override fun getNightMode(): Int {
       return uiModeManager.nightMode
    }

    override fun showThemeChoice() {
        binding.cvUiMode.visibility = View.VISIBLE
    }

    override fun showSavedMessage() {
        Toast.makeText(requireContext(), R.string.successful_saved_configuration, Toast.LENGTH_SHORT).show()
    }

    fun setOnSaveListener(onSaveListener: SaveListener): ServerConfigFragment {
        this.onSaveListener = onSaveListener
        return this
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These keys must match the ones read in onViewCreated. The server-config flag is written
        // only when the presenter returns a non-null value.
        outState.putLong("selected_theme_bundle_key",presenter.getSelectedTheme())
        presenter.isServerConfigEnabled()?.let {
            outState.putBoolean("SERVER_CONFIG_ENABLED_KEY",it)
        }
        // The keyboard mode is stored as its enum ordinal, so reordering the KeyboardMode
        // constants would change what a saved state restores to.
        outState.putInt("keyboard_mode_bundle_key",getKeyboardMode().ordinal)
    }

    override fun showError(errorMessageModel: ErrorMessageModel) {
        showDefaultErrorMessage(errorMessageModel, null)
    }

    override fun setSubmitEnabled(enabled: Boolean) {
        binding.btConfigurationDialogSave.isEnabled = enabled
    }

    override fun onStart() {
        super.onStart()
        // Stretches the dialog window to full width and height each time the fragment starts.
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                                    WindowManager.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showsDialog = false
        binding.rbConfigurationDialogLightTheme.setOnClickListener {
            selectTheme(UiModeManager.MODE_NIGHT_NO.toLong())
        }
        binding.ivConfigurationDialogLightTheme.setOnClickListener {
            selectTheme(UiModeManager.MODE_NIGHT_NO.toLong())
        }
        binding.rbConfigurationDialogDarkTheme.setOnClickListener {
            selectTheme(UiModeManager.MODE_NIGHT_YES.toLong())
        }
        binding.ivConfigurationDialogDarkTheme.setOnClickListener {
            selectTheme(UiModeManager.MODE_NIGHT_YES.toLong())
        }
        binding.btConfigurationDialogSave.setOnClickListener {
            saveConfig()
        }
        binding.tvOpenSecondServerField.setOnClickListener {
            // Toggles the second server name field: if it is visible it becomes GONE, and
            // otherwise it is shown.
            val serverNameLayoutVisible = binding.tilConfigurationSecondServerName.visibility == View.VISIBLE
            setVisibleOrGone(binding.tilConfigurationSecondServerName, !serverNameLayoutVisible)
        }
        binding.etConfigurationServerName.addTextChangedListener(textWatcher)
        binding.etConfigurationPort.addTextChangedListener(textWatcher)


        AppLogger.info("savedInstanceState: $savedInstanceState")

        binding.tvConfigurationDialogKeyboardTitle.setOnLongClickListener {
            presenter.onKeyboardTitleLongClick()
            true
        }

        // Reports only user clicks, so setting isChecked in showConfig does not notify the
        // presenter.
        binding.tbConfigurationProtocolIsHTTPS.setOnClickListener {
            val isChecked = (it as Switch).isChecked
            presenter.onHttpsChanged(isChecked)
        }

        // Null on first creation. Otherwise the stored ordinal is mapped back to a KeyboardMode,
        // and an absent key reads as 0, the first constant.
        val keyboardMode = savedInstanceState?.run{
            val ordinal = getInt("keyboard_mode_bundle_key")
            KeyboardMode.values()[ordinal]
        }

        // On first creation the theme and server-config values are null. With saved state but a
        // missing key, getLong gives 0 and getBoolean gives false instead of null.
        val settitings = SettingsSnapshot.SettingsSnapshotBuilder()
            .serverAddress(serverAddress)
            .serverName(serverName)
            .serverPort(serverPort)
            .selectedTheme(savedInstanceState?.getLong("selected_theme_bundle_key"))
            .serverConfigEnabled(savedInstanceState?.getBoolean("SERVER_CONFIG_ENABLED_KEY"))
            .keyboardMode(keyboardMode)
            .build()

        AppLogger.info("Builder=$settitings")
        // Runs after every listener is attached, so values the presenter pushes back during
        // initialization go into views that are already wired.
        presenter.initialize(settitings)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Only logs the incoming state and otherwise defers to the base dialog creation.
        AppLogger.info("instanceState=$savedInstanceState")
        return super.onCreateDialog(savedInstanceState)
    }

    override fun setKeyboardMode(keyboardMode: KeyboardMode) {
        // Both radios are set from the same value, so exactly one of them ends up checked.
        binding.rbConfigurationDialogKeyboardNormal.isChecked = keyboardMode == KeyboardMode.NORMAL
        binding.rbConfigurationDialogKeyboardAccessible.isChecked = keyboardMode == KeyboardMode.ACESSIBLE
    }
}
