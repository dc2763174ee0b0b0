/*
 * Stand-in for the Flipper debug client's core types. The real client loads native code that
 * cannot run here; this one keeps the plugins it is given and never connects to a desktop.
 */
package com.facebook.flipper.core

import org.json.JSONArray
import org.json.JSONObject

interface FlipperPlugin {
    fun getId(): String
    fun onConnect(connection: FlipperConnection)
    fun onDisconnect()
    fun runInBackground(): Boolean
}

interface FlipperConnection {
    fun send(method: String, params: FlipperObject)
    fun send(method: String, params: FlipperArray)
}

interface FlipperClient {
    fun addPlugin(plugin: FlipperPlugin)
    fun <T : FlipperPlugin> getPlugin(id: String): T?
    fun start()
    fun stop()
}

class FlipperObject(val json: JSONObject) {
    constructor(json: String) : this(JSONObject(json))

    override fun toString() = json.toString()

    class Builder {
        private val json = JSONObject()

        fun put(name: String, value: Any?) = apply { json.put(name, value.toString()) }

        fun build() = FlipperObject(json)
    }
}

class FlipperArray(val json: JSONArray) {
    override fun toString() = json.toString()

    class Builder {
        private val json = JSONArray()

        fun put(value: FlipperObject) = apply { json.put(value.json) }

        fun build() = FlipperArray(json)
    }
}

/** A plugin that only names itself: the stand-ins for Flipper's own plugins. */
open class NamedFlipperPlugin(private val id: String) : FlipperPlugin {
    override fun getId() = id

    override fun onConnect(connection: FlipperConnection) {}

    override fun onDisconnect() {}

    override fun runInBackground() = false
}
