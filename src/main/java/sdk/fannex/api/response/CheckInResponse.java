package sdk.fannex.api.response;

import sdk.fannex.entity.appstart.CheckInInfo;

/**
 * The check-in as the server stored it; checkedIn tells whether it was accepted.
 */
public class CheckInResponse extends CheckInInfo {
}
