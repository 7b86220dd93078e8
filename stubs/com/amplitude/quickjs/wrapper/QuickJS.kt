// Stand-in for the QuickJS wrapper used by Amplitude Engagement (not served here). There is no
// JavaScript engine: scripts are not run (evaluate gives null); objects keep the properties set
// on them from the native side and functions set there can be called back.
package com.amplitude.quickjs.wrapper

object JSNull {
    @JvmField val VALUE: Any = JSNull

    override fun toString(): String = "null"
}

fun interface JSCallFunction {
    fun call(vararg args: Any?): Any?
}

open class JSObject internal constructor(val context: QuickJSContext) {
    private val properties = LinkedHashMap<String, Any?>()

    fun setProperty(name: String, value: Any?) {
        properties[name] = value
    }

    fun setProperty(name: String, value: JSCallFunction) {
        properties[name] = value
    }

    fun getProperty(name: String): Any? = properties[name]

    open fun release() {}
}

class JSFunction internal constructor(context: QuickJSContext, private val body: JSCallFunction) : JSObject(context) {
    fun call(vararg args: Any?): Any? = body.call(*args)
}

class QuickJSContext private constructor() {
    interface Console {
        fun log(info: String)

        fun info(info: String)

        fun warn(info: String)

        fun error(info: String)

        fun debug(info: String)
    }

    private val global = JSObject(this)
    private var console: Console? = null

    fun getGlobalObject(): JSObject = global

    fun setConsole(console: Console) {
        this.console = console
    }

    /** No engine: the script is not run; the console is told so. */
    fun evaluate(script: String?): Any? {
        console?.debug("QuickJS stand-in: script not evaluated")
        return null
    }

    fun evaluateModule(script: String?): Any? = evaluate(script)

    fun getProperty(obj: JSObject, name: String): Any? = obj.getProperty(name)

    fun createNewJSObject(): JSObject = JSObject(this)

    fun createNewJSFunction(body: JSCallFunction): JSFunction = JSFunction(this, body)

    fun destroy() {}

    companion object {
        @JvmStatic fun create(): QuickJSContext = QuickJSContext()
    }
}
