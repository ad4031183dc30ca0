package com.cynerel.app.subscription.models

/**
 * Data Model for encapsulating user subscription data
 */
data class SubscriptionModel(
    val name: String,               // Name
    val expirationPeriod: Int = 0,  // Expiration Period
    val discount: Int = 0,          // Discount
    val price: Int = 0,             // Price
    val description: String,        // Description
    val type: String                // Type
)
