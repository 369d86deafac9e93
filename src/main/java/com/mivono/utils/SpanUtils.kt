/*
 * Makes blankj's SpanUtils available under this package's name.
 */
package com.mivono.utils

typealias SpanUtils = com.blankj.utilcode.util.SpanUtils
