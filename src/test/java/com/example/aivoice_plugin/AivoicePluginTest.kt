/*
 * Drives AivoicePlugin through method calls on the SpeechEngine here, which echoes its tts_text
 * option as message data, counting replies and collecting event-sink messages.
 */
package com.example.aivoice_plugin

import com.velreVo.VelreVoStory.MainActivity
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding
import io.flutter.plugin.common.*
import org.junit.*
import org.junit.runner.RunWith
import org.robolectric.*

@RunWith(RobolectricTestRunner::class)
class AivoicePluginTest : MethodChannel.Result {
  val plugin = AivoicePlugin()
  val events = mutableListOf<Any?>()
  var replies = 0

  @Before
  fun attach() {
    plugin.onAttachedToEngine(FlutterPluginBinding(Robolectric.setupActivity(MainActivity::class.java).application, BinaryMessenger()))
    plugin.onListen(null) { events += it }
  }

  // Each space-separated name becomes a separate call with the same arguments.
  fun call(methods: String, arguments: Any?) = methods.split(" ").forEach { plugin.onMethodCall(MethodCall(it, arguments), this) }
  override fun success(result: Any?) { replies++ }
  override fun notImplemented() { events += "notImplemented" }

  @Test
  fun recognizes() {
    call("prepareEnvironment initEngine", mapOf("tts_text" to "old"))
    call("initEngine startOrStopEngine stopEngine uninitEngine startOrStopEngine unknown", mapOf("tts_text" to "new"))
    // Seven known methods reply once each and unknown reaches notImplemented; only one start and
    // one stop message arrive, both with the new text.
    Assert.assertEquals("7 [{type=1000, data=new}, {type=1001, data=new}, notImplemented]", "$replies $events")
  }

  @Test
  fun speaks() {
    call("ttsInitEngine ttsStartEngineBtnClick", mapOf<String, String>())
    call("ttsStartEngineBtnClick ttsSynthesis ttsPausePlayback ttsResumePlayback ttsStopEngineBtnClicked destoryTtsNovel ttsSynthesis", mapOf("text" to "hi"))
    // The argument-less start gives the error event; the synthesis after destoryTtsNovel adds
    // none.
    Assert.assertEquals("[{type=error}, " + listOf(1000, 2001, 2002, 2003, 1001).joinToString { "{type=$it, data=hi}" } + "]", "$events")
  }
}
