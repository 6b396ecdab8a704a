/*
 * Runs a two-step password reset form, moving from user identity data to a new password, with the
 * current step held in stepFlow. Setters store form input in private fields, and the validation
 * methods read those fields when the screen asks. Repository calls are RxJava streams whose
 * results go into StateFlows that the screen sees as LiveData. getPasswordFieldRequirements loads
 * the field rules and then the password rules, and the login form cannot pass validation until
 * field rules are present.
 */
package app.passwordreset

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import app.model.ErrorMessageModel
import app.model2.AppRuleModel
import app.model2.ChangePasswordRequest
import app.model2.PasswordRuleModel
import app.ui.CpfValidator
import app.ui.ErrorMapper
import evmevo.wms.tortara.launcher.repository.LoginRepository
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.time.LocalDate
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import io.reactivex.disposables.CompositeDisposable

class ResetPasswordViewModel(private val loginRepository: LoginRepository) : ViewModel() {

    /**
     * Every repository subscription is added here so that onCleared can dispose all of them
     * together.
     */
    private val disposable = CompositeDisposable()
    private val stepFlow = MutableStateFlow(FlowStep.USER_DATA_STEP)
    val step: LiveData<FlowStep> = stepFlow.asLiveData()
    private val loadingFlow = MutableStateFlow(false)
    val loading: LiveData<Boolean> = loadingFlow.asLiveData()

    private val errorFlow = MutableStateFlow<ErrorMessageModel?>(null)

    val error = errorFlow.asStateFlow().asLiveData()
    private val cpfValidFlow = MutableStateFlow<Boolean?>(null)

    val cpfValid = cpfValidFlow.asStateFlow().asLiveData()
    private val resetDoneFlow = MutableStateFlow<Unit?>(null)

    val resetDone = resetDoneFlow.asStateFlow().asLiveData()
    private val passwordFieldsFlow = MutableStateFlow<List<AppRuleModel>>(emptyList())

    val passwordFields = passwordFieldsFlow.asStateFlow().asLiveData()

    private val passwordRulesFlow = MutableStateFlow<List<PasswordRuleModel>>(emptyList())

    val passwordRules = passwordRulesFlow.asStateFlow().asLiveData()
    /**
     * Chooses whether isRequiredFieldValid checks the CPF or the birth date, and which of the two
     * resetRequiredField clears.
     */
    private var requiredField = FieldType.CPF
    private var cpf: String? = null

    private var login: String = ""

    private var password: String = ""
    private var birthDate: String? = null
    private var warehouseShortCode: String? = null
    private var warehouseUnbCode: String? = null

    /**
     * Built from the device locale's short date pattern on each read, so the mask follows the
     * locale's part order.
     */
    val dateMaskFormat: String
        get() {
            val simpleDateFormat =
                DateFormat.getDateInstance(DateFormat.SHORT) as SimpleDateFormat
            // The mask turns each date part into # placeholders. For example, dd/MM/y and
            // dd/MM/yy both become ##/##/####.
            return simpleDateFormat.toLocalizedPattern()
                .replace(oldValue = "dd", newValue = "##")
                .replace(oldValue = "MM", newValue = "##")
                .replace(Regex("y+"), "####")
        }

    fun getPasswordFieldRequirements() {

        // All three repository calls share one loading flag. On success the password rules are
        // fetched next, so the rules request starts only after the field requirements have
        // arrived.
        disposable.add(loginRepository.getPasswordFieldRequirements()
            .doOnSubscribe { loadingFlow.value = true }
            .doFinally { loadingFlow.value = false }
            .subscribe({ passwordFieldsFlow.value = it; fetchPasswordRules() }, { 
                errorFlow.value = ErrorMapper.fromThrowable(it) 
            }))
    }

    private fun fetchPasswordRules() {
        disposable.add(loginRepository.getPasswordRules()
            .doOnSubscribe { loadingFlow.value = true }
            .doFinally { loadingFlow.value = false }
            .subscribe({
                // Only these five policies are kept. Any other rule from the repository is dropped
                // before validatePassword or arePasswordRulesMet sees it.
                passwordRulesFlow.value =
                    it.filter { ruleModel ->
                        ruleModel.rule == PasswordPolicy.ENABLE_PASSWORD_CONTAIN_NUMBERS_POLICY.label
                                || ruleModel.rule == PasswordPolicy.MINIMAL_LENGTH_FOR_PASSWORD_MINIMAL_LENGTH_POLICY.label
                                || ruleModel.rule == PasswordPolicy.ENABLE_PASSWORD_CONTAIN_UPPER_CHAR_POLICY.label
                                || ruleModel.rule == PasswordPolicy.ENABLE_PASSWORD_CONTAIN_LOWER_CHAR_POLICY.label
                                || ruleModel.rule == PasswordPolicy.ENABLE_PASSWORD_NOT_CONTAIN_LOGIN_POLICY.label
                    }
            }, {
                errorFlow.value = ErrorMapper.fromThrowable(it)
            }))
    }

    fun isRequiredFieldValid(): Boolean = if (requiredField == FieldType.CPF) {
        isCpfValid()
    } else {
        isBirthDateValid()
    }

    fun isLoginFormValid(): Boolean {
        if (login.isEmpty())
            return false
        
        // Each SHORT_CODE or UNB_CODE rule maps to whether that field is filled, and any other
        // rule maps to Unit. For example, the rules [SHORT_CODE, other] with a blank short code
        // give [false, Unit].
        val loginFields = passwordFieldsFlow.value.map {
            when (it.rule) {
                FieldType.SHORT_CODE.label -> isFilled(warehouseShortCode)
                FieldType.UNB_CODE.label -> isFilled(warehouseUnbCode)
                else -> {}
            }
        }

        // An empty list means no field rules have been loaded, so the form stays invalid. Only a
        // Boolean false from the mapping above blocks it, and Unit entries do not.
        return if (loginFields.isEmpty() || loginFields.contains(false)) {
            false
        } else {
            isRequiredFieldValid()
        }
    }

    fun resetPassword() {
        // Dots and dashes are removed from the CPF before sending, and the birth date is converted
        // by formatBirthDate. A null CPF or birth date is passed through as null.
        disposable.add(loginRepository.resetPassword(
            ChangePasswordRequest(
                login,
                cpf?.replace(".", "")?.replace("-", ""),
                warehouseUnbCode,
                warehouseShortCode,
                formatBirthDate(birthDate),
                password,
            )
        )
            .doOnSubscribe { loadingFlow.value = true }
            .doFinally { loadingFlow.value = false }
            .subscribe({ resetDoneFlow.value = Unit }, { 
                errorFlow.value = ErrorMapper.fromThrowable(it)
            }))
    }

    override fun onCleared() {
        disposable.dispose()
    }

    /**
     * Switching the required field clears the value of the one that is no longer required, so only
     * one of CPF or birth date is sent.
     */
    fun setRequiredField(requiredField: FieldType) {
        this.requiredField = requiredField
        resetRequiredField()
    }

    fun setBirthDate(birthDate: String) {
        this.birthDate = birthDate.ifEmpty {
            null
        }
    }

    fun setCpf(cpf: String) {
        // Clearing the CPF does not update cpfValidFlow. Input longer than 14 characters, the
        // length of a masked CPF, is ignored and the previous value is kept.
        if (cpf.isEmpty()) {
            this.cpf = null
        } else if (cpf.length <= 14) {
            this.cpf = cpf
            cpfValidFlow.value = isCpfValid()
        }
    }

    fun setLogin(login: String) {
        this.login = login
    }

    fun setWarehouseShortCode(warehouseShortCode: String) {
        this.warehouseShortCode = warehouseShortCode
    }

    fun setWarehouseUnbCode(warehouseUnbCode: String) {
        this.warehouseUnbCode = warehouseUnbCode
    }

    /**
     * filterRules returns the rules the password breaks, and each rule is copied with isValid set
     * to false exactly when it appears in that result.
     */
    fun validatePassword(password: String) {
        val invalidRules =
            PasswordRulesValidator(login, password, passwordRulesFlow.value).filterRules()
        this.passwordRulesFlow.value.map { passwordRule ->
            passwordRule.copy(isValid = invalidRules.contains(passwordRule).not())
        }.run {
            passwordRulesFlow.value = this
        }

        this.password = password
    }

    /**
     * all() on an empty list returns true, so this passes while no rules have been loaded.
     */
    fun arePasswordRulesMet(): Boolean = passwordRulesFlow.value.all { it.isValid }

    fun passwordsMatch(password: String, retypedPassword: String): Boolean =
        password == retypedPassword

    /**
     * Clears the value that belongs to the non-required field.
     */
    fun resetRequiredField() {
        if (requiredField == FieldType.CPF) {
            setBirthDate("")
        } else {
            setCpf("")
        }
    }

    // Converts a dd/MM/yyyy date into an ISO date-time at start of day
    private fun formatBirthDate(birthDate: String?): String? {
        return birthDate?.let {
            if (birthDate.isEmpty()) {
                return null
            }

            // The parts are reordered from dd/MM/yyyy into ISO yyyy-MM-dd. For example, 05/03/1990
            // becomes 1990-03-05 and then 1990-03-05T00:00. Input with fewer than three
            // slash-separated parts, or a date that does not exist, throws here.
            return LocalDate.parse(
                listOf(
                    birthDate.split("/")[2],
                    birthDate.split("/")[1],
                    birthDate.split("/")[0]
                ).joinToString("-")
            ).atStartOfDay().toString()
        }
    }

    fun getRequiredField(): FieldType = requiredField

    fun showUserDataStep() {
        stepFlow.value = FlowStep.USER_DATA_STEP
    }

    fun showResetPasswordStep() {
        stepFlow.value = FlowStep.RESET_PASSWORD_STEP
    }

    /**
     * Presence, a length of 10 (the length of dd/MM/yyyy) and a date that exists, such as no
     * 31/02.
     */
    fun isBirthDateValid(): Boolean =
        birthDate != null && birthDate!!.isNotBlank() && birthDate!!.length == 10
                && runCatching { formatBirthDate(birthDate) }.isSuccess

    fun isCpfValid(): Boolean {
        // A null CPF is checked as an empty string.
        val cpfValidator = CpfValidator(cpf ?: "")
        return cpfValidator.isValid()
    }

    /**
     * Blank strings count as not filled, the same as null.
     */
    private fun isFilled(value: String?): Boolean = value != null && value.isNotBlank()
}
