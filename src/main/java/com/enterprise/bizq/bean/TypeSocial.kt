/*
 * Lists six social providers, each constant named in lowercase.
 */
package com.enterprise.bizq.bean

enum class TypeSocial {
    facebook,
    google,
    apple,
    tiktok,
    microsoft,
    yahoo,
}
