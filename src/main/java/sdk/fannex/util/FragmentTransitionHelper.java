package sdk.fannex.util;

import android.transition.ChangeBounds;
import android.transition.ChangeImageTransform;
import android.transition.ChangeTransform;
import android.transition.Fade;
import android.transition.TransitionSet;

import androidx.fragment.app.Fragment;

/**
 * Transitions for opening a detail screen from a list item: the shared image moves and resizes
 * into place while the two screens fade. Needs Lollipop or later.
 */
public final class FragmentTransitionHelper {

    private FragmentTransitionHelper() {
    }

    public static void imposeSimpleShareTransition(Fragment openedFragment, Fragment fragment) {
        TransitionSet sharedTransition = new TransitionSet()
                .addTransition(new ChangeBounds())
                .addTransition(new ChangeTransform())
                .addTransition(new ChangeImageTransform());
        fragment.setSharedElementEnterTransition(sharedTransition);
        fragment.setSharedElementReturnTransition(sharedTransition);
        fragment.setEnterTransition(new Fade());
        openedFragment.setExitTransition(new Fade());
    }
}
