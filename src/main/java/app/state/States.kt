package app.state

enum class ErrorType { API, SERVER_OUTAGE, NETWORK }

/** What went wrong, carried by a [PlanError]. */
interface ErrorDetail

data class PlanError(val type: ErrorType, val detail: ErrorDetail)

enum class SubscriptionState { Idle }
