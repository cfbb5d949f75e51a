// Stand-in for ByteDance's SpeechEngine SDK: no audio; each directive sends its listener one message.
package com.bytedance.speech.speechengine

import android.app.Application
import android.content.Context

object SpeechEngineDefines {
  const val PARAMS_KEY_ENGINE_NAME_STRING = "engine_name"
  const val PARAMS_KEY_TTS_TEXT_STRING = "tts_text"
  const val ASR_ENGINE = "asr"
  const val TTS_ENGINE = "tts"
  const val DIRECTIVE_START_ENGINE = 1000
  const val DIRECTIVE_STOP_ENGINE = 1001
  const val DIRECTIVE_SYNTHESIS = 2001
  const val DIRECTIVE_PAUSE_PLAYER = 2002
  const val DIRECTIVE_RESUME_PLAYER = 2003
}

class SpeechEngine {
  fun interface SpeechListener { fun onSpeechMessage(type: Int, data: ByteArray, len: Int) }

  private val options = HashMap<String, String>()
  private var listener: SpeechListener? = null

  fun setOptionString(key: String, value: String) { options[key] = value }
  fun setListener(listener: SpeechListener?) { this.listener = listener }
  /**
   * Always returns 0, meaning success, in this stub without doing any setup, whereas the SDK
   * returns a nonzero error code when initialisation fails.
   */
  fun initEngine() = 0
  fun destroyEngine() { listener = null }

  fun sendDirective(directive: Int, data: String) {
    val bytes = (options[SpeechEngineDefines.PARAMS_KEY_TTS_TEXT_STRING] ?: data).toByteArray()
    listener?.onSpeechMessage(directive, bytes, bytes.size)
  }
}

object SpeechEngineGenerator {
  fun PrepareEnvironment(context: Context, application: Application?) = application != null
  fun getInstance() = SpeechEngine()
}
