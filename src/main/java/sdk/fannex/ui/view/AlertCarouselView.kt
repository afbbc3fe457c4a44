/*
 * A horizontal carousel of alerts with a title, an action that opens the full alert list, and an
 * empty state. Every constructor runs setupViews. It inflates the layout, sets a
 * CenterLayoutManager and an AlertsCarouselAdapter, and wires the inner controller's reload to
 * dashboardPresenter.loadCarousel. Only the four-argument constructor sets the fragment, cache
 * manager and presenter. The click and reload handlers read these properties when they run, so
 * with the XML constructors they stay null and do nothing until they are assigned. This view is
 * the adapter's click listener and passes taps to the fragment's navigation manager.
 */
package sdk.fannex.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso

import sdk.fannex.R
import sdk.fannex.entity.Alert
import sdk.fannex.entity.appstart.AppStart
import sdk.fannex.manager.IAppCacheManager
import sdk.fannex.ui.adapter.alerts.AlertsCarouselAdapter
import sdk.fannex.ui.fragment.base.advertisement.AdvertisementNavigableFragment
import sdk.fannex.ui.mvp.presenter.dashboard.IDashboardPresenter
import sdk.fannex.util.CenterLayoutManager

class AlertCarouselView : UIStateControllerLayout, AlertsCarouselAdapter.OnClickListener {

    var carouselAdapter: AlertsCarouselAdapter? = null

    var parentFragment: AdvertisementNavigableFragment? = null

    var appCacheManager: IAppCacheManager? = null

    var dashboardPresenter: IDashboardPresenter?= null

    constructor(context: Context) : super(context) {
        setupViews()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setupViews()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setupViews()
    }

    constructor(
            context: Context,
            fragment: AdvertisementNavigableFragment,
            appCacheManager: IAppCacheManager,
            dashboardPresenter: IDashboardPresenter
    ) : super(context) {
        // Set before setupViews, though the handlers read these only when fired, so assigning them
        // later works too.
        this.parentFragment = fragment
        this.appCacheManager = appCacheManager
        this.dashboardPresenter = dashboardPresenter
        setupViews()
    }

    private fun setupViews() {
        inflate(context, R.layout.fannex_view_featured_carousel, this)

        val layoutManager = CenterLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.carousel_recyclerView).layoutManager = layoutManager

        // Passes this view as the click listener, so alert taps come back to onClick below.
        carouselAdapter = AlertsCarouselAdapter(context, this)
        findViewById<RecyclerView>(R.id.carousel_recyclerView).adapter = carouselAdapter

        // The reload callback goes on the inner controller from the layout, not on this view; its
        // reload asks the presenter for the carousel data again.
        findViewById<UIStateControllerLayout>(R.id.carousel_controllerView).setReloadCallback(
                object : UIStateControllerLayout.OnStartReloadCallback {
                    override fun onReload() {
                        dashboardPresenter?.loadCarousel()
                    }
                })
    }

    fun setTitle(title: String) {
        findViewById<TextView>(R.id.carousel_label).text = title
    }

    fun setActionName(name: String?) {
        // A null or empty name keeps the text the layout defines, but the action is still shown
        // and its click listener is still set.
        if (name != null && name != "") {
            findViewById<TextView>(R.id.carousel_action).text = name
        }
        findViewById<TextView>(R.id.carousel_action).visibility = View.VISIBLE
        findViewById<TextView>(R.id.carousel_action).setOnClickListener {
            // Opens the full alert list; does nothing while parentFragment or its
            // navigationManager is null.
            parentFragment?.navigationManager?.startAlertListScreen()
        }
    }

    fun setCarouselList(list: List<Alert>) {
        carouselAdapter?.setCarouselList(list)

        // With two alerts the action is hidden, and with three or more it is shown. This overrides
        // the visibility set by setActionName, so whichever of the two runs last decides.
        if (list.size >= 3) findViewById<TextView>(R.id.carousel_action).visibility = View.VISIBLE
        else findViewById<TextView>(R.id.carousel_action).visibility = View.GONE
    }

    override fun onClick(alert: Alert, imageView: ImageView) {
        // Passes the tapped ImageView to startAlertScreen together with the alert and the
        // fragment.
        parentFragment?.navigationManager?.startAlertScreen(alert, parentFragment, imageView)
    }

    /**
     * With the flag false, the empty image and text are hidden and the recycler is shown again.
     */
    fun showCarouselEmpty(appStart: AppStart, shouldShowEmptyCarouselMessage:Boolean) {
        // When true, the recycler is hidden and the message from gdY013 is shown. The image is
        // shown only if emptyCarouselImage is non-null and non-empty, and then the text gets the
        // dark colour; otherwise the text gets the light colour. The inner controller is then set
        // to its content state.
        if (shouldShowEmptyCarouselMessage) {
            this.findViewById<RecyclerView>(R.id.carousel_recyclerView).visibility = View.GONE
            this.findViewById<TextView>(R.id.carousel_empty_text_view).visibility = View.VISIBLE

            if (appStart.content.gdY013.emptyCarouselImage != null &&
                appStart.content.gdY013.emptyCarouselImage != "") {
                this.findViewById<ImageView>(R.id.carousel_empty_image_view).visibility = View.VISIBLE
                // fit and centerCrop scale the image to the ImageView's measured size, cropping
                // any overflow.
                Picasso.get()
                        .load(appStart.content.gdY013.emptyCarouselImage)
                        .fit()
                        .centerCrop()
                        .into(this.findViewById<ImageView>(R.id.carousel_empty_image_view))
                this.findViewById<TextView>(R.id.carousel_empty_text_view).setTextColor(context.resources.getColor(R.color.fannex_alpha_black_99000000))
            } else {
                // INVISIBLE keeps the image's space in the layout, unlike the GONE used in the
                // other branch.
                this.findViewById<ImageView>(R.id.carousel_empty_image_view).visibility = View.INVISIBLE
                this.findViewById<TextView>(R.id.carousel_empty_text_view).setTextColor(context.resources.getColor(R.color.fannex_alpha_white_e1FFFFFF))
            }
            this.findViewById<TextView>(R.id.carousel_empty_text_view).text = appStart.content.gdY013.emptyCarouselMessage
            this.findViewById<UIStateControllerLayout>(R.id.carousel_controllerView).setUIStateContent()
        } else {
            // This branch changes only visibility; it leaves the text colour, the message and the
            // controller state as they were.
            this.findViewById<RecyclerView>(R.id.carousel_recyclerView).visibility = View.VISIBLE
            this.findViewById<ImageView>(R.id.carousel_empty_image_view).visibility = View.GONE
            this.findViewById<TextView>(R.id.carousel_empty_text_view).visibility = View.GONE
        }
    }
}
