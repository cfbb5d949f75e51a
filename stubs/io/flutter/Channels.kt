// Stand-in for Flutter's channels; registration keeps nothing.
package io.flutter.plugin.common

class BinaryMessenger

class MethodCall(val method: String, private val arguments: Any?) {
  fun <T> arguments(): T = arguments as T
  fun <T> argument(key: String): T? = (arguments as Map<*, *>)[key] as T?
}

class MethodChannel(messenger: BinaryMessenger, name: String) {
  interface Result { fun success(result: Any?); fun notImplemented() }
  interface MethodCallHandler { fun onMethodCall(call: MethodCall, result: Result) }
  /**
   * Ignores the handler here; Flutter's routes messenger calls to it.
   */
  fun setMethodCallHandler(handler: MethodCallHandler?) {}
}

class EventChannel(messenger: BinaryMessenger, name: String) {
  fun interface EventSink { fun success(event: Any?) }
  interface StreamHandler {
    fun onListen(arguments: Any?, events: EventSink)
    fun onCancel(arguments: Any?)
  }
  fun setStreamHandler(handler: StreamHandler) {}
}
