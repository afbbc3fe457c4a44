/*
 * Shows a horizontal carousel of deals with a title, a see-all action and an empty state, inside a
 * UIStateControllerLayout that can reload. Setup inflates the layout, attaches a horizontal
 * CenterLayoutManager and an adapter, and wires reload to the dashboard presenter. Taps on a deal
 * or on the action go through the parent fragment's navigation manager. The fragment and presenter
 * are set only by the four-argument constructor or by later assignment; while they are null,
 * reloads and navigation do nothing.
 */
package sdk.fannex.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.fannex_view_featured_carousel.view.*
import sdk.fannex.R
import sdk.fannex.entity.Deal
import sdk.fannex.entity.appstart.AppStart
import sdk.fannex.manager.IAppCacheManager
import sdk.fannex.ui.adapter.deals.DealsCarouselAdapter
import sdk.fannex.ui.fragment.base.advertisement.AdvertisementNavigableFragment
import sdk.fannex.ui.mvp.presenter.dashboard.IDashboardPresenter
import sdk.fannex.util.CenterLayoutManager

class DealsCarouselView : UIStateControllerLayout, DealsCarouselAdapter.OnClickListener {

    var parentFragment: AdvertisementNavigableFragment? = null
    var appCacheManager: IAppCacheManager? = null
    var dashboardPresenter: IDashboardPresenter? = null
    /**
     * Created in setupViews, so it is non-null after any constructor; the safe call in
     * setCarouselList only satisfies the nullable type.
     */
    var carouselAdapter: DealsCarouselAdapter? = null

    constructor(context: Context) : super(context) {
        setupViews()
    }

    constructor(
        context: Context, fragment: AdvertisementNavigableFragment,
        appCacheManager: IAppCacheManager, dashboardPresenter: IDashboardPresenter
    ) : super(context) {
        this.parentFragment = fragment
        this.appCacheManager = appCacheManager
        this.dashboardPresenter = dashboardPresenter
        setupViews()
    }


    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setupViews()
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {

        setupViews()
    }

    private fun setupViews() {
        View.inflate(context, R.layout.fannex_view_featured_carousel, this)
        carousel_recyclerView.layoutManager = CenterLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        carouselAdapter = DealsCarouselAdapter(context, this)
        carousel_recyclerView.adapter = carouselAdapter
        // The presenter is read when reload fires, not now, so a presenter assigned after
        // construction is still used.
        carousel_controllerView.setReloadCallback(
            object : UIStateControllerLayout.OnStartReloadCallback {
                override fun onReload() {
                    dashboardPresenter?.loadCarousel()
                }
            }
        )
    }

    fun setTitle(title: String) {
        carousel_label.text = title
    }

    /**
     * A null or empty name keeps the layout's default text, but the action is shown either way; a
     * later setCarouselList with fewer than three deals hides it again.
     */
    fun setActionName(name: String?) {
        if (!name.isNullOrEmpty()) {
            carousel_action.text = name
        }

        carousel_action.visibility = View.VISIBLE
        carousel_action.setOnClickListener {
            parentFragment?.navigationManager?.startDealListScreen()
        }
    }

    fun setCarouselList(list: List<Deal>) {
        carouselAdapter?.setCarouselList(list)

        // Show see all button only when we have at least 3 items
        if (list.size >= 3) {
            carousel_action.visibility = View.VISIBLE
        } else {
            carousel_action.visibility = View.GONE
        }
    }

    override fun onClick(deal: Deal, imageView: ImageView) {
        // The non-null assertion runs only after the safe calls have found parentFragment and its
        // navigationManager non-null.
        parentFragment?.navigationManager?.startDealScreen(deal, parentFragment!!, imageView)
    }

    fun showCarouselEmpty(appStart: AppStart, shouldShowEmptyCarouselMessage: Boolean) {
        if (shouldShowEmptyCarouselMessage) {
            carousel_recyclerView.visibility = View.GONE
            carousel_empty_text_view.visibility = View.VISIBLE
            // The image is loaded only for a non-null, non-empty URL, and the message then uses a
            // different text colour resource than when no image is shown.
            if (appStart.content.gdY013.emptyCarouselImage != null &&
                appStart.content.gdY013.emptyCarouselImage != ""
            ) {
                carousel_empty_image_view.visibility = View.VISIBLE
                Picasso
                    .get()
                    .load(appStart.content.gdY013.emptyCarouselImage)
                    .fit()
                    .centerCrop()
                    .into(carousel_empty_image_view)
                carousel_empty_text_view.setTextColor(context.resources.getColor(R.color.fannex_alpha_black_99000000))
            } else {
                // INVISIBLE keeps the image's space in this branch, whereas the non-empty branch
                // below uses GONE.
                carousel_empty_image_view.visibility = View.INVISIBLE
                carousel_empty_text_view.setTextColor(context.resources.getColor(R.color.fannex_alpha_white_e1FFFFFF))
            }
            carousel_empty_text_view.text = appStart.content.gdY013.emptyCarouselMessage
            carousel_controllerView.setUIStateContent()
        } else {
            // Only visibility is restored here; the message text, text colour and controller state
            // stay as the empty branch left them.
            carousel_recyclerView.visibility = View.VISIBLE
            carousel_empty_image_view.visibility = View.GONE
            carousel_empty_text_view.visibility = View.GONE
        }
    }


}
