/*
 * Sets the advertisementPresenter and lineChartsPresenter fields of a LineChartsFragment from the
 * two providers it is built with. The constructor and create only store the providers. Each
 * injectMembers call fetches a presenter from each provider and assigns both fields, replacing any
 * earlier values.
 */
package sdk.fannex.ui.fragment.linecharts;

import dagger.MembersInjector;

import javax.inject.Provider;

import sdk.fannex.ui.mvp.presenter.advertisement.IAdvertisementPresenter;
import sdk.fannex.ui.mvp.presenter.linecharts.ILineChartsPresenter;

public final class LineChartsFragment_MembersInjector
        implements MembersInjector<LineChartsFragment> {
  private final Provider<IAdvertisementPresenter> advertisementPresenterProvider;

  private final Provider<ILineChartsPresenter> lineChartsPresenterProvider;

  public LineChartsFragment_MembersInjector(
      Provider<IAdvertisementPresenter> advertisementPresenterProvider,
      Provider<ILineChartsPresenter> lineChartsPresenterProvider) {
    this.advertisementPresenterProvider = advertisementPresenterProvider;
    this.lineChartsPresenterProvider = lineChartsPresenterProvider;
  }

  public static MembersInjector<LineChartsFragment> create(
      Provider<IAdvertisementPresenter> advertisementPresenterProvider,
      Provider<ILineChartsPresenter> lineChartsPresenterProvider) {
    return new LineChartsFragment_MembersInjector(
        advertisementPresenterProvider, lineChartsPresenterProvider);
  }

  @Override
  public void injectMembers(LineChartsFragment instance) {
    // A null target fails with a NullPointerException before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks each provider again, so whether repeated injection yields the same presenter
    // depends on how the provider is scoped.
    instance.advertisementPresenter = advertisementPresenterProvider.get();
    instance.lineChartsPresenter = lineChartsPresenterProvider.get();
  }
}
