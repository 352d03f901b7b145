package com.zalvaro.all.video.downloader.models

import android.net.Uri

/** One saved file: its uri and the name shown on its row. */
class GalleryModel(val uri: Uri, val name: String)
