package sdk.fannex.ui.mvp.presenter.checkIn;

import java.util.List;

import sdk.fannex.entity.Section;
import sdk.fannex.ui.fragment.checkin.CheckInFragment;
import sdk.fannex.ui.mvp.base.IPresenter;
import sdk.fannex.ui.mvp.view.checkIn.ICheckInView;

/**
 * Loads the venue's sections and a section's seats, and checks in to a seat.
 */
public interface ICheckInPresenter extends IPresenter<ICheckInView> {

    void loadSections();

    /**
     * The loaded sections that are not suites; empty until loadSections answers.
     */
    List<Section> getSections();

    /**
     * The loaded suites; empty until loadSections answers.
     */
    List<Section> getSuits();

    void loadSeats(String sectionId);

    void loadSeats(String sectionId, CheckInFragment.DialogViewModel model);

    void checkIn(Integer eventId, String section, String row, Integer seat);

    void sendAnalytics(String featureCode, String adId);
}
