/*
 * Shows a web page in a WebView under a toolbar, with an optional sponsor banner and optional back
 * and forward buttons. create packs the URL, title, feature code and two flags into the arguments,
 * onCreate unpacks them, and onViewCreated configures and loads the WebView. Links whose query has
 * an openExternal parameter are cut off and reopened through the navigation manager as a new web
 * view screen. Page scripts can call FNX014 on the object exposed as Android to start the LUTs
 * activity with the cached mini LUTs.
 */
package sdk.fannex.ui.fragment.webview;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.squareup.picasso.Picasso;

import java.util.List;

import sdk.fannex.Fannex;
import sdk.fannex.R;
import sdk.fannex.entity.Sponsorship;
import sdk.fannex.entity.appstart.AppStart;
import sdk.fannex.entity.appstart.Luts;
import sdk.fannex.ui.activity.root.RootActivity;
import sdk.fannex.ui.fragment.base.navigable.BaseNavigableFragment;

public class WebViewFragment extends BaseNavigableFragment {

    /**
     * Argument keys shared by create and onCreate.
     */
    private static final String URL_EXTRA = "url_extra";
    private static final String TITLE_EXTRA = "title_extra";
    private static final String FEATURE_EXTRA = "feature_extra";
    private static final String SHOW_AD_EXTRA = "show_ad_extra";
    private static final String SHOW_CONTROLS = "show_controls";

    /**
     * Page scripts reach WebAppInterface under this global name, for example Android.FNX014().
     */
    private static final String JAVASCRIPT_INTERFACE_NAME = "Android";

    private String mUrl;
    private String title;
    /**
     * Never null after onCreate; an absent feature becomes "", which turns off the sponsor banner.
     */
    private String mFeature;
    private boolean mShowAdBanner;
    private boolean showControls;
    /**
     * Set while scanning sponsorships and read later by the banner click listener.
     */
    private Sponsorship mSponsorship;

    private WebView webView;
    private View rootView;

    /**
     * All values go into the arguments Bundle so the system can rebuild the fragment with them
     * after recreation.
     */
    public static WebViewFragment create(String url, String title, String feature, boolean showAdBanner, boolean showControls) {
        Bundle args = new Bundle();
        args.putString(URL_EXTRA, url);
        args.putString(TITLE_EXTRA, title);
        args.putString(FEATURE_EXTRA, feature);
        args.putBoolean(SHOW_AD_EXTRA, showAdBanner);
        args.putBoolean(SHOW_CONTROLS, showControls);

        WebViewFragment webViewFragment = new WebViewFragment();
        webViewFragment.setArguments(args);

        return webViewFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();

        // getArguments is non-null only when the fragment came from create; a bare constructor
        // would make this line throw.
        mUrl = arguments.getString(URL_EXTRA);
        title = arguments.getString(TITLE_EXTRA);

        // A missing or null feature is stored as "", so the equals check in onViewCreated cannot
        // hit a null.
        mFeature = (arguments.getString(FEATURE_EXTRA) != null) ? arguments.getString(FEATURE_EXTRA) : "";

        this.mShowAdBanner = arguments.getBoolean(SHOW_AD_EXTRA);
        this.showControls = arguments.getBoolean(SHOW_CONTROLS);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fannex_fragment_webview, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        webView = (WebView) view.findViewById(R.id.web_view);
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        ImageView ad_banner = (ImageView) view.findViewById(R.id.webView_ad_banner);

        setToolbar(toolbar, true);

        // Shows the argument title at once; it may be null, and the page title takes over on later
        // callbacks.
        toolbar.setTitle(title);

        webView.setWebChromeClient(new WebChromeClient());

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {

                // A title given by the caller wins at page end; otherwise the page's own title is
                // used.
                if (title != null) {
                    toolbar.setTitle(title);
                } else {
                    toolbar.setTitle(view.getTitle());
                }
            }

            @Override
            public void onLoadResource(WebView view, String url) {

                super.onLoadResource(view, url);
                // Runs for every resource and sets the page title each time, even when a caller
                // title exists; onPageFinished puts the caller title back afterwards.
                toolbar.setTitle(view.getTitle());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Handles the older string callback. Any value of openExternal counts, but only
                // the exact text "?openExternal=true" is removed. For example,
                // page?openExternal=true becomes page, while page?a=1&openExternal=true stays
                // unchanged.
                String parameterToCheck = "openExternal";
                Uri uri = Uri.parse(url);

                if(uri.getQueryParameter(parameterToCheck) != null){
                    url = url.replace("?openExternal=true", "");
                    // The stripped URL is loaded here and also opened as a new screen with no
                    // title, an empty feature, no ad and controls shown; returning true stops the
                    // WebView's own navigation.
                    webView.loadUrl(url);

                    getNavigationManager().startWebViewScreen(url, null, "", false, true);
                }else {
                    // Returning false lets the WebView load the link itself.
                    return false;
                }
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                String parameterToCheck = "openExternal";

                // Same rule as the string callback, applied to the request's Uri for the newer
                // API.
                if(request.getUrl().getQueryParameter(parameterToCheck) != null){
                    String replaceUrl = request.getUrl().toString().replace("?openExternal=true", "");
                    webView.loadUrl(replaceUrl);

                    getNavigationManager().startWebViewScreen(replaceUrl, null, "", false, true);
                }else {
                    return false;
                }
                return true;
            }
        });

        //clear cached data from previous sessions
        webView.clearCache(true);
        // Cache and history are cleared before the first load, so back navigation starts empty for
        // this screen.
        webView.clearHistory();

        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);

        // JavaScript must stay enabled for the Android interface to be callable from the page.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setDomStorageEnabled(true);

        // On Lollipop and later, mixed HTTP content is blocked and third-party cookies are
        // accepted; older versions keep WebView defaults.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        //adds the JavaScript interface
        webView.addJavascriptInterface(new WebAppInterface(), JAVASCRIPT_INTERFACE_NAME);

        webView.loadUrl(mUrl, null);

        // The banner needs a non-empty feature and a non-null sponsorship list. If the list is
        // present but nothing matches, visibility is left as the layout sets it.
        if(!mFeature.equals("")){
            List<Sponsorship> ads = Fannex.getFannex().getAppComponent().provideIAppCacheManager().getSponsorships();

            if(ads != null){
                for(Sponsorship sponsored : ads){
                    // Every match is applied in turn. With two sponsorships for the same feature,
                    // the second one's image and URL are what remain.
                    if(sponsored.getFeatureCode().equals(mFeature)){
                        mSponsorship = sponsored;
                        Picasso.get()
                                .load(sponsored.getAds().getImageLink())
                                .fit()
                                .centerCrop()
                                .into(ad_banner);
                        ad_banner.setVisibility(View.VISIBLE);
                        ad_banner.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ((RootActivity)getActivity()).getNavigationManager().startWebViewScreen(mSponsorship.getAds().getUrl(), null, null, false, true);
                            }
                        });
                    }
                }
            }else{
                ad_banner.setVisibility(View.GONE);
            }
        }else {
            ad_banner.setVisibility(View.GONE);
        }

        View backBtn = rootView.findViewById(R.id.webView_control_back);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The buttons move only when the history allows it; otherwise a tap does nothing.
                if(webView.canGoBack()){
                    webView.goBack();
                }
            }
        });

        View forwardBtn = rootView.findViewById(R.id.webView_control_forward);
        forwardBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(webView.canGoForward()){
                    webView.goForward();
                }
            }
        });

        // Both buttons are wired even when hidden, but hidden ones cannot be tapped.
        if(showControls){
            backBtn.setVisibility(View.VISIBLE);
            forwardBtn.setVisibility(View.VISIBLE);
        }else {
            backBtn.setVisibility(View.GONE);
            forwardBtn.setVisibility(View.GONE);
        }
    }

    /* An instance of this class will be registered as a JavaScript interface */
    public class WebAppInterface {

        /**
         * JavascriptInterface methods are called on a WebView thread, not the main thread, so all
         * work is posted to the UI thread.
         */
        @JavascriptInterface
        public void FNX014() {

            WebViewFragment.this.getActivity().runOnUiThread(() -> {

                AppStart appStart = Fannex
                        .getFannex()
                        .getAppComponent()
                        .provideIAppCacheManager()
                        .getAppStart();

                // The cached AppStart is dereferenced without a null check, so it must be loaded
                // before a page calls this.
                List<Luts> miniLuts = appStart.getMiniLuts();

                final List<String> featureList = appStart.getFeatureList();

                // The activity starts only when the app's feature list contains this code and
                // there is at least one mini LUT; otherwise the call has no effect.
                if(featureList.contains("FNX014")){
                    if (miniLuts != null && miniLuts.size() > 0)
                        Fannex.getFannex().startLutsActivity(miniLuts, false,"FNX014");
                }
            });
        }
    }
}
