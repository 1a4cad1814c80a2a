// Stand-in: renamed merged Function0 singletons that feed RemoteConfigManager's lazies.
package androidx.compose.ui.platform

import app.billing.RemoteConfigManager
import ixvelio.app.magiccut.data.RemoveBackgroundConfig

object b1_2 {
    @JvmField
    val p: () -> List<*> = { RemoteConfigManager.loadHomeTemplates() }

    @JvmField
    val q: () -> RemoveBackgroundConfig = { RemoveBackgroundConfig() }

    @JvmField
    val o: () -> Any? = { RemoteConfigManager.getVersionConfig() }

    @JvmField
    val n: () -> Any? = { RemoteConfigManager.fetchConfig() }
}
