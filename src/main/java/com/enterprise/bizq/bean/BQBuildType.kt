/*
 * Build variants, with the companion always reporting release as the current one.
 */
package com.enterprise.bizq.bean

enum class BQBuildType {
    debug,
    staging,
    release;

    companion object {
        val buildType: BQBuildType
            get() = release

        /**
         * The JvmName avoids a clash with the getBuildType getter that the property already
         * generates.
         */
        @JvmName("buildTypeCompat") fun getBuildType() = buildType
    }
}
