package sdk.fannex.ui.mvp.view.checkIn;

import sdk.fannex.api.response.CheckInResponse;
import sdk.fannex.api.response.SeatsResponse;
import sdk.fannex.ui.fragment.checkin.CheckInFragment;

/**
 * The check-in screen: a section's rows or seats, the server's answer to a check-in, and a
 * failed request (handleError comes from the fragment's base class).
 */
public interface ICheckInView {

    void onCheckIn(CheckInResponse response);

    void onLoadSeats(SeatsResponse seatsResponse);

    void onLoadSeats(SeatsResponse seatsResponse, CheckInFragment.DialogViewModel model);

    void showProgress();

    void hideProgress();

    void handleError(Throwable throwable);
}
