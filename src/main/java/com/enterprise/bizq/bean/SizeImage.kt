/*
 * Maps each of three image size choices to the string it carries.
 */
package com.enterprise.bizq.bean

enum class SizeImage(val value: String) {
    SMALL("small"), MEDIUM("medium"), ORIGINAL("origin"),
}
