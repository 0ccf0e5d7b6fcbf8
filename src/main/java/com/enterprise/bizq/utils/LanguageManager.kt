/*
 * Picks the app language: the system locale's language code if it matches one of the enum ids,
 * otherwise the given default, which is Spanish when omitted.
 */
package com.enterprise.bizq.utils

import java.util.Locale

class LanguageManager {

    enum class Language(val id: String) {
        SPANISH("es"),
        ENGLISH("en"),
        CHINESE("zh")
    }

    companion object{
        private const val SELECTED_LANGUAGE = "Locale.Helper.Selected.Language"

        /**
         * Example: a device set to fr gives "es", and one set to zh gives "zh".
         */
        fun getLanguageAvailable(defaultLanguage : String = Language.SPANISH.id) : String =
            getSystemLanguage().let { sysLang -> Language.values().find { it.id == sysLang }?.run{ this.id }?: defaultLanguage }

        private fun getSystemLanguage() = Locale.getDefault().language
    }

}
