package cn.teldatro.youxuanapp.common.network.loading

import cn.teldatro.youxuanapp.common.base.BaseViewModel
import java.io.File
import k.a0
import k.b0
import k.f0

fun BaseViewModel.getImageMultiPartList(pathList: List<String>): ArrayList<b0.c> {
    // 最后需要一个包含了 文件列表和数据的数组
    val arrayList = arrayListOf<b0.c>()
    for ((index, path) in pathList.withIndex()) {
        val file = File(path)
        val temp = f0.a_4.c(a0.f.b("multipart/form-data"), file)
        // Part names are 1-based: file1, file2, and so on.
        arrayList.add(b0.c.c.b("file${index + 1}", file.name, temp))
    }
    // 准备好 data 包含的数据
    val data = "{imageType:81}"
    val description = f0.a_4.d(a0.f.b("text/plain"), data)
    // The data part always comes last, even when the path list is empty.
    arrayList.add(b0.c.c.b("data", null, description))// key 不需要
    return arrayList
}
