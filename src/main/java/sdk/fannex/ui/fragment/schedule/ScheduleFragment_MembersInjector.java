/*
 * Fills a ScheduleFragment's advertisementPresenter and schedulePresenter from the two providers
 * stored at construction. Each injectMembers call takes one value from each provider, the
 * advertisement presenter first. It writes them straight into the fields, so those fields must
 * stay visible from this package.
 */
package sdk.fannex.ui.fragment.schedule;

import dagger.MembersInjector;

import javax.inject.Provider;

import sdk.fannex.ui.mvp.presenter.advertisement.IAdvertisementPresenter;
import sdk.fannex.ui.mvp.presenter.schedule.ISchedulePresenter;

public final class ScheduleFragment_MembersInjector implements MembersInjector<ScheduleFragment> {
  private final Provider<IAdvertisementPresenter> advertisementPresenterProvider;

  private final Provider<ISchedulePresenter> schedulePresenterProvider;

  public ScheduleFragment_MembersInjector(
      Provider<IAdvertisementPresenter> advertisementPresenterProvider,
      Provider<ISchedulePresenter> schedulePresenterProvider) {
    this.advertisementPresenterProvider = advertisementPresenterProvider;
    this.schedulePresenterProvider = schedulePresenterProvider;
  }

  public static MembersInjector<ScheduleFragment> create(
      Provider<IAdvertisementPresenter> advertisementPresenterProvider,
      Provider<ISchedulePresenter> schedulePresenterProvider) {
    return new ScheduleFragment_MembersInjector(advertisementPresenterProvider, schedulePresenterProvider);
  }

  @Override
  public void injectMembers(ScheduleFragment instance) {
    // A null fragment stops injection with a NullPointerException before either provider is asked
    // for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.advertisementPresenter = advertisementPresenterProvider.get();
    // Whether this is a new or a shared presenter depends on how the provider is bound.
    instance.schedulePresenter = schedulePresenterProvider.get();
  }
}
