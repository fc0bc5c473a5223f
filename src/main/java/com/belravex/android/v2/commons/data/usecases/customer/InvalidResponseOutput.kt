package com.belravex.android.v2.commons.data.usecases.customer

/**
 * Class that represents an invalid response output
 * @param message The error message
 */
class InvalidResponseOutput(message: String) : Exception(message)
