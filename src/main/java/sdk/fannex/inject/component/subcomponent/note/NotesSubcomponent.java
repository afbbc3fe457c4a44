/*
 * Injects the NoteListFragment with NotesModule's bindings plus those of the parent component that
 * created it.
 */
package sdk.fannex.inject.component.subcomponent.note;

import dagger.Subcomponent;

import sdk.fannex.inject.module.presenter.notes.NotesModule;
import sdk.fannex.ui.fragment.notes.NoteListFragment;

@Subcomponent(
        modules = {
                NotesModule.class
        }
)
public interface NotesSubcomponent {

    void inject(NoteListFragment fragment);

}
