package sdk.fannex.ui.fragment.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import sdk.fannex.Fannex;
import sdk.fannex.inject.component.DaggerFragmentComponent;
import sdk.fannex.inject.component.FragmentComponent;
import sdk.fannex.ui.mvp.base.BaseFragment;

/**
 * A fragment injected from a FragmentComponent built on the app component. Injection runs in
 * onCreate, so subclasses can use their injected fields once super.onCreate returns.
 */
public abstract class BaseComponentFragment extends BaseFragment {

    public abstract void injectFragment(FragmentComponent fragmentComponent);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectFragment(DaggerFragmentComponent.builder()
                .appComponent(Fannex.getFannex().getAppComponent())
                .build());
    }
}
