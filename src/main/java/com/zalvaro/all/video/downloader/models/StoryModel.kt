package com.zalvaro.all.video.downloader.models

import android.net.Uri

/** One WhatsApp status file: its uri, the name shown on its row, and the file name it is saved under. */
class StoryModel(val uri: Uri, val name: String, val filename: String)
