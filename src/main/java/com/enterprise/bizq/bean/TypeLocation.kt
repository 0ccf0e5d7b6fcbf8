/*
 * Lists location geometry kinds; Point is the only declared constant.
 */
package com.enterprise.bizq.bean

enum class TypeLocation {
    Point
}
