package sdk.fannex.inject.qualifiers;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * The access token sent with API requests.
 */
@Qualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface Token {
}
