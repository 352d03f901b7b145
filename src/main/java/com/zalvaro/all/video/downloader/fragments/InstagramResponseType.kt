package com.zalvaro.all.video.downloader.fragments

import com.zalvaro.all.video.downloader.models.storymodels.ModelInstagramResponse

import com.google.gson.reflect.TypeToken

//type token used to read a ModelInstagramResponse
class InstagramResponseType : TypeToken<ModelInstagramResponse>()
