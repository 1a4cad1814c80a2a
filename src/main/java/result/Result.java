package result;

/**
 * Outcome of an API call: a SuccessResult or an ErrorResult.
 */
public abstract class Result {
}
