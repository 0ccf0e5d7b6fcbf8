/*
 * Describes a shipping carrier option: contact data, delivery methods, package limits and contract
 * details, plus client-side selection state. transportLogo picks a fixed image per contract type
 * and otherwise falls back to logo.
 */
package com.enterprise.bizq.bean

import com.google.gson.annotations.Expose
import java.io.Serializable

/**
 * As a data class, equals and hashCode cover every constructor property, including the selection
 * flags, so toggling isSelected changes equality.
 */
data class TransferModel(
    var phone: String? = null,
    var enabled: Boolean? = null,
    var usedFor: List<String>? = null,
    val ownerType: String? = null,
    val ownerId: String? = null,
    var transferType: String? = null,
    var name: String? = null,
    var logo: String? = null,
    var send2Office: ReturnTransfer? = null,
    var pickupAtHome: ReturnTransfer? = null,
    var trackingUrl: String? = null,
    var officeLocationUrl: String? = null,
    var packageLimitation: PackageLimitation? = null,
    val createdAt: String? = null,
    val __v: Long? = null,
    val id: String? = null,
    val contractsType: ContractsType? = null,
    val contractsInfo: ContractsInfo? = null,
    @Expose
    var isSelected: Boolean = false,
    @Expose
    var way2Send: Way2Send? = null,
    @Expose
    var isSelectedForDefault: Boolean? = null,
    // Set on the "customer handles shipping" entry of BottomSheetTransfer; never sent
    @Transient var isCustomerPayShipment: Boolean? = null
) : Serializable {
    val transportLogo: String?
        get() {
            // With no else branch, any new ContractsType constant needs a branch here; when
            // contractsType is null, the server-sent logo is returned.
            return when (contractsType) {
                ContractsType.SEUR -> "https://d2q79iu7y748jz.cloudfront.net/s/_squarelogo/256x256/ad71a8606a94d0884794b1901d1db17d"
                ContractsType.CORREOS -> "https://yadirectorio.es/fotos/logos/sp/correos.jpg"
                null -> logo
            }
        }
}
