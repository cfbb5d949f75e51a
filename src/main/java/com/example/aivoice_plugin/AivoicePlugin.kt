/*
 * Bridges Flutter to native speech recognition and synthesis. Calls arriving on the
 * "aivoice_plugin" method channel are dispatched by name to an AsrCenter or a TtsNovelCenter, and
 * both centers push result maps back through the "aivoice_plugin/events" event channel. Each
 * center is built lazily on first use from the config map given by its init call, so "initEngine"
 * must come before other ASR calls and "ttsInitEngine" before other TTS calls. Unknown method
 * names get notImplemented; every other call replies with success(null) after dispatch.
 */
package com.example.aivoice_plugin

import android.app.Application
import android.content.Context
import android.util.Log
import com.bytedance.speech.speechengine.SpeechEngineGenerator
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class AivoicePlugin : FlutterPlugin, MethodChannel.MethodCallHandler,EventChannel.StreamHandler {
  /// The MethodChannel that will the communication between Flutter and native Android
  ///
  /// This local reference serves to register the plugin with the Flutter Engine and unregister it
  /// when the Flutter Engine is detached from the Activity
  private lateinit var channel : MethodChannel
  private lateinit var eventChannel : EventChannel
  /**
   * Set only while a Flutter listener is subscribed and null otherwise, so messages produced
   * without a listener are dropped.
   */
  private var events: EventChannel.EventSink? = null
  lateinit var context: Context
  lateinit var asrConfig: Map<String,String>
  lateinit var ttsConfig:Map<String,String>
  /**
   * asrConfig must be set by "initEngine" before the first access here, because this initializer
   * reads it.
   */
  private val asrCenter: AsrCenter by lazy {
    AsrCenter(asrConfig,context) { data ->
      sendMessageToFlutter(data)
    }
  }
  /**
   * ttsConfig must be set by ttsInitEngine before any tts call, or reading the
   * lateinit throws.
   */
  private val ttsNovelCenter by lazy {
    TtsNovelCenter(ttsConfig,context) { data ->
      sendMessageToFlutter(data)
    }
  }

  override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    context = flutterPluginBinding.applicationContext
    channel = MethodChannel(flutterPluginBinding.binaryMessenger, "aivoice_plugin")
    channel.setMethodCallHandler(this)
    EventChannel(flutterPluginBinding.binaryMessenger, "aivoice_plugin/events").setStreamHandler(this)
  }

  override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
    when (call.method) {
      "prepareEnvironment" -> {
        // 使用ApplicationContext准备SDK运行环境
        SpeechEngineGenerator.PrepareEnvironment(context, context as Application?);
      }
      "initEngine"->{
        asrConfig = call.arguments() as Map<String, String>

        // The center keeps the config it was built with, so this assignment is what carries a new
        // config into an existing center on repeated init calls.
        asrCenter.config = asrConfig
        asrCenter.initEngineBtnClicked()
      }
      "startOrStopEngine"->{
        Log.i("aivoic_plugin","开始识别了")
        asrCenter.startEngineBtnClicked()
      }
      "stopEngine"->{
        asrCenter.stopEngineBtnClicked()
      }
      "uninitEngine"->{
        asrCenter.uninitEngineBtnClicked()
      }
      "destoryAsrVoice"->{
        asrCenter.destroy()
      }
      "ttsInitEngine"->{
        ttsConfig = call.arguments() as Map<String, String>

        ttsNovelCenter.config = ttsConfig
        ttsNovelCenter.initEngineInternal()
      }
      "ttsSynthesis"->{ // 合成并播放按钮触发函数
        ttsNovelCenter.synthesisBtnClicked()
      }
      "ttsUnInitEngine"->{ // 反初始化
        ttsNovelCenter.uninitEngine()
      }
      "ttsStartEngineBtnClick"->{
        // The "text" argument is passed as null when Flutter omits it.
        ttsNovelCenter.startEngineBtnClicked(call.argument<String>("text"))
      }
      "ttsStopEngineBtnClicked"->{ // 关闭引擎
        ttsNovelCenter.stopEngineBtnClicked()
      }
      "ttsPausePlayback"->{ // 暂停播放
        ttsNovelCenter.pausePlayback()
      }
      "ttsResumePlayback"->{ // 恢复播放
        ttsNovelCenter.resumePlayback()
      }
      "destoryTtsNovel"->{ // 注销引擎
        ttsNovelCenter.destroy()
      }
      else -> return result.notImplemented()
    }
    // Every branch except else reaches this line, so Flutter gets its reply only after the center
    // method has returned.
    result.success(null)
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    channel.setMethodCallHandler(null)
  }

  override fun onListen(arguments: Any?, events: EventChannel.EventSink) {
    this.events = events
  }

  override fun onCancel(arguments: Any?) {
    events = null
  }

  /**
   * Called from both centers' callbacks; with no listener, the ?. skips the send.
   */
  internal  fun sendMessageToFlutter(message: Map<*, *>) {
    events?.success(message)
  }

}
