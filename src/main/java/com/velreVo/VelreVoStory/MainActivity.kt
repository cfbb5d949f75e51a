/*
 * Declares the app's activity as a plain AudioServiceActivity subclass that adds nothing.
 */
package com.velreVo.VelreVoStory

import com.ryanheise.audioservice.AudioServiceActivity

class MainActivity: AudioServiceActivity()
