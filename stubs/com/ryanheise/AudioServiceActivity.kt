// Stand-in for the audio_service plugin's activity, which hosts the Flutter engine.
package com.ryanheise.audioservice

/**
 * Extends plain Activity; the real class extends FlutterActivity.
 */
open class AudioServiceActivity : android.app.Activity()
