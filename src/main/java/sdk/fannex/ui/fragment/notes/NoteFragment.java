/*
 * Fills a DetailFragment with one note's image, headline and description under the notes title,
 * and attaches an INotePresenter to this screen once Dagger has injected it through a NoteModule
 * subcomponent.
 */
package sdk.fannex.ui.fragment.notes;

import javax.inject.Inject;

import sdk.fannex.R;
import sdk.fannex.entity.Note;
import sdk.fannex.inject.component.FragmentComponent;
import sdk.fannex.inject.module.presenter.notes.NoteModule;
import sdk.fannex.ui.fragment.base.DetailFragment;
import sdk.fannex.ui.mvp.presenter.notes.view.INotePresenter;
import sdk.fannex.ui.mvp.view.notes.INoteView;

/**
 * One game note, as DetailFragment shows it.
 */
public class NoteFragment extends DetailFragment implements INoteView {

    @Inject
    public INotePresenter presenter;

    public static NoteFragment create(Note note, String transitionName) {
        // The note must not be null, as its image link, headline and description are read here and
        // passed to withArguments with the notes title resource and the transition name.
        return withArguments(new NoteFragment(), R.string.fannex_game_notes, note.getImageLink(), note.getHeadline(),
                note.getDescription(), transitionName);
    }

    @Override
    public void injectFragment(FragmentComponent fragmentComponent) {
        fragmentComponent.plus(new NoteModule())
                .inject(this);

        // This must follow inject(this), since presenter is null until then; BaseFragment detaches
        // it again in onDestroy.
        registerPresenter(presenter, this);
    }
}
