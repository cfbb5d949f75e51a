/*
 * Reuses AsrCenter's engine lifecycle on the TTS engine and adds synthesis and playback
 * directives. The text is set as an engine option just before the start directive, so
 * initialisation must come first.
 */
package com.example.aivoice_plugin

import android.content.Context
import com.bytedance.speech.speechengine.SpeechEngineDefines

/** AsrCenter on the TTS engine, with the text to speak. */
class TtsNovelCenter(ttsConfig: Map<String, String>, context: Context, onMessage: (Map<String, Any>) -> Unit) :
  AsrCenter(ttsConfig, context, SpeechEngineDefines.TTS_ENGINE, onMessage) {

  fun initEngineInternal() = initEngineBtnClicked()

  fun uninitEngine() = uninitEngineBtnClicked()

  fun startEngineBtnClicked(text: String?) {
    // Null text reports an error message instead of starting; without an engine, both the text and
    // the start are skipped.
    if (text == null) return onMessage(mapOf("type" to "error"))
    engine?.setOptionString(SpeechEngineDefines.PARAMS_KEY_TTS_TEXT_STRING, text)
    startEngineBtnClicked()
  }

  fun synthesisBtnClicked() = engine?.sendDirective(SpeechEngineDefines.DIRECTIVE_SYNTHESIS, "")

  fun pausePlayback() = engine?.sendDirective(SpeechEngineDefines.DIRECTIVE_PAUSE_PLAYER, "")

  fun resumePlayback() = engine?.sendDirective(SpeechEngineDefines.DIRECTIVE_RESUME_PLAYER, "")
}
