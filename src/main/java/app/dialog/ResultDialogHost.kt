package app.dialog

/** A screen that runs [pendingCallback] once a screen it launched answers OK. */
interface ResultDialogHost {
    var pendingCallback: (() -> Unit)?
}
