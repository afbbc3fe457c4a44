/*
 * Ties the SDK's navigation to one activity. onCreate injects the presenter, navigation manager
 * and cache manager, lends the navigation manager this activity, and keeps the menu button in step
 * with the fragment in R.id.container. Push routes arrive through onCreate on a fresh start and
 * through onNewIntent afterwards, and both go through openPushRoute. That method may have to wait
 * for the carousels, so it keeps a subscription that onDestroy cancels. Back and up both go
 * through onBackPressed. The menu button opens a bottom sheet whose clicks are forwarded to the
 * top screen.
 */
package sdk.fannex.ui.activity.root;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import sdk.fannex.Fannex;
import sdk.fannex.R;
import sdk.fannex.bus.busevents.OnBackPressedEvent;
import sdk.fannex.entity.PushInfo;
import sdk.fannex.entity.appstart.AppStart;
import sdk.fannex.entity.menu.ClientMenu;
import sdk.fannex.entity.menu.FeatureMenu;
import sdk.fannex.entity.menu.SectionMenu;
import sdk.fannex.inject.component.DaggerActivityComponent;
import sdk.fannex.inject.module.navigation.NavigationManagerModule;
import sdk.fannex.inject.module.presenter.root.RootModule;
import sdk.fannex.manager.IAppCacheManager;
import sdk.fannex.manager.INavigationManager;
import sdk.fannex.manager.impl.NavigationManager;
import sdk.fannex.ui.activity.base.INavigationActivity;
import sdk.fannex.ui.adapter.root.BottomSheetAdapter;
import sdk.fannex.ui.mvp.presenter.root.IRootPresenter;
import sdk.fannex.ui.mvp.view.root.IRootView;

/**
 * Hosts the SDK's screens in R.id.container, starting with the dashboard, and the menu of the app
 * start's features that the dashboard answers. Started from a tapped push notification, it opens
 * the notification's route.
 */
public class RootActivity extends AppCompatActivity implements INavigationActivity, IRootView {

    /**
     * The extra holding the PushInfo of a tapped notification (written by Notification).
     */
    public static final String PUSH_INFO_KEY = "PUSH_INFO_KEY";

    @Inject
    protected IRootPresenter rootPresenter;
    @Inject
    protected NavigationManager navigationManager;
    @Inject
    protected IAppCacheManager appCacheManager;

    private View menuButton;
    private Subscription routeSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fannex_activity_root);

        // The navigation module is built with this activity's support FragmentManager, the same
        // one that updateMenuButton and openMenu inspect.
        DaggerActivityComponent.builder()
                .appComponent(Fannex.getFannex().getAppComponent())
                .build()
                .plus(new RootModule(), new NavigationManagerModule(getSupportFragmentManager()))
                .inject(this);
        rootPresenter.attachView(this);
        // The lambda returns this activity each time the navigation manager calls it.
        navigationManager.setOnActivityProvider(() -> this);

        menuButton = findViewById(R.id.root_menuButton);
        menuButton.setOnClickListener(view -> openMenu());
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Visibility is refreshed both on back-stack changes and whenever a fragment starts, which
        // also covers screens shown without a back-stack entry. Passing false limits the callbacks
        // to this manager's own fragments, not their children.
        fragmentManager.addOnBackStackChangedListener(this::updateMenuButton);
        fragmentManager.registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentStarted(@NonNull FragmentManager fm, @NonNull Fragment fragment) {
                updateMenuButton();
            }
        }, false);

        // A recreated activity gets its screens back from the FragmentManager.
        if (savedInstanceState == null) {
            // A recreated activity still has the launch intent and its push extra, so this check
            // also keeps the same route from opening a second time.
            navigationManager.startDashboardScreen();
            openPushRoute(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see the new tap's extras instead of those of the
        // launch intent.
        setIntent(intent);
        openPushRoute(intent);
    }

    @Override
    protected void onDestroy() {
        // Cancels a route that is still waiting for the carousels, so it cannot navigate after the
        // activity is gone.
        if (routeSubscription != null) {
            routeSubscription.unsubscribe();
        }
        rootPresenter.detachView();
        super.onDestroy();
    }

    private void openPushRoute(Intent intent) {
        PushInfo pushInfo = intent.getParcelableExtra(PUSH_INFO_KEY);
        // An intent without push extras, such as a plain launch, leaves the screens as they are.
        if (pushInfo == null || pushInfo.getRoute() == null) {
            return;
        }
        Route route = pushInfo.getRoute();
        // Only the newest tap's route may open; an earlier one still waiting for the carousels is
        // dropped.
        if (routeSubscription != null) {
            routeSubscription.unsubscribe();
        }
        // When the carousels are already cached, the route opens at once and no subscription is
        // kept.
        if (appCacheManager.getCarouselWrapper() != null) {
            navigationManager.routeTo(route);
            return;
        }
        // A tap can start the app: the route's alert, deal or note is looked up among the carousels,
        // which the reload begun at start is still loading.
        routeSubscription = appCacheManager.fetchCarouselInfo()
                .first()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(wrapper -> navigationManager.routeTo(route), Throwable::printStackTrace);
    }

    @Override
    public INavigationManager getNavigationManager() {
        return navigationManager;
    }

    @Override
    public void setToolbar(Toolbar toolbar, boolean showHomeUpButton) {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null, so the up arrow is set only when an action bar
        // exists.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(showHomeUpButton);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow takes the same path as the back button, bus event included; returning true
        // marks up as handled.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // Screens with a back step of their own (the fan pic preview) take it from the bus.
        EventBus.getDefault().post(new OnBackPressedEvent());
        navigationManager.navigateBack(this);
    }

    /**
     * The menu button shows while the screen on top answers the menu (the dashboard).
     */
    private void updateMenuButton() {
        Fragment top = getSupportFragmentManager().findFragmentById(R.id.container);
        // If the container holds no fragment, findFragmentById gives null, which fails the
        // instanceof and hides the button.
        menuButton.setVisibility(top instanceof BottomSheetAdapter.OnMenuClickListener ? View.VISIBLE : View.GONE);
    }

    private void openMenu() {
        Fragment top = getSupportFragmentManager().findFragmentById(R.id.container);
        AppStart appStart = appCacheManager.getAppStart();
        // This repeats the check in updateMenuButton because the top screen or the cached app
        // start may have changed since the button was shown. Without an app start there is nothing
        // to list.
        if (!(top instanceof BottomSheetAdapter.OnMenuClickListener) || appStart == null) {
            return;
        }
        BottomSheetAdapter.OnMenuClickListener screen = (BottomSheetAdapter.OnMenuClickListener) top;
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        // Each click dismisses the sheet first and then hands the item to the top screen that was
        // captured when the menu opened.
        BottomSheetAdapter adapter = new BottomSheetAdapter(this, new BottomSheetAdapter.OnMenuClickListener() {
            @Override
            public void onClick(FeatureMenu featureMenu) {
                dialog.dismiss();
                screen.onClick(featureMenu);
            }

            @Override
            public void onClick(ClientMenu clientMenu) {
                dialog.dismiss();
                screen.onClick(clientMenu);
            }

            @Override
            public void onClick(SectionMenu sectionMenu) {
                dialog.dismiss();
                screen.onClick(sectionMenu);
            }
        });
        // When there is no menu object, client items and order reach the adapter as null, while
        // the feature list and section URLs are still passed.
        boolean hasMenu = appStart.getMenu() != null;
        adapter.setItemList(appStart.getFeatureList(),
                hasMenu ? appStart.getMenu().getClientItems() : null,
                appStart.getSectionUrlMap(),
                hasMenu ? appStart.getMenu().getOrder() : null);

        // The list is built in code, and LinearLayoutManager lays it out vertically by default. A
        // new dialog and a new adapter are created on every open.
        RecyclerView menuList = new RecyclerView(this);
        menuList.setLayoutManager(new LinearLayoutManager(this));
        menuList.setAdapter(adapter);
        dialog.setContentView(menuList);
        dialog.show();
    }
}
