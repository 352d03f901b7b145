/*
 * Media is used both for the post and for each carousel part, so every Edge node has the same
 * is_video, display_url and video_url fields.
 */
package com.zalvaro.all.video.downloader.models.storymodels

//an Instagram post's data (?__a=1), only the fields read
class ModelInstagramResponse {
    var graphql: Graphql? = null

    class Graphql {
        var shortcode_media: Media? = null
    }

    class Media {
        var is_video: Boolean = false
        var display_url: String? = null
        var video_url: String? = null
        var edge_sidecar_to_children: Children? = null
    }

    class Children {
        var edges: List<Edge> = ArrayList()
    }

    class Edge {
        var node: Media? = null
    }
}
