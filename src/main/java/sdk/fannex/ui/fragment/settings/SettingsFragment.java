/*
 * Shows a settings screen with a back button and a switch for live-score notifications. The switch
 * starts from the locally stored preference. Each toggle is sent to the server through the API
 * manager on an IO thread. The preference is saved on the main thread only after the server call
 * emits, and on an error the switch is flipped back to its previous position.
 */
package sdk.fannex.ui.fragment.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import sdk.fannex.Fannex;
import sdk.fannex.R;
import sdk.fannex.inject.component.FragmentComponent;
import sdk.fannex.ui.fragment.base.navigable.BaseNavigableComponentFragment;

public class SettingsFragment extends BaseNavigableComponentFragment {

    public static SettingsFragment create() {
        return new SettingsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fannex_fragment_settings, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ImageView backBtn = view.findViewById(R.id.settingsBackBtn);
        backBtn.setOnClickListener(v -> {
            getActivity().onBackPressed();
        });

        // The starting state comes from the local preference, not from the server, so it shows the
        // last value the server accepted.
        boolean isLiveScoreNotificationsEnabled = Fannex
                .getFannex().getAppComponent().providePreferenceManager().getIsLiveScoreNotificationsEnabled();

        Switch liveScoreNotifSwitch = view.findViewById(R.id.settingsLiveScoreNotifSwitch);
        liveScoreNotifSwitch.setChecked(isLiveScoreNotificationsEnabled);

        // An anonymous class is used instead of a lambda so that `this` inside the error handler
        // is the listener itself, which is re-attached after the revert.
        liveScoreNotifSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A new request is sent on every change; nothing cancels or orders requests, so
                // fast toggles can finish out of order.
                Fannex.getFannex().getAppComponent().provideApiManager().setLiveScoreNotificationsEnabled(isChecked)
                        .subscribeOn(Schedulers.io())
                        .flatMap(aVoid -> Observable.just(null))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aVoid -> {
                            Fannex
                                    .getFannex()
                                    .getAppComponent()
                                    .providePreferenceManager()
                                    .saveLiveScoreNotificationsEnabled(isChecked);
                        }, throwable -> {
                            // The server kept the old setting, so the switch shows it again
                            // without sending it.
                            throwable.printStackTrace();
                            // Without detaching, setChecked would fire this listener again and
                            // send the reverted value to the server.
                            buttonView.setOnCheckedChangeListener(null);
                            buttonView.setChecked(!isChecked);
                            buttonView.setOnCheckedChangeListener(this);
                        });
            }
        });
    }

    /**
     * Nothing is injected here; the settings code gets the preference and API managers from the
     * Fannex singleton each time it needs them.
     */
    @Override
    public void injectFragment(FragmentComponent fragmentComponent) {

    }

}
