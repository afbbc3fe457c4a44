/*
 * Injects a NoteFragment from NoteModule and the bindings of the component it is created from.
 */
package sdk.fannex.inject.component.subcomponent.note;

import dagger.Subcomponent;

import sdk.fannex.inject.module.presenter.notes.NoteModule;
import sdk.fannex.ui.fragment.notes.NoteFragment;

@Subcomponent(
        modules = {
                NoteModule.class
        }
)
public interface NoteSubcomponent {

    void inject(NoteFragment fragment);

}
