package request

/** What the lock query sends: the user, its key, the channel and the comma-joined package names. */
data class RegisterRequest(val uid: String, val key: String, val channelId: String, val pkgNames: String)
