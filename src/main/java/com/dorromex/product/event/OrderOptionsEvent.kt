/*
 * Carries an order type, an action code and an optional amount.
 */
package com.dorromex.product.event

data class OrderOptionsEvent(val type: Int, val action: Int, val money: Double = 0.0)
