/*
 * Successful outcome of a Result that wraps one data value. It is equal to another only when the
 * data values match.
 */
package result;

public final class SuccessResult extends Result {
    public final Object data;

    public SuccessResult(Object data) {
        this.data = data;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SuccessResult)) return false;
        SuccessResult that = (SuccessResult) other;
        return runtime.Checks.areEqual(this.data, that.data);
    }

    @Override
    public final int hashCode() {
        // A null payload hashes to 0; otherwise the payload's own hash is used, consistent with
        // equals.
        Object obj = this.data;
        if (obj == null) {
            return 0;
        }

        return obj.hashCode();
    }

    @Override
    public final String toString() {
        return "Success(data=" + this.data + ")";
    }
}
