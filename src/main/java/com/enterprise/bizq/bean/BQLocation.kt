/*
 * Serializable location made of a TypeLocation tag and a raw array of coordinate values.
 */
package com.enterprise.bizq.bean

import java.io.Serializable

class BQLocation(val type: TypeLocation, val coordinates: DoubleArray) : Serializable
