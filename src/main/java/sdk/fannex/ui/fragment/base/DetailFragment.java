/*
 * Builds a detail screen from its arguments alone. withArguments stores the title, image link,
 * headline, description and transition name in a Bundle, and onViewCreated reads them back to fill
 * the toolbar, image and texts. Because the values live in the fragment's arguments, they come
 * back when the fragment is recreated. Subclasses supply only a factory and their injection.
 */
package sdk.fannex.ui.fragment.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;

import com.squareup.picasso.Picasso;

import sdk.fannex.R;
import sdk.fannex.ui.fragment.base.advertisement.AdvertisementNavigableFragment;

/**
 * One alert, game note or deal under its feature's title: its picture (the shared element the list's
 * image moves into, under the transition name it was created with), headline and text, and the
 * screen's sponsor.
 */
public abstract class DetailFragment extends AdvertisementNavigableFragment {

    /**
     * withArguments and onViewCreated both use these keys. A key changed in only one place makes
     * the reader get null, or 0 for the title.
     */
    private static final String ARG_IMAGE_LINK = "image_link";
    private static final String ARG_HEADLINE = "headline";
    private static final String ARG_DESCRIPTION = "description";
    private static final String ARG_TRANSITION_NAME = "transition_name";
    private static final String ARG_TITLE = "title";

    protected static <F extends DetailFragment> F withArguments(F fragment, @StringRes int title, String imageLink,
                                                               String headline, String description, String transitionName) {
        Bundle args = new Bundle();
        args.putString(ARG_IMAGE_LINK, imageLink);
        args.putString(ARG_HEADLINE, headline);
        args.putString(ARG_DESCRIPTION, description);
        args.putString(ARG_TRANSITION_NAME, transitionName);
        args.putInt(ARG_TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public ImageView provideAdvView() {
        // getView() is non-null only while the view exists; showAdvertisement in the base class
        // checks that before it calls this.
        return getView().findViewById(R.id.adv_view);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fannex_fragment_detail, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // requireArguments throws when no arguments were set, so a fragment made without
        // withArguments fails here rather than later.
        Bundle args = requireArguments();
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        ImageView imageView = view.findViewById(R.id.detail_imageView);

        toolbar.setTitle(args.getInt(ARG_TITLE));
        setToolbar(toolbar, true);

        // The name is set before the image loads, so the shared-element transition can match it
        // with the tapped list image, which carries the same string.
        ViewCompat.setTransitionName(imageView, args.getString(ARG_TRANSITION_NAME));
        Picasso.get().load(args.getString(ARG_IMAGE_LINK)).into(imageView);
        ((TextView) view.findViewById(R.id.headline_textView)).setText(args.getString(ARG_HEADLINE));
        ((TextView) view.findViewById(R.id.description_textView)).setText(args.getString(ARG_DESCRIPTION));
    }
}
