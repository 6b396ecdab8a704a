/*
 * Keeps the last token and e-mail given to setToken and setEmail, and after each change recomputes
 * buttonEnabled from both. login hands that pair to loginWithAccessToken and reports on the main
 * scheduler: loading goes true at the start and back to false at the end, and the answer lands in
 * loginSuccess or errorMessage. The public LiveData fields are typed read-only and cast back to
 * MutableLiveData inside to post values. Subscriptions are kept in one CompositeDisposable that
 * onCleared empties.
 */
package tokenlogin

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.model.ErrorMessageModel
import app.model.Session
import app.scheduler.Schedulers
import app.ui.ErrorMapper
import evmevo.wms.tortara.launcher.repository.LoginRepository
import io.reactivex.disposables.CompositeDisposable

/**
 * Sign-in with an access token and the user's e-mail: the button is enabled once both are typed;
 * a successful sign-in gives the kept session, a failure an error that can be retried.
 */
class TokenLoginViewModel(private val loginRepository: LoginRepository) : ViewModel() {

    private val disposables = CompositeDisposable()
    /**
     * Both start empty, so the button stays disabled until each setter has been called with text.
     */
    private var token = ""
    private var email = ""

    val loading: LiveData<Boolean> = MutableLiveData(false)
    val buttonEnabled: LiveData<Boolean> = MutableLiveData(false)
    val loginSuccess: LiveData<Session> = MutableLiveData()
    val errorMessage: LiveData<ErrorMessageModel> = MutableLiveData()

    fun setToken(token: String) {
        this.token = token
        updateButton()
    }

    fun setEmail(email: String) {
        this.email = email
        updateButton()
    }

    /**
     * login does not read buttonEnabled; it sends whatever token and e-mail are held at that
     * moment.
     */
    fun login() {
        (loading as MutableLiveData).value = true
        // doFinally resets loading after a success, an error or a disposal, so the spinner cannot
        // stay on after any of them.
        disposables.add(loginRepository.loginWithAccessToken(token, email)
            .observeOn(Schedulers.getMainScheduler())
            .doFinally { loading.value = false }
            .subscribe({ (loginSuccess as MutableLiveData).value = it },
                { (errorMessage as MutableLiveData).value = ErrorMapper.fromThrowable(it) }))
    }

    /**
     * Sends the same held token and e-mail again, through the same path as login.
     */
    fun retry() = login()

    /**
     * isNotBlank treats whitespace as empty: token "abc" with e-mail "  " gives false.
     */
    private fun updateButton() {
        (buttonEnabled as MutableLiveData).value = token.isNotBlank() && email.isNotBlank()
    }

    /**
     * Disposing drops any pending sign-in, so its answer never reaches the LiveData.
     */
    override fun onCleared() = disposables.clear()
}
