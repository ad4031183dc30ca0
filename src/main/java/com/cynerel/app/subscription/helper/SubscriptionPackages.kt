/*
 * Builds the fixed catalogue of subscription tiers that the app offers. Each call creates four
 * SubscriptionModel values by position, so the arguments must follow the model's constructor
 * order: name, expiration period, discount, price, description, type. The period values 1, 3, 6
 * and 12 match the month counts named in each description.
 */
package com.cynerel.app.subscription.helper

import com.cynerel.app.subscription.models.SubscriptionModel

/**
 * Helper object for fetching a static list of the available subscription packages.
 */
object SubscriptionPackages {

    /**
     * Builds a new list on every call and caches nothing, so a caller that casts the result and
     * changes it cannot affect later callers.
     */
    fun getSubscriptionPackages(): List<SubscriptionModel> {
        // Callers receive the tiers in the order they are added, from shortest and cheapest to
        // longest and dearest.
        val list = mutableListOf<SubscriptionModel>()

        list.add(
            SubscriptionModel(
                "Citizen",                                 // Name
                1,                                    // Expiration Period
                30,                                    // Discount
                300,                                   // Price
                "Welcome to the world of Geek's Republic! " +   // Description
                        "Enjoy all our comics for an entire month.",
                ""                              // Type
            )
        )
        // Longer tiers cost less per period: Citizen is 300 for one, Apprentice is 600 for three
        // (200 each), and Superhero is 1400 for twelve (about 117 each).
        list.add(
            SubscriptionModel(
                "Apprentice",                              // Name
                3,                                    // Expiration Period
                35,                                     // Discount
                600,                                  // Price
                "You have just leveled up! With this three month apprenticeship, " +    // Description
                        "you'll learn everything it takes to be a hero.",
                ""                               // Type
            )
        )
        list.add(
            SubscriptionModel(
                "Hero",                                    // Name
                6,                                    // Expiration Period
                45,                                    // Discount
                1000,                                  // Price
                "You are now a hero. For six months, you have access to all of our comics.",    // Description
                ""                               // Type
            )
        )
        // Discount is set for each tier and does not rise with the period: Superhero's 30 is below
        // Hero's 45 and equal to Citizen's.
        list.add(
            SubscriptionModel(
                "Superhero",                              // Name
                12,                                    // Expiration Period
                30,                                    // Discount
                1400,                                 // Price
                "Congratulations Superhero! " +                 // Description
                        "A year of Geek's Republic with access to all comics. You have truly proven yourself!",
                ""                               // Type
            )
        )

        return list
    }
}
