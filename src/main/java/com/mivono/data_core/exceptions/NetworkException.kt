/*
 * Returned when offline or when a request fails with an IOException.
 */
package com.mivono.data_core.exceptions

class NetworkException : Exception("网络异常")
