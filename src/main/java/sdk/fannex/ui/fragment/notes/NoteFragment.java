package sdk.fannex.ui.fragment.notes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;

import com.squareup.picasso.Picasso;

import javax.inject.Inject;

import sdk.fannex.R;
import sdk.fannex.entity.Note;
import sdk.fannex.inject.component.FragmentComponent;
import sdk.fannex.inject.module.presenter.notes.NoteModule;
import sdk.fannex.ui.fragment.base.advertisement.AdvertisementNavigableFragment;
import sdk.fannex.ui.mvp.presenter.notes.view.INotePresenter;
import sdk.fannex.ui.mvp.view.notes.INoteView;

/**
 * One game note: its picture (the shared element the list's image moves into, under the transition
 * name it was created with), headline and text.
 */
public class NoteFragment extends AdvertisementNavigableFragment implements INoteView {

    private static final String ARG_NOTE = "note";
    private static final String ARG_TRANSITION_NAME = "transition_name";

    @Inject
    public INotePresenter presenter;

    public static NoteFragment create(Note note, String transitionName) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_NOTE, note);
        args.putString(ARG_TRANSITION_NAME, transitionName);
        NoteFragment fragment = new NoteFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void injectFragment(FragmentComponent fragmentComponent) {
        fragmentComponent.plus(new NoteModule())
                .inject(this);

        registerPresenter(presenter, this);
    }

    @Override
    public ImageView provideAdvView() {
        return getView().findViewById(R.id.adv_view);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fannex_fragment_detail, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Note note = requireArguments().getParcelable(ARG_NOTE);
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        ImageView imageView = view.findViewById(R.id.detail_imageView);

        setToolbar(toolbar, true);

        ViewCompat.setTransitionName(imageView, requireArguments().getString(ARG_TRANSITION_NAME));
        Picasso.get().load(note.getImageLink()).into(imageView);
        ((TextView) view.findViewById(R.id.headline_textView)).setText(note.getHeadline());
        ((TextView) view.findViewById(R.id.description_textView)).setText(note.getDescription());
    }
}
