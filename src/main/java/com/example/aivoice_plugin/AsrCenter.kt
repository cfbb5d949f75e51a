/*
 * Holds at most one SpeechEngine for the given engine name (the recognizer unless a subclass
 * passes another) and forwards each listener message to onMessage as a map of its type and data.
 * Initialising first destroys any existing engine, and start and stop do nothing until
 * initialisation has set engine.
 */
package com.example.aivoice_plugin

import android.content.Context
import com.bytedance.speech.speechengine.SpeechEngine
import com.bytedance.speech.speechengine.SpeechEngineDefines
import com.bytedance.speech.speechengine.SpeechEngineGenerator

/** Drives one SpeechEngine, the recognizer by default, and hands its messages on. */
open class AsrCenter(
  var config: Map<String, String>,
  val context: Context,
  private val engineName: String = SpeechEngineDefines.ASR_ENGINE,
  val onMessage: (Map<String, Any>) -> Unit
) {
  protected var engine: SpeechEngine? = null

  fun initEngineBtnClicked() {
    uninitEngineBtnClicked()
    engine = SpeechEngineGenerator.getInstance().apply {
      setOptionString(SpeechEngineDefines.PARAMS_KEY_ENGINE_NAME_STRING, engineName)
      config.forEach { (key, value) -> setOptionString(key, value) }
      // Only the first len bytes are decoded, using the platform's default charset.
      setListener { type, data, len -> onMessage(mapOf("type" to type, "data" to String(data, 0, len))) }
      initEngine()
    }
  }

  fun startEngineBtnClicked() = engine?.sendDirective(SpeechEngineDefines.DIRECTIVE_START_ENGINE, "")

  fun stopEngineBtnClicked() = engine?.sendDirective(SpeechEngineDefines.DIRECTIVE_STOP_ENGINE, "")

  fun uninitEngineBtnClicked() {
    engine?.destroyEngine()
    engine = null
  }

  fun destroy() = uninitEngineBtnClicked()
}
