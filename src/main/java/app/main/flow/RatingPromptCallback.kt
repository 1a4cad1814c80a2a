package app.main.flow

/** A screen that can ask the user to rate the app. */
interface RatingPromptCallback {
    fun showRatingPrompt()
}
