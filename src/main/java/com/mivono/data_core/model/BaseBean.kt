/*
 * A Serializable base, so its subclasses can be put into Bundles and Intents.
 */
package com.mivono.data_core.model

import java.io.Serializable

open class BaseBean : Serializable
