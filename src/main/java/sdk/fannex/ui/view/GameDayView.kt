/*
 * Inflates the game-interaction layout into a state-controller layout and lets a caller attach a
 * click handler to its buy-tickets view. Every constructor runs setupViews, so the child views
 * exist before setOnBuyTicketsClickListener is called.
 */
package sdk.fannex.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import kotlinx.android.synthetic.main.fannex_view_game_interaction.view.*
import sdk.fannex.R
import sdk.fannex.manager.IAppCacheManager
import sdk.fannex.ui.fragment.base.advertisement.AdvertisementNavigableFragment
import sdk.fannex.ui.mvp.presenter.dashboard.IDashboardPresenter

class GameDayView : UIStateControllerLayout {

    constructor(context: Context) : super(context) {
        setupViews()
    }

    constructor(context: Context, fragment: AdvertisementNavigableFragment, appCacheManager: IAppCacheManager, dashboardPresenter: IDashboardPresenter) : super(context) {
        setupViews()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setupViews()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setupViews()
    }

    private fun setupViews() {
        // This has to run before setOnBuyTicketsClickListener, which reaches
        // game_interaction_buy_tickets through the inflated layout.
        inflate(context, R.layout.fannex_view_game_interaction, this)
    }

    fun setOnBuyTicketsClickListener(listener: View.OnClickListener) {
        game_interaction_buy_tickets.setOnClickListener(listener)
    }

}
