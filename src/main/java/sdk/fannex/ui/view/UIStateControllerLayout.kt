package sdk.fannex.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * A frame that holds a view's content state. The carousels switch it to its content once their
 * list or empty message is set, and give it the reload to run when their content must load again.
 */
open class UIStateControllerLayout : FrameLayout {

    interface OnStartReloadCallback {
        fun onReload()
    }

    private var reloadCallback: OnStartReloadCallback? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun setReloadCallback(callback: OnStartReloadCallback) {
        reloadCallback = callback
    }

    fun setUIStateContent() {
        for (i in 0 until childCount) {
            getChildAt(i).visibility = View.VISIBLE
        }
    }
}
