/*
 * Carries the server's response code along with its message for non-success responses.
 */
package com.dorromex.product.net

class ApiException(val code: Int?, message: String?) : Exception(message)
