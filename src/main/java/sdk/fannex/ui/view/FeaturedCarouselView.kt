/*
 * Shows a horizontally scrolling carousel of deal, alert and game-note items inside a
 * state-controller layout, and can swap the list for an empty-state message. Callers pass items to
 * setCarouselList, which hands them to the CarouselAdapter. Taps come back through onClick, which
 * finds the full item in lists held by the cache manager and asks the parent fragment's navigation
 * manager to open the matching screen. The fragment, cache manager and presenter are nullable
 * fields that only the four-argument constructor sets. Views built from XML therefore neither
 * navigate nor reload until a caller assigns those fields.
 */
package sdk.fannex.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.annimon.stream.Stream
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.fannex_view_featured_carousel.view.*
import sdk.fannex.R
import sdk.fannex.entity.Carousel
import sdk.fannex.entity.appstart.AppStart
import sdk.fannex.manager.IAppCacheManager
import sdk.fannex.ui.adapter.dashboard.CarouselAdapter
import sdk.fannex.ui.fragment.base.advertisement.AdvertisementNavigableFragment
import sdk.fannex.ui.mvp.presenter.dashboard.IDashboardPresenter
import sdk.fannex.util.CenterLayoutManager

class FeaturedCarouselView : UIStateControllerLayout, CarouselAdapter.OnClickListener {
    var parentFragment: AdvertisementNavigableFragment? = null
    var carouselAdapter: CarouselAdapter? = null
    var appCacheManager: IAppCacheManager? = null
    var dashboardPresenter: IDashboardPresenter? = null

    constructor(context: Context) : super(context) {
        setupViews()
    }

    constructor(context: Context, fragment: AdvertisementNavigableFragment, appCacheManager: IAppCacheManager, dashboardPresenter: IDashboardPresenter) : super(context) {
        this.parentFragment = fragment
        this.appCacheManager = appCacheManager
        this.dashboardPresenter = dashboardPresenter
        setupViews()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setupViews()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setupViews()
    }

    private fun setupViews() {
        // Inflation has to come first, because the synthetic view references used below resolve to
        // children that this call adds.
        inflate(context, R.layout.fannex_view_featured_carousel, this)

        val layoutManager = CenterLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        carousel_recyclerView.layoutManager = layoutManager

        // The adapter reports item taps back to this view, which is why the class implements
        // CarouselAdapter.OnClickListener.
        carouselAdapter = CarouselAdapter(context, this)
        carousel_recyclerView.adapter = carouselAdapter

        carousel_controllerView.setReloadCallback(object : UIStateControllerLayout.OnStartReloadCallback {
            override fun onReload() {
                // With no presenter assigned, the null-safe call makes a reload request do
                // nothing.
                dashboardPresenter?.loadCarousel()
            }
        })
    }

    fun setTitle(title: String) {
        carousel_label.text = title
    }

    fun setActionName(name: String?) {
        // A null or empty name keeps the text the action view already has, and the view is made
        // visible in both cases.
        if (name != null && name != "") {
            carousel_action.text = name
        }
        carousel_action.visibility = View.VISIBLE
    }

    fun setCarouselList(list: List<Carousel>) {
        carouselAdapter?.setCarouselList(list)
    }

    override fun onClick(carousel: Carousel, imageView: ImageView) {
        // A tap is ignored when there is no cache manager or no cached carousel wrapper.
        val carouselWrapper = appCacheManager?.carouselWrapper ?: return

        when (carousel.type) {
            Carousel.Type.Deal -> {
                // A carousel item carries only its id, so the full deal is looked up in the cached
                // list by matching id; findFirst().get() expects such an entry to exist.
                val deal = Stream.of(carouselWrapper.dealList)
                        .filter { carousel.id == it.id }
                        .findFirst()
                        .get()
                parentFragment?.navigationManager?.startDealScreen(deal, parentFragment!!, imageView)
            }
            Carousel.Type.Alert -> {
                // This uses the same id lookup as the deal branch, run against the cached alert
                // list.
                val alert = Stream.of(carouselWrapper.alertList)
                        .filter { carousel.id == it.id }
                        .findFirst()
                        .get()
                parentFragment?.navigationManager?.startAlertScreen(alert, parentFragment!!, imageView)
            }
            Carousel.Type.Gamenote -> {
                // This uses the same id lookup again, run against the cached note list.
                val note = Stream.of(carouselWrapper.noteList)
                        .filter { carousel.id == it.id }
                        .findFirst()
                        .get()
                parentFragment?.navigationManager?.startNoteScreen(note, parentFragment!!, imageView)
            }
            else -> {

            }
        }
    }

    /**
     * With the message off, the empty-state views are hidden and the list is shown again.
     */
    fun showCarouselEmpty(appStart: AppStart, shouldShowEmptyCarouselMessage: Boolean) {
        if (shouldShowEmptyCarouselMessage) {
            carousel_recyclerView.visibility = View.GONE

            carousel_empty_text_view.visibility = View.VISIBLE
            // With an empty-state image, the message text uses a dark translucent colour; without
            // one it uses a light translucent colour.
            if (appStart.content.gdY013.emptyCarouselImage != null && appStart.content.gdY013.emptyCarouselImage != "") {
                carousel_empty_image_view.visibility = View.VISIBLE
                // fit() with centerCrop() scales the image to the view's measured bounds and crops
                // whatever overflows.
                Picasso.get().load(appStart.content.gdY013.emptyCarouselImage).fit().centerCrop().into(carousel_empty_image_view)
                carousel_empty_text_view.setTextColor(context.resources.getColor(R.color.fannex_alpha_black_99000000))
            } else {
                // INVISIBLE, unlike the GONE used in the other branch, keeps the image's space in
                // the layout.
                carousel_empty_image_view.visibility = View.INVISIBLE
                carousel_empty_text_view.setTextColor(context.resources.getColor(R.color.fannex_alpha_white_e1FFFFFF))
            }
            carousel_empty_text_view.text = appStart.content.gdY013.emptyCarouselMessage
            carousel_controllerView.setUIStateContent()
        } else {
            carousel_recyclerView.visibility = View.VISIBLE
            carousel_empty_image_view.visibility = View.GONE
            carousel_empty_text_view.visibility = View.GONE
        }
    }
}
