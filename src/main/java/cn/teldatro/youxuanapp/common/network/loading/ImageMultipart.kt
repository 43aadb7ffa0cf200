package cn.teldatro.youxuanapp.common.network.loading

import cn.teldatro.youxuanapp.common.base.BaseViewModel
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

fun BaseViewModel.getImageMultiPartList(pathList: List<String>): ArrayList<MultipartBody.Part> {
    // 最后需要一个包含了 文件列表和数据的数组
    val arrayList = arrayListOf<MultipartBody.Part>()
    for ((index, path) in pathList.withIndex()) {
        val file = File(path)
        val temp = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        // Part names are 1-based: file1, file2, and so on.
        arrayList.add(MultipartBody.Part.createFormData("file${index + 1}", file.name, temp))
    }
    // 准备好 data 包含的数据
    val data = "{imageType:81}"
    val description = data.toRequestBody("text/plain".toMediaTypeOrNull())
    // The data part always comes last, even when the path list is empty.
    arrayList.add(MultipartBody.Part.createFormData("data", null, description))// key 不需要
    return arrayList
}

fun BaseViewModel.toImageParts(pathList: List<String>): ArrayList<MultipartBody.Part> = getImageMultiPartList(pathList)

fun BaseViewModel.createImageParts(pathList: List<String>): ArrayList<MultipartBody.Part> = getImageMultiPartList(pathList)
