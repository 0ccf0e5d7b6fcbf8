package com.enterprise.bizq.error

/**
 * Error mapping
 * error:{
 *
 * "message": "Invalid token",
 * "type": "ProtocolException",
 * "value": ["value1","value2"],
 * "code": "190",
 * "subcode": "463",
 * "user_title": "Denied User Access",
 * "user_msg": "USERMESG"
 * }
 */
data class ApiErrorModel(
    val message:String?=null,
    val type:String?=null,
    val value:List<String>?=null,
    val code:String?=null,
    val subcode:String?=null,
    val user_title:String?=null,
    val user_msg:String?=null)
