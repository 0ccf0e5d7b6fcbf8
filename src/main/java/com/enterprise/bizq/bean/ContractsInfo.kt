/*
 * Holds one contract's account data as optional strings: login, SFTP and client credentials
 * alongside customer, contract and other identifiers.
 */
package com.enterprise.bizq.bean

import java.io.Serializable

/**
 * Every one of the nineteen fields, sftpPort included, is a nullable String defaulting to null, so
 * callers must null-check each value and parse the port themselves.
 */
data class ContractsInfo(
        val password: String? = null,
        val userCode: String? = null,
        val customerNumber: String? = null,
        val username: String? = null,
        val annexCode: String? = null,
        val labellerCode: String? = null,
        val contractNumber: String? = null,
        val sftpPassword: String? = null,
        val clientId: String? = null,
        val sftpUsername: String? = null,
        val franchise: String? = null,
        val nif: String? = null,
        val sftpPath: String? = null,
        val clientSecret: String? = null,
        val sftpURL: String? = null,
        val seurid: String? = null,
        val ccc: String? = null,
        val ci: String? = null,
        val sftpPort: String? = null
) : Serializable
