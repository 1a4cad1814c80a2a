package removebg

import app.state.ErrorDetail

/** The removal failed at the service or while saving its result. */
object ScanPolicy : ErrorDetail

/** The image could not be copied at the processing size. */
object ResizeFailure : ErrorDetail
