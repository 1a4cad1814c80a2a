package domain

import result.ErrorResult
import result.Result
import result.SuccessResult
import java.io.IOException

/** A service's answer with an HTTP [status] outside 2xx. */
class HttpException(val status: Int) : IOException("HTTP $status")

/** Runs [block]: its value as SuccessResult, else ErrorResult with the HTTP status, or 1600 when the service can't be reached. */
suspend fun safeApiCall(block: suspend () -> Any): Result = try {
    SuccessResult(block())
} catch (e: HttpException) {
    ErrorResult(e.status, e, e.status, null)
} catch (e: IOException) {
    ErrorResult(1600, e, null, null)
}
