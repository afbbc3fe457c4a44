/*
 * Wires the light show screen together: onCreate injects the presenter and the analytics manager,
 * attaches this activity as the presenter's view, fires the open stat and then starts playback.
 * From then on the presenter drives the screen through showColor and onLutsFinished, and onDestroy
 * detaches it.
 */
package sdk.fannex.ui.activity.luts;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import javax.inject.Inject;

import rx.schedulers.Schedulers;

import sdk.fannex.Fannex;
import sdk.fannex.R;
import sdk.fannex.inject.component.DaggerActivityComponent;
import sdk.fannex.inject.module.presenter.luts.LutsModule;
import sdk.fannex.manager.IAnalyticsManager;
import sdk.fannex.ui.mvp.presenter.luts.ILutsPresenter;
import sdk.fannex.ui.mvp.view.luts.ILutsView;

/**
 * The light show (Fannex.startLutsActivity): plays EXTRA_LUTS_LIST's colours over the whole screen
 * (twice with EXTRA_REPEAT_ONCE_BOOLEAN) and closes. Opening posts EXTRA_FEATURE's stat. The
 * flag that keeps a second mini light show from opening drops when this screen is destroyed
 * (ActivityLifecycleMonitor).
 */
public class LutsActivity extends AppCompatActivity implements ILutsView {

    public static final String EXTRA_LUTS_LIST = "EXTRA_LUTS_LIST";
    public static final String EXTRA_REPEAT_ONCE_BOOLEAN = "EXTRA_REPEAT_ONCE_BOOLEAN";
    public static final String EXTRA_FEATURE = "EXTRA_FEATURE";

    @Inject
    protected ILutsPresenter lutsPresenter;

    @Inject
    protected IAnalyticsManager analyticsManager;

    private View lutsView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fannex_activity_luts);
        lutsView = findViewById(R.id.luts_view);

        // Injection must come before attachView and the stat call, because both fields stay null
        // until inject fills them.
        DaggerActivityComponent.builder()
                .appComponent(Fannex.getFannex().getAppComponent())
                .build()
                .plus(new LutsModule())
                .inject(this);
        lutsPresenter.attachView(this);

        // The stat is sent on an io thread and its subscription is not kept, so leaving the screen
        // does not cancel it; failures are only printed. If EXTRA_FEATURE is missing, a null
        // feature code is passed.
        analyticsManager.statsCreate(getIntent().getStringExtra(EXTRA_FEATURE), null)
                .subscribeOn(Schedulers.io())
                .subscribe(aVoid -> {
                }, Throwable::printStackTrace);

        // If EXTRA_REPEAT_ONCE_BOOLEAN is absent, the flag defaults to false.
        lutsPresenter.play(getIntent().getParcelableArrayListExtra(EXTRA_LUTS_LIST),
                getIntent().getBooleanExtra(EXTRA_REPEAT_ONCE_BOOLEAN, false));
    }

    @Override
    protected void onDestroy() {
        // This pairs with attachView in onCreate, and it runs before the activity's own teardown.
        lutsPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void showColor(int color) {
        lutsView.setBackgroundColor(color);
    }

    @Override
    public void onLutsFinished() {
        // finish ends the screen, and its onDestroy then detaches the presenter.
        finish();
    }
}
