// Stand-in: renamed copy of FirebaseRemoteConfigSettings and its Builder (merged): a = setMinimumFetchIntervalInSeconds.
package androidx.emoji2.text

class y_2() {
    var minimumFetchIntervalInSeconds = 43200L

    constructor(builder: y_2) : this() {
        minimumFetchIntervalInSeconds = builder.minimumFetchIntervalInSeconds
    }

    fun a(seconds: Long): y_2 = apply { minimumFetchIntervalInSeconds = seconds }
}
