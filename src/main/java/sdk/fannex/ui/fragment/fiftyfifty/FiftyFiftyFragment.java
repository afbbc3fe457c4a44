/*
 * Shows a fifty-fifty result screen: the total, the winning ticket or a no-winner message, a
 * background image and an advertisement view, with a progress bar and a retry snackbar.
 * injectFragment fills the presenter and registers this fragment as its view, and onViewCreated
 * binds every widget and then asks the presenter to load. The presenter answers through the view
 * callbacks. Those callbacks write to the bound widgets, so they can only run after onViewCreated
 * has finished.
 */
package sdk.fannex.ui.fragment.fiftyfifty;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;
import com.squareup.picasso.Picasso;

import java.net.HttpURLConnection;

import javax.inject.Inject;

import sdk.fannex.R;
import sdk.fannex.api.exception.ApiException;
import sdk.fannex.entity.fiftyfifty.FiftyFifty;
import sdk.fannex.inject.component.FragmentComponent;
import sdk.fannex.inject.module.presenter.fiftyfifty.FiftyFiftyModule;
import sdk.fannex.ui.fragment.base.advertisement.AdvertisementNavigableFragment;
import sdk.fannex.ui.mvp.presenter.fiftyfifty.IFiftyFiftyPresenter;
import sdk.fannex.ui.mvp.view.fiftyfifty.IFiftyFiftyView;

public class FiftyFiftyFragment extends AdvertisementNavigableFragment implements IFiftyFiftyView
{
	@Inject
	public IFiftyFiftyPresenter fiftyFiftyPresenter;

	private ImageView imageView;
	private TextView  sum_textView;
	private TextView  winningNumber_textView;

	private CoordinatorLayout coordinatorLayout;
	private ProgressBar       progressBar;
	private View              contentView;

	public static FiftyFiftyFragment create()
	{
		return new FiftyFiftyFragment();
	}

	@Override
	public void injectFragment(FragmentComponent fragmentComponent)
	{
		// Injection has to come first, because fiftyFiftyPresenter is null until inject fills it
		// and registerPresenter would otherwise receive null.
		fragmentComponent.plus(new FiftyFiftyModule()).inject(this);
		registerPresenter(fiftyFiftyPresenter, this);
	}

	@Override
	public ImageView provideAdvView()
	{
		// getView() is null before onCreateView returns and after the view is destroyed, so this
		// works only while the layout exists.
		return getView().findViewById(R.id.adv_view);
	}

	public FiftyFiftyFragment()
	{
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.fannex_fragment_fiftyfifty, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		Toolbar toolbar = view.findViewById(R.id.toolbar);

		imageView = view.findViewById(R.id.imageView);
		sum_textView = view.findViewById(R.id.sum_textView);
		winningNumber_textView = view.findViewById(R.id.winningNumber_textView);
		coordinatorLayout = view.findViewById(R.id.coordinatorLayout);
		progressBar = view.findViewById(R.id.progressBar);
		contentView = view.findViewById(R.id.contentView);

		setToolbar(toolbar, true);

		// Loading starts last, after every field that the presenter callbacks use has been bound.
		fiftyFiftyPresenter.loadFiftyFifty();
	}

	@Override
	public void onFiftyFiftyReceived(FiftyFifty fiftyFifty)
	{
		// The content stays hidden until the first result arrives.
		contentView.setVisibility(View.VISIBLE);
		sum_textView.setText(String.valueOf(fiftyFifty.getTotal()));

		String winningTicket = fiftyFifty.getWinningTicket();

		// A null ticket means there is no winner and shows a fixed message. Otherwise the ticket
		// value is inserted into the winning-number format string.
		if (winningTicket == null)
		{
			winningNumber_textView.setText(getString(R.string.fannex_not_winning_ticket));
		}
		else
		{
			winningNumber_textView.setText(getString(R.string.fannex_winning_number, winningTicket));
		}
	}

	@Override
	public void setBackgroundUrl(String backgroundUrl)
	{
		// fit() waits until the ImageView is measured and resizes the image to its bounds, and
		// centerCrop fills those bounds and trims the overflow.
		Picasso.get().load(backgroundUrl).fit().centerCrop().into(imageView);
	}

	@Override
	public void showProgress()
	{
		progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void hideProgress()
	{
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public void handleError(Throwable throwable)
	{
		// Only an ApiException whose code is not 500 shows a snackbar, and any other error is
		// ignored here. The snackbar stays until it is dismissed, and its action runs the same
		// load again.
		if (throwable instanceof ApiException)
		{
			if (((ApiException) throwable).getCode() != HttpURLConnection.HTTP_INTERNAL_ERROR)
			{
				Snackbar.make(coordinatorLayout, throwable.getMessage(), Snackbar.LENGTH_INDEFINITE)
						.setAction(R.string.fannex_snackbar_retry, view -> fiftyFiftyPresenter.loadFiftyFifty())
						.show();
			}
		}
	}

}
