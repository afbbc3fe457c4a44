/*
 * Runs a check-in screen where the user picks a section or a suite and, when seats apply, a row
 * and a seat, then hands the choice to the injected presenter's checkIn. Picks arrive either
 * inline, through EventBus events that fill the section, row and seat fields and rebind the Next
 * button at each stage, or through a chain of AlertDialogs whose state travels in a
 * DialogViewModel. The presenter answers through the ICheckInView callbacks, which swap the shared
 * RecyclerView's adapter or open the next dialog. A successful check-in keeps the screen on, goes
 * back, and can open the game list for the stored event URL.
 */
package sdk.fannex.ui.fragment.checkin;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.BounceInterpolator;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import sdk.fannex.R;
import sdk.fannex.api.response.CheckInResponse;
import sdk.fannex.api.response.SeatsResponse;
import sdk.fannex.bus.busevents.RowCheckedEvent;
import sdk.fannex.bus.busevents.SeatCheckedEvent;
import sdk.fannex.bus.busevents.SectionCheckedEvent;
import sdk.fannex.entity.Section;
import sdk.fannex.inject.component.FragmentComponent;
import sdk.fannex.inject.module.presenter.checkIn.CheckInModule;
import sdk.fannex.manager.IAppCacheManager;
import sdk.fannex.ui.activity.root.RootActivity;
import sdk.fannex.ui.adapter.checkin.CheckInRowsAdapter;
import sdk.fannex.ui.adapter.checkin.CheckInSeatsAdapter;
import sdk.fannex.ui.adapter.checkin.CheckInSectionsAdapter;
import sdk.fannex.ui.fragment.base.BaseComponentFragment;
import sdk.fannex.ui.mvp.presenter.checkIn.ICheckInPresenter;
import sdk.fannex.ui.mvp.view.checkIn.ICheckInView;

public class CheckInFragment extends BaseComponentFragment implements ICheckInView {

    //region Constants
    private static final String TAG_EVENT_ID = "TAG_EVENT_ID";
    /**
     * Absent when the one-argument factory is used; getString then yields null and onCheckIn skips
     * the game-list navigation.
     */
    private static final String TAG_EVENT_URL = "TAG_EVENT_URL";

    /**
     * Stored in checkInMode by the section and suite buttons; showSecondStep reads it to choose
     * labels and whether the row and seat containers show.
     */
    public static final int MODE_SECTIONS = 1;
    public static final int MODE_SUITS = 2;

    /**
     * Milliseconds for the horizontal slide of tickets and arrow in the swipe listener.
     */
    private static final int DURATION_OF_ANIMATION = 500;

    //endregion

    //region Fields

    @Inject
    protected ICheckInPresenter presenter;
    /**
     * Read for the feature list that decides whether a section goes on to seat loading, and for
     * the check-in info passed to the game list.
     */
    @Inject
    protected IAppCacheManager appCacheManager;

    private TextView checkInSectionsLabel;
    private View checkInRowInfoCont;
    private View checkInSeatInfoCont;
    private TextView checkInSectionsValue;
    private TextView checkInRowValue;
    private TextView checkInSeatValue;
    private TextView checkInPickItemLabel;
    private View checkInFirstStepView;
    private View checkInSecondStepView;
    private RecyclerView sectionsRecyclerView;
    private TextView checkInNextBtn;
    private TextView checkInStepBackBtn;
    private View tickets_viewGroup;
    private View arrow_viewGroup;

    private int eventId;
    private String eventURL;
    /**
     * Kept so the Back button of the row step can rebuild the section list without asking the
     * presenter again.
     */
    private List<Section> sectionList;

    /**
     * Current inline picks; null means not picked yet. tryToCheckIn turns a null section or row
     * into "" and a null seat into 0.
     */
    private int checkInMode;
    private Section section;
    private SeatsResponse.Row row;
    private Integer seat;

    private CheckInSectionsAdapter sectionsAdapter;

    //endregion

    //region Constructor

    public static CheckInFragment create(Integer eventId) {
        // eventId is unboxed by putInt, so a null argument throws NullPointerException here.
        Bundle args = new Bundle();
        args.putInt(TAG_EVENT_ID, eventId);

        CheckInFragment fragment = new CheckInFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static CheckInFragment create(Integer eventId, String eventURL) {
        Bundle args = new Bundle();
        args.putInt(TAG_EVENT_ID, eventId);
        args.putString(TAG_EVENT_URL, eventURL);

        CheckInFragment fragment = new CheckInFragment();
        fragment.setArguments(args);
        return fragment;
    }

    //endregion

    //region BaseFragment

    @Override
    public void injectFragment(FragmentComponent component) {
        // The module injects presenter and appCacheManager; registerPresenter must run after
        // inject, as presenter is null until then.
        component.plus(new CheckInModule()).inject(this);
        registerPresenter(presenter, this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state wins over arguments because onSaveInstanceState writes the same keys; on
        // first creation savedInstanceState is null and the factory arguments are used, so the
        // fragment must be built through create.
        Bundle bundle = savedInstanceState;
        if (bundle == null) {
            bundle = getArguments();
        }
        eventId = bundle.getInt(TAG_EVENT_ID);
        eventURL = bundle.getString(TAG_EVENT_URL);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt(TAG_EVENT_ID, eventId);
        outState.putString(TAG_EVENT_URL, eventURL);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fannex_fragment_check_in, container, false);
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        tickets_viewGroup = v.findViewById(R.id.tickets_viewGroup);
        arrow_viewGroup = v.findViewById(R.id.arrow_viewGroup);

        // Header
        v.findViewById(R.id.checkInHeaderExitBtn).setOnClickListener(view -> getActivity().onBackPressed());
        checkInSectionsLabel = (TextView) v.findViewById(R.id.checkInSectionsLabel);
        checkInRowInfoCont = v.findViewById(R.id.checkInRowInfoCont);
        checkInSeatInfoCont = v.findViewById(R.id.checkInSeatInfoCont);

        // First view
        checkInFirstStepView = v.findViewById(R.id.checkInFirstStepView);
        checkInSecondStepView = v.findViewById(R.id.checkInSecondStepView);
        checkInSectionsValue = (TextView) v.findViewById(R.id.checkInSectionsValue);
        checkInRowValue = (TextView) v.findViewById(R.id.checkInRowValue);
        checkInSeatValue = (TextView) v.findViewById(R.id.checkInSeatValue);

        // Second view
        checkInPickItemLabel = (TextView) v.findViewById(R.id.checkInPickItemLabel);

        // checkInMode is set before showSecondStep because that method reads it to pick the suite
        // or section layout.
        v.findViewById(R.id.checkInSectionsBtn).setOnClickListener(view -> {
            checkInMode = MODE_SECTIONS;
            showSecondStep(presenter.getSections());
        });

        v.findViewById(R.id.checkInSuitsBtn).setOnClickListener(view -> {
            checkInMode = MODE_SUITS;
            showSecondStep(presenter.getSuits());
        });

        sectionsRecyclerView = (RecyclerView) v.findViewById(R.id.checkInSectionsRecyclerView);
        // This one list shows sections, rows and seats in turn; each step only swaps its adapter.
        sectionsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        checkInNextBtn = (TextView) v.findViewById(R.id.checkInNextBtn);
        checkInStepBackBtn = (TextView) v.findViewById(R.id.checkInStepBackBtn);

        // Loading starts at view creation; the section and suite buttons later take their lists
        // from presenter.getSections and getSuits.
        presenter.loadSections();

        // Set Animation
        float moveUpPx = getResources().getDimensionPixelOffset(R.dimen.fannex_offset_big4);
        // Tickets grow vertically from 0 while the arrow drops from moveUpPx above its laid-out
        // place; both play together for 1000 ms with a bounce.
        ObjectAnimator ticketsAnim = ObjectAnimator.ofFloat(tickets_viewGroup, View.SCALE_Y, 0f, 1f);
        ObjectAnimator arrowAnim = ObjectAnimator.ofFloat(arrow_viewGroup, View.TRANSLATION_Y, -moveUpPx, 0f);

        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(ticketsAnim, arrowAnim);
        animSet.setInterpolator(new BounceInterpolator());
        animSet.setDuration(1000);
        animSet.start();

    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so pick events posted while the fragment is
        // stopped are not handled here; the subscribers run on the main thread because they touch
        // views.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    //endregion

    //region EventBus

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSectionCheckedEvent(SectionCheckedEvent e) {
        section = e.getSection();
        checkInSectionsValue.setText(e.getSection().getName());
        // A row and seat picked for an earlier section do not belong to this one.
        row = null;
        seat = null;
        checkInRowValue.setText("");
        checkInSeatValue.setText("");

        // A section with seats goes on to seat loading only when the cached feature list contains
        // "FNX006"; the presenter answers through the one-argument onLoadSeats. Otherwise Next
        // checks in at once with an empty row name and seat 0.
        if (section.isHasSeats() && appCacheManager.getAppStart().getFeatureList().contains("FNX006")) {
            checkInNextBtn.setText(getString(R.string.fannex_next));
            checkInNextBtn.setOnClickListener(view -> {
                Log.d("checkin_debug", "error1 " + section.getId());
                presenter.loadSeats(section.getId());
            });
        } else {
            checkInNextBtn.setText(getString(R.string.fannex_text_check_in));
            checkInNextBtn.setOnClickListener(view -> {
                Log.d("checkin_debug", "error2");
                tryToCheckIn();
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRowCheckedEvent(RowCheckedEvent e) {
        // Next now opens the seats carried by the picked row itself, with no presenter call.
        row = e.getRow();
        checkInRowValue.setText(row.getName());
        // A seat picked in another row is dropped.
        seat = null;
        checkInSeatValue.setText("");
        checkInNextBtn.setOnClickListener(view -> {
            Log.d("checkin_debug", "error3");
            showSeatsSelection(row.getSeats());
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSeatCheckedEvent(SeatCheckedEvent e) {
        // Once a seat is chosen, Next sends the check-in with section, row and seat.
        seat = e.getSeat();
        checkInSeatValue.setText(seat.toString());
        checkInNextBtn.setOnClickListener(view -> {
            Log.d("checkin_debug", "error4");
            tryToCheckIn();
        });
    }

    //endregion

    //region Methods

    private void showFirstStep() {
        // The second step hides the first with INVISIBLE, keeping its space in the layout, while
        // returning here removes the second step with GONE.
        checkInFirstStepView.setVisibility(View.VISIBLE);
        checkInSecondStepView.setVisibility(View.GONE);
    }

    private void showSecondStep(List<Section> sectionList) {
        checkInPickItemLabel.setText(getString(R.string.fannex_pick_your_section));
        this.sectionList = sectionList;
        checkInFirstStepView.setVisibility(View.INVISIBLE);
        checkInSecondStepView.setVisibility(View.VISIBLE);
        // Suites drop the row and seat containers; the Next label for suites is set later by the
        // section pick event.
        if (checkInMode == MODE_SUITS) {
            checkInSectionsLabel.setText(getString(R.string.fannex_text_suites));
            checkInSeatInfoCont.setVisibility(View.GONE);
            checkInRowInfoCont.setVisibility(View.GONE);
        } else {
            checkInSectionsLabel.setText("Section");
            checkInSeatInfoCont.setVisibility(View.VISIBLE);
            checkInRowInfoCont.setVisibility(View.VISIBLE);
            checkInNextBtn.setText(getString(R.string.fannex_next));
        }
        // A fresh adapter is built on each entry, including when Back from the row step calls this
        // again with the stored list.
        sectionsAdapter = new CheckInSectionsAdapter(getActivity(), sectionList);
        sectionsRecyclerView.setAdapter(sectionsAdapter);
        checkInStepBackBtn.setVisibility(View.VISIBLE);
        checkInStepBackBtn.setText(getString(R.string.fannex_back));
        // Clearing section also drops the Next listener that reads it, so Next does nothing until
        // another section is picked.
        checkInStepBackBtn.setOnClickListener(view -> {
            checkInSectionsValue.setText("");
            section = null;
            checkInNextBtn.setOnClickListener(null);
            showFirstStep();
        });
    }

    /**
     * Back returns to the section list but leaves section, row and seat as they are; picking
     * another section then clears row and seat in onSectionCheckedEvent.
     */
    private void showRowsSelection(List<SeatsResponse.Row> rowList) {
        checkInPickItemLabel.setText(getString(R.string.fannex_text_pick_your_row));
        CheckInRowsAdapter rowsAdapter = new CheckInRowsAdapter(getActivity(), rowList);
        sectionsRecyclerView.setAdapter(rowsAdapter);
        checkInStepBackBtn.setVisibility(View.VISIBLE);
        checkInStepBackBtn.setText("Sections");
        checkInNextBtn.setText(getString(R.string.fannex_next));
        checkInStepBackBtn.setOnClickListener(view -> showSecondStep(sectionList));
    }

    /**
     * Next is bound to check-in right away, so pressing it before any seat is picked sends seat 0
     * through tryToCheckIn.
     */
    private void showSeatsSelection(List<Integer> seatList) {
        checkInPickItemLabel.setText(getString(R.string.fannex_text_pick_your_seat));
        CheckInSeatsAdapter seatsAdapter = new CheckInSeatsAdapter(getActivity(), seatList);
        sectionsRecyclerView.setAdapter(seatsAdapter);
        checkInStepBackBtn.setVisibility(View.VISIBLE);
        checkInNextBtn.setText(getString(R.string.fannex_text_check_in));
        checkInNextBtn.setOnClickListener(view -> {
            Log.d("checkin_debug", "error1");
            tryToCheckIn();
        });
        checkInStepBackBtn.setText(getString(R.string.fannex_text_rows));
        // Back reloads the seat data for the current section, which re-enters onLoadSeats and
        // shows the rows again; section is set on this path because seat loading starts only from
        // a picked section.
        checkInStepBackBtn.setOnClickListener(view -> presenter.loadSeats(section.getId()));
    }

    /**
     * Missing picks become neutral values; for example a suite without seats checks in with its
     * section id, row "" and seat 0.
     */
    private void tryToCheckIn() {
        String sectionId = "";
        String rowName = "";

        if (section != null && section.getId() != null) {
            sectionId = section.getId();
        }
        if (row != null && row.getName() != null) {
            rowName = row.getName();
        }
        Integer seatInt = 0;
        if (seat != null) {
            seatInt = seat;
        }
        presenter.checkIn(eventId, sectionId, rowName, seatInt);
    }

    //endregion

    //region ICheckInView

    @Override
    public void onCheckIn(CheckInResponse response) {
        // Posting runs the result on the UI thread through the tickets view's queue; the activity
        // is rechecked there since the fragment may have lost it meanwhile. A false getCheckedIn
        // leaves the screen unchanged.
        tickets_viewGroup.post(() -> {
            final FragmentActivity activity = getActivity();
            if (response.getCheckedIn() && activity != null) {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                activity.onBackPressed();
                // The host is cast to RootActivity, so this navigation requires that activity
                // class; it runs after the back press that closes this screen.
                if (eventURL != null && !eventURL.isEmpty()) {
                    ((RootActivity) activity).getNavigationManager().startGameListScreen(eventURL, null, appCacheManager.getCheckInInfo());
                }
            }
        });
    }

    @Override
    public void onLoadSeats(SeatsResponse seatsResponse) {
        // Rows win when the response has both lists; with neither, the call throws.
        List<SeatsResponse.Row> rows = seatsResponse.getRows();
        List<Integer> seats = seatsResponse.getSeats();
        if (rows != null) {
            showRowsSelection(rows);
        } else if (seats != null) {
            showSeatsSelection(seats);
        } else {
            throw new RuntimeException("Can't support this mode");
        }
    }

    @Override
    public void onLoadSeats(SeatsResponse seatsResponse, DialogViewModel model) {
        List<SeatsResponse.Row> rows = seatsResponse.getRows();
        List<Integer> seats = seatsResponse.getSeats();
        if (rows != null) {
            model.setChooseRowMode(new DialogViewModel.ChooseRowMode(rows));
            showChooseRowDialog(model);
        } else if (seats != null) {
            model.setChooseSeatMode(new DialogViewModel.ChooseSeatMode(seats));
            showChooseSeatDialog(model);
        } else {
            throw new RuntimeException("Can't support this mode");
        }
    }

    /**
     * Not cancelable, so only its buttons close it. The list opens with the earlier section
     * checked, or the first one when none is.
     */
    private void showChooseSectionDialog(DialogViewModel model) {

        final DialogViewModel.ChooseSectionMode modeSection = model.getChooseSectionMode();
        final List<Section> items = modeSection.getItems();

        final String[] choiceArray = new String[items.size()];
        final List<String> fields = Stream.of(items).map(Section::getName).collect(Collectors.toList());
        fields.toArray(choiceArray);

        new AlertDialog.Builder(getContext())
                .setTitle(R.string.fannex_choose_section)
                .setCancelable(false)
                .setSingleChoiceItems(choiceArray, modeSection.getCheckedItemPosition(), null)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(R.string.fannex_next, (dialog, which) -> {
                    final ListView listView = ((AlertDialog) dialog).getListView();
                    // The checked title is mapped back to a Section by name; with duplicate names
                    // the first matching section wins.
                    final String title = (String) listView.getAdapter().getItem(listView.getCheckedItemPosition());
                    final Section selectedSection = Stream.of(items)
                            .filter(item -> item.getName().equals(title))
                            .findFirst().get();

                    modeSection.setCheckedItem(selectedSection);

                    // Same rule as the inline path: seats are loaded with the model, so the reply
                    // comes to the two-argument onLoadSeats; otherwise it jumps straight to
                    // confirmation.
                    if (selectedSection.isHasSeats() && appCacheManager.getAppStart().getFeatureList().contains("FNX006")) {
                        final String sectionId = selectedSection.getId();
                        presenter.loadSeats(sectionId, model);
                    } else {
                        showCheckInDialog(model);
                    }
                })
                .create()
                .show();
        // Sent each time the section dialog is shown, not when a choice is made.
        presenter.sendAnalytics("FNX008", null);
    }

    private void showChooseRowDialog(DialogViewModel model) {

        final DialogViewModel.ChooseRowMode modeRow = model.getChooseRowMode();
        final List<SeatsResponse.Row> items = modeRow.getItems();

        final String[] choiceArray = new String[items.size()];
        final List<String> fields = Stream.of(items).map(SeatsResponse.Row::getName).collect(Collectors.toList());
        fields.toArray(choiceArray);

        new AlertDialog.Builder(getContext())
                .setTitle(R.string.fannex_choose_row)
                .setSingleChoiceItems(choiceArray, modeRow.getCheckedItemPosition(), null)
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    if (model.getChooseSectionMode() != null) {
                        showChooseSectionDialog(model);
                    } else {
                        throw new RuntimeException("Can't support this mode");
                    }
                })
                .setPositiveButton(R.string.fannex_next, (dialog, which) -> {
                    final ListView listView = ((AlertDialog) dialog).getListView();
                    final String title = (String) listView.getAdapter().getItem(listView.getCheckedItemPosition());
                    final SeatsResponse.Row selected = Stream.of(items)
                            .filter(item -> item.getName().equals(title))
                            .findFirst().get();

                    modeRow.setCheckedItem(selected);

                    // A new seat mode replaces any earlier one, so a seat picked before for
                    // another row is forgotten.
                    model.setChooseSeatMode(new DialogViewModel.ChooseSeatMode(selected.getSeats()));
                    showChooseSeatDialog(model);
                })
                .create()
                .show();
    }

    private void showChooseSeatDialog(DialogViewModel model) {

        final DialogViewModel.ChooseSeatMode chooseSeatMode = model.getChooseSeatMode();
        final List<Integer> items = chooseSeatMode.getItems();

        final String[] choiceArray = new String[items.size()];
        // Seats become labels by String.valueOf and are matched back through Integer.valueOf, so
        // seat 12 shows as "12" and "12" finds 12 again.
        final List<String> fields = Stream.of(items).map(String::valueOf).collect(Collectors.toList());
        fields.toArray(choiceArray);

        new AlertDialog.Builder(getContext())
                .setTitle(R.string.fannex_choose_seat)
                .setSingleChoiceItems(choiceArray, chooseSeatMode.getCheckedItemPosition(), null)
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    // Cancel goes back to the nearest earlier step that exists: rows first, then
                    // sections.
                    if (model.getChooseRowMode() != null) {
                        showChooseRowDialog(model);
                    } else if (model.getChooseSectionMode() != null) {
                        showChooseSectionDialog(model);
                    } else {
                        throw new RuntimeException("Can't support this mode");
                    }
                })
                .setPositiveButton(R.string.fannex_check_in, (dialog, which) -> {
                    final ListView listView = ((AlertDialog) dialog).getListView();
                    final String title = (String) listView.getAdapter().getItem(listView.getCheckedItemPosition());
                    final Integer selected = Stream.of(items)
                            .filter(item -> Integer.valueOf(title).equals(item))
                            .findFirst().get();

                    chooseSeatMode.setCheckedItem(selected);

                    showCheckInDialog(model);
                })

                .create()
                .show();
        // Sent each time the seat dialog opens.
        presenter.sendAnalytics("FNX006", null);

    }

    private void showCheckInDialog(DialogViewModel model) {
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.fannex_check_in)
                .setMessage(R.string.fannex_check_in_question)
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    // Cancel reopens the deepest step the model holds, checking seat, then row,
                    // then section.
                    if (model.getChooseSeatMode() != null) {
                        showChooseSeatDialog(model);
                    } else if (model.getChooseRowMode() != null) {
                        showChooseRowDialog(model);
                    } else if (model.getChooseSectionMode() != null) {
                        showChooseSectionDialog(model);
                    } else {
                        throw new RuntimeException("Can't support this mode");
                    }
                })
                .setPositiveButton(R.string.fannex_check_in, (dialog, which) -> {
                    // Unlike tryToCheckIn, a missing section, row or seat is sent as null rather
                    // than "" or 0.
                    final String section = (model.getChooseSectionMode() != null
                            && model.getChooseSectionMode().getCheckedItem() != null)
                            ? model.getChooseSectionMode().getCheckedItem().getId()
                            : null;
                    final String row = (model.getChooseRowMode() != null
                            && model.getChooseRowMode().getCheckedItem() != null)
                            ? model.getChooseRowMode().getCheckedItem().getName()
                            : null;
                    final Integer seat = (model.getChooseSeatMode() != null
                            && model.getChooseSeatMode().getCheckedItem() != null)
                            ? model.getChooseSeatMode().getCheckedSeat()
                            : null;
                    presenter.checkIn(model.getEventId(), section, row, seat);
                })
                .create()
                .show();
    }

    /**
     * Both progress callbacks leave the screen unchanged.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    //endregion

    //region Some Fields and Classes
    /**
     * модель диалогов для ввода информации в билет, напр или ряд и место
     */
    public static class DialogViewModel {

        /**
         * Holds the options one dialog lists and the option last confirmed in it; the model keeps
         * one of these per step so Cancel can reopen a step with its choice still marked.
         */
        public static class DialogMode<Type> {
            private List<Type> items;
            private Type checkedItem;

            DialogMode(List<Type> items) {
                this.items = items;
            }

            List<Type> getItems() {
                return items;
            }

            Type getCheckedItem() {
                return checkedItem;
            }

            void setCheckedItem(Type checkedItem) {
                this.checkedItem = checkedItem;
            }

            int getCheckedItemPosition() {
                // indexOf uses equals; a missing or null pick gives -1, which maps to 0 so the
                // first option is preselected. For items [5, 7] and pick 7 the result is 1.
                final int index = items.indexOf(checkedItem);
                return index == -1 ? 0 : index;
            }
        }

        public static class ChooseSeatMode extends DialogMode<Integer> {
            public ChooseSeatMode(List<Integer> items) {
                super(items);
            }

            /**
             * Unboxing a null pick throws NullPointerException, so callers must check
             * getCheckedItem first.
             */
            int getCheckedSeat() {
                return getCheckedItem();
            }
        }

        public static class ChooseRowMode extends DialogMode<SeatsResponse.Row> {
            public ChooseRowMode(List<SeatsResponse.Row> items) {
                super(items);
            }
        }

        public static class ChooseSectionMode extends DialogMode<Section> {
            public ChooseSectionMode(List<Section> items) {
                super(items);
            }
        }

        /**
         * Filled as the dialog chain goes deeper; whichever modes are present decide where each
         * Cancel button returns to.
         */
        private ChooseSeatMode chooseSeatMode;
        private ChooseRowMode chooseRowMode;
        private ChooseSectionMode chooseSectionMode;
        private int eventId;

        public DialogViewModel(int eventId) {
            this.eventId = eventId;
        }

        public ChooseSeatMode getChooseSeatMode() {
            return chooseSeatMode;
        }

        public void setChooseSeatMode(ChooseSeatMode chooseSeatMode) {
            this.chooseSeatMode = chooseSeatMode;
        }

        public ChooseRowMode getChooseRowMode() {
            return chooseRowMode;
        }

        public void setChooseRowMode(ChooseRowMode chooseRowMode) {
            this.chooseRowMode = chooseRowMode;
        }

        public ChooseSectionMode getChooseSectionMode() {
            return chooseSectionMode;
        }

        public void setChooseSectionMode(ChooseSectionMode chooseSectionMode) {
            this.chooseSectionMode = chooseSectionMode;
        }

        public int getEventId() {
            return eventId;
        }
    }

    //endregion

    public class OnSwipeTouchListener implements View.OnTouchListener {

        /**
         * Read when the listener is constructed, so the fragment must be attached at that moment
         * for getResources to succeed.
         */
        private final int ticketsWidth = CheckInFragment.this.getResources().getDimensionPixelOffset(R.dimen.fannex_tickets_width);
        private final GestureDetector gestureDetector;

        public OnSwipeTouchListener(Context context, WindowManager wm) {
            gestureDetector = new GestureDetector(context, new GestureListener(wm));
        }

        @Override
        public boolean onTouch(final View v, final MotionEvent event) {
            return gestureDetector.onTouchEvent(event);
        }

        private final class GestureListener extends GestureDetector.SimpleOnGestureListener {
            private static final int SWIPE_DISTANCE_THRESHOLD = 100;
            private static final int SWIPE_VELOCITY_THRESHOLD = 100;

            private int height;
            private int width;

            public GestureListener(WindowManager wm) {
                // Screen size is read once from the default display when the listener is built.
                DisplayMetrics outMetrics = new DisplayMetrics();
                wm.getDefaultDisplay().getMetrics(outMetrics);
                this.height = outMetrics.heightPixels;
                this.width = outMetrics.widthPixels;
            }

            @Override
            public boolean onDown(MotionEvent e) {
                // A touch alone picks a side: with a 1080 px wide screen, rawX 700 is past 540 and
                // slides left. Returning true lets the detector keep the gesture and report
                // flings.
                if (e.getRawX() > width / 2) {
                    onSwipeLeft();
                } else {
                    onSwipeRight();
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                boolean result = false;
                float diffY = e2.getY() - e1.getY();
                float diffX = e2.getX() - e1.getX();
                // Only mostly horizontal flings count, and both distance and speed must exceed
                // 100. For dx -150, dy 40 and velocityX -800 it slides left.
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    if (Math.abs(diffX) > SWIPE_DISTANCE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                        if (diffX > 0) {
                            onSwipeRight();
                        } else {
                            onSwipeLeft();
                        }
                        result = true;
                    }
                }
                return result;
            }
        }

        private void onSwipeRight() {
            // Integer division: a 400 px ticket width and 20 px offset give 400/4 + 20 = 120. The
            // target is an absolute translation, so repeated swipes the same way do not move
            // further.
            final int posX = ticketsWidth / 4 + CheckInFragment.this.getResources().getDimensionPixelOffset(R.dimen.fannex_tickets_offset);
            ObjectAnimator ticketsAnim = ObjectAnimator.ofFloat(tickets_viewGroup, View.TRANSLATION_X, posX);
            ticketsAnim.setDuration(DURATION_OF_ANIMATION);
            ticketsAnim.setInterpolator(new AccelerateDecelerateInterpolator());
            ticketsAnim.start();

            ObjectAnimator arrowAnim = ObjectAnimator.ofFloat(arrow_viewGroup, View.TRANSLATION_X, posX);
            arrowAnim.setDuration(DURATION_OF_ANIMATION);
            arrowAnim.setInterpolator(new AccelerateDecelerateInterpolator());
            arrowAnim.start();
        }

        private void onSwipeLeft() {
            // (-ticketsWidth)/4 rounds toward zero, giving the same size as the right slide with
            // opposite sign, -120 for the numbers above.
            final int posX = -ticketsWidth / 4 - CheckInFragment.this.getResources().getDimensionPixelOffset(R.dimen.fannex_tickets_offset);
            ObjectAnimator ticketsAnim = ObjectAnimator.ofFloat(tickets_viewGroup, View.TRANSLATION_X, posX);
            ticketsAnim.setDuration(DURATION_OF_ANIMATION);
            ticketsAnim.setInterpolator(new AccelerateDecelerateInterpolator());
            ticketsAnim.start();

            ObjectAnimator arrowAnim = ObjectAnimator.ofFloat(arrow_viewGroup, View.TRANSLATION_X, posX);
            arrowAnim.setDuration(DURATION_OF_ANIMATION);
            arrowAnim.setInterpolator(new AccelerateDecelerateInterpolator());
            arrowAnim.start();
        }
    }
}
