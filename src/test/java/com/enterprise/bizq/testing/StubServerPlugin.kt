package com.enterprise.bizq.testing

import com.enterprise.bizq.server.StubServer
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Starts the backend stand-in before Robolectric creates the Application (registered in
 * META-INF/services): MyApplication reaches api/Url, which reads bizq.server once per sandbox.
 */
class StubServerPlugin : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        StubServer.shared()
    }
}
