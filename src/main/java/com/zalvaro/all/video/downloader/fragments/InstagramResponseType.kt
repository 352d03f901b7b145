package com.zalvaro.all.video.downloader.fragments

import com.zalvaro.all.video.downloader.models.storymodels.ModelInstagramResponse

import f.f.e.d0.a

//type token used to read a ModelInstagramResponse
class InstagramResponseType : a<ModelInstagramResponse>()
