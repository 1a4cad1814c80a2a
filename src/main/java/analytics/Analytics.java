package analytics;

import app.api.ApiCall;

/**
 * The picker's analytics service, handed to its view model as the API call.
 */
public class Analytics implements ApiCall {
}
