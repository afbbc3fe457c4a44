package sdk.fannex.ui.mvp.presenter.luts;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

import sdk.fannex.entity.appstart.Luts;
import sdk.fannex.ui.mvp.base.BasePresenter;
import sdk.fannex.ui.mvp.view.luts.ILutsView;

/**
 * Each step's colour is shown when the step starts; the next step starts after its duration. A
 * colour that is not "#RRGGBB" (or another form Color.parseColor reads) ends the show.
 */
public class LutsPresenter extends BasePresenter<ILutsView> implements ILutsPresenter {

    @Override
    public void play(List<Luts> lutsList, boolean repeatOnce) {
        List<Luts> steps = new ArrayList<>(lutsList);
        if (repeatOnce) {
            steps.addAll(lutsList);
        }
        addSubscription(Observable.from(steps)
                .concatMap(step -> Observable.just(Color.parseColor(step.getColor()))
                        .concatWith(Observable.timer(step.getDuration(), TimeUnit.MILLISECONDS)
                                .ignoreElements()
                                .map(tick -> 0)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(color -> getView().showColor(color),
                        error -> {
                            error.printStackTrace();
                            getView().onLutsFinished();
                        },
                        () -> getView().onLutsFinished()));
    }
}
