package com.tortara.library.satisfaction.views.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the satisfaction screens: shows the screen's layout, then sets its listeners.
 */
abstract class BaseActivity : AppCompatActivity() {

    abstract fun getLayoutId(): Int

    abstract fun setupListeners()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is set before setupListeners, so the listeners' findViewById calls find their
        // views.
        setContentView(getLayoutId())
        setupListeners()
    }
}
