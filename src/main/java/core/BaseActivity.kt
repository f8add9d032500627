package core

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.fragment.app.FragmentActivity

/**
 * The base of the app's activities. A fragment activity, so the biometric prompt of the app lock
 * can attach to it; it draws edge to edge unless a subclass turns [isEdgeToEdge] off.
 */
abstract class BaseActivity : FragmentActivity() {

    protected open val isEdgeToEdge: Boolean
        get() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        if (isEdgeToEdge) enableEdgeToEdge()
        super.onCreate(savedInstanceState)
    }
}
