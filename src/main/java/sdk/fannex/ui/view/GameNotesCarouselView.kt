/*
 * Shows a horizontal carousel of notes with a title, an action button and an empty state, inside a
 * UIStateControllerLayout. setupViews inflates the layout and wires the adapter, which calls back
 * into onClick when a note is tapped. Note taps and the action button navigate through
 * parentFragment's navigation manager, and the reload callback asks dashboardPresenter to load the
 * carousel again. These dependencies are set only by the four-argument constructor or by assigning
 * the public fields, and every use goes through a safe call, so without them taps and reloads do
 * nothing.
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
import sdk.fannex.entity.Note
import sdk.fannex.entity.appstart.AppStart
import sdk.fannex.manager.IAppCacheManager
import sdk.fannex.ui.adapter.notes.GameNotesCarouselAdapter
import sdk.fannex.ui.fragment.base.advertisement.AdvertisementNavigableFragment
import sdk.fannex.ui.mvp.presenter.dashboard.IDashboardPresenter
import sdk.fannex.util.CenterLayoutManager

class GameNotesCarouselView : UIStateControllerLayout, GameNotesCarouselAdapter.OnClickListener {

    /**
     * Assigned in setupViews by every constructor; setCarouselList does nothing if it is null.
     */
    var carouselAdapter: GameNotesCarouselAdapter? = null
    var parentFragment: AdvertisementNavigableFragment? = null
    var dashboardPresenter: IDashboardPresenter? = null
    var appCacheManager: IAppCacheManager? = null

    constructor(context: Context) : super(context) {
        setupViews()
    }

    constructor(
            context: Context,
            fragment: AdvertisementNavigableFragment,
            appCacheManager: IAppCacheManager,
            dashboardPresenter: IDashboardPresenter
    ) : super(context) {
        // The dependencies are stored before setupViews runs, although setupViews itself reads
        // them only later, inside callbacks.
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
        // Inflating with this view as the root attaches the layout's children directly, so the
        // synthetic carousel_* references below resolve against them.
        inflate(context, R.layout.fannex_view_featured_carousel, this)

        val carouselLayoutManager = CenterLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        carousel_recyclerView.layoutManager = carouselLayoutManager
        this.carouselAdapter = GameNotesCarouselAdapter(context, this)
        carousel_recyclerView.adapter = carouselAdapter
        // The presenter is read when a reload happens, not when the callback is created, so a
        // presenter assigned after construction is still used.
        carousel_controllerView.setReloadCallback(object : OnStartReloadCallback {
            override fun onReload() {
                dashboardPresenter?.loadCarousel()
            }
        })
    }

    fun setTitle(title: String) {
        carousel_label.setText(title)
    }

    /**
     * The button is shown and wired even when name is null or empty; in that case it keeps
     * whatever text it already has.
     */
    fun setActionName(name: String?) {
        if (null != name && "" != name) {
            carousel_action.setText(name)
        }
        // A later setCarouselList call can override this visibility, so call order decides whether
        // the button stays visible.
        carousel_action.visibility = View.VISIBLE
        carousel_action.setOnClickListener {
            parentFragment?.navigationManager?.startNoteListScreen()
        }
    }

    fun setCarouselList(list: List<Note>) {
        carouselAdapter?.setCarouselList(list)
        // The action is shown only for three or more notes: a list of 2 hides it and a list of 3
        // shows it.
        if (list.size >= 3) {
            carousel_action.visibility = View.VISIBLE
        } else {
            carousel_action.visibility = View.GONE
        }
    }

    override fun onClick(note: Note, imageView: ImageView) {
        // The fragment itself is passed along with the tapped image view when the note screen is
        // started.
        parentFragment?.let { it.navigationManager?.startNoteScreen(note, it, imageView) }
    }

    fun showCarouselEmpty(appStart: AppStart, shouldShowEmptyCarouselMessage: Boolean) {
        if (shouldShowEmptyCarouselMessage) {
            carousel_recyclerView.visibility = View.GONE
            carousel_empty_text_view.visibility = View.VISIBLE
            // An image is shown only when getEmptyCarouselImage returns a value that is neither
            // null nor empty, and the message text color switches between two color resources
            // depending on which branch is taken.
            if (appStart.content.gdY013.getEmptyCarouselImage() != null && appStart.content.gdY013.getEmptyCarouselImage() != "") {
                carousel_empty_image_view.visibility = View.VISIBLE
                Picasso.get()
                        .load(appStart.content.gdY013.getEmptyCarouselImage())
                        .fit()
                        .centerCrop()
                        .into(carousel_empty_image_view)
                carousel_empty_text_view.setTextColor(context.resources.getColor(R.color.fannex_alpha_black_99000000))
            } else {
                // INVISIBLE keeps the image's space in the layout, unlike the GONE used when the
                // empty state is turned off.
                carousel_empty_image_view.visibility = View.INVISIBLE
                carousel_empty_text_view.setTextColor(context.resources.getColor(R.color.fannex_alpha_white_e1FFFFFF))
            }
            carousel_empty_text_view.text = appStart.content.gdY013.getEmptyCarouselMessage()
            carousel_controllerView.setUIStateContent()
        } else {
            // The empty-state views are hidden here and the recycler view is shown again.
            carousel_recyclerView.visibility = View.VISIBLE
            carousel_empty_image_view.visibility = View.GONE
            carousel_empty_text_view.visibility = View.GONE
        }
    }
}
