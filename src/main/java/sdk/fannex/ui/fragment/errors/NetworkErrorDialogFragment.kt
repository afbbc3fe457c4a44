/*
 * Shows a full-screen white dialog for a network error, with the team logo from cached app-start
 * data and a retry button. onCreateView inflates the layout and gets the cache manager from the
 * Fannex app component. onViewCreated then reads the logo URL through that manager, so this order
 * matters. A tap on retry calls the listener, if one is set, and then closes the dialog.
 */
package sdk.fannex.ui.fragment.errors

import android.app.Dialog
import android.app.DialogFragment
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.squareup.picasso.Picasso

import sdk.fannex.Fannex
import sdk.fannex.R
import sdk.fannex.manager.IAppCacheManager

class NetworkErrorDialogFragment : DialogFragment() {

    lateinit var appCacheManager: IAppCacheManager

    /**
     * Read when the retry button is tapped, so it can be set any time before that.
     */
    var onRetryClickListener: OnRetryClick? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fannex_fragment_network_error, container, false)

        val fannex = Fannex.getFannex()
        appCacheManager = fannex.appComponent.provideIAppCacheManager()

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        appCacheManager?.let {
            // Each step is null-checked: if the app-start data, its content or gdY013 is missing,
            // the logo load is skipped and the ImageView stays as the layout defines it.
            it.getAppStart()?.content?.let {
                val teamLogoUrl: String? = it.gdY013?.teamLogo

                if (teamLogoUrl != null) {
                    // Picasso loads the logo in the background and puts it into the logo ImageView
                    // when it arrives.
                    Picasso.get()
                        .load(teamLogoUrl)
                        .into(this.view!!.findViewById(R.id.fannex_NetworkError_teamLogo) as ImageView)
                }
            }
        }

        this.view!!
            .findViewById<TextView>(R.id.fannex_NetworkError_retryBtn)
            .setOnClickListener {
                // The listener runs before the dialog closes; with no listener set, a tap only
                // closes the dialog.
                onRetryClickListener?.onRetry()
                this.dismiss()
            }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val frame = FrameLayout(activity)
        frame.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        frame.setPadding(0, 0, 0, 0)

        val dialog = Dialog(activity)
        // Removes the title bar so the window holds only the content.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(frame)

        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        // Stretches the window to fill both directions instead of the default dialog width, and
        // the white background set above covers the whole screen.
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        return dialog
    }

    interface OnRetryClick {
        fun onRetry()
    }
}
