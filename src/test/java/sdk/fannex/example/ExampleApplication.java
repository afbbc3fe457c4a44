package sdk.fannex.example;

import android.app.Application;

import sdk.fannex.Fannex;
import sdk.fannex.FannexAuthConfig;

/**
 * The example host app: it starts the SDK in onCreate, as a host's Application does. The server
 * URL and the customer id come from the system properties fannex.url and fannex.customer, by
 * default the stand-in server on this machine and its one-team customer.
 */
public class ExampleApplication extends Application {

    public static final String URL_PROPERTY = "fannex.url";
    public static final String CUSTOMER_PROPERTY = "fannex.customer";

    @Override
    public void onCreate() {
        super.onCreate();
        Fannex.init(this, new FannexAuthConfig(
                System.getProperty(URL_PROPERTY, "http://127.0.0.1:8099/api/"),
                System.getProperty(CUSTOMER_PROPERTY, "customer-one")));
    }
}
