/*
 * Immutable failure outcome of a Result. It holds an error code, an exception and optional status
 * code and retry-after values, and compares by value.
 */
package result;

public final class ErrorResult extends Result {
    public final int errorCode;
    public final Exception exception;
    public final Integer statusCode;
    public final Long retryAfter;

    public ErrorResult(int errorCode, Exception exception, Integer statusCode, Long retryAfter) {
        this.errorCode = errorCode;
        this.exception = exception;
        this.statusCode = statusCode;
        this.retryAfter = retryAfter;
    }

    @Override
    public final boolean equals(Object other) {
        // Equal only when all four fields match, with the object fields compared through
        // Checks.areEqual.
        if (this == other) return true;
        if (!(other instanceof ErrorResult)) return false;
        ErrorResult o = (ErrorResult) other;
        if (this.errorCode != o.errorCode) return false;
        if (!runtime.Checks.areEqual(this.exception, o.exception)) return false;
        if (!runtime.Checks.areEqual(this.statusCode, o.statusCode)) return false;
        if (!runtime.Checks.areEqual(this.retryAfter, o.retryAfter)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the fields with multiplier 31 in declaration order. A null statusCode or
        // retryAfter adds 0, so objects that are equal hash alike.
        int h = Integer.hashCode(this.errorCode);
        h = (h * 31 + this.exception.hashCode()) * 31;
        Integer i = this.statusCode;
        int hi = h + (i == null ? 0 : i.hashCode());
        hi *= 31;
        Long r = this.retryAfter;
        return hi + (r != null ? r.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "Error(errorCode=" + this.errorCode + ", exception=" + this.exception + ", statusCode=" + this.statusCode + ", retryAfter=" + this.retryAfter + ")";
    }
}
