/*
 * Pairs a shipping option's name with a mutable checked flag, and is serializable.
 */
package com.enterprise.bizq.mvp.basic_settings.model

import java.io.Serializable

class Ship(var name:String ,var checked : Boolean): Serializable
