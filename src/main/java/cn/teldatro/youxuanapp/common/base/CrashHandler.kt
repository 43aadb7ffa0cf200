/*
 * Writes a report for an uncaught exception into a Crash folder under the external cache
 * directory, then kills the process. The report holds the app version, device brand and model,
 * Android release and stack traces. install makes this object the default handler and keeps the
 * handler it replaced in previousHandler. uncaughtException calls saveCrashLog and passes the
 * exception to previousHandler only when saving failed.
 */
package cn.teldatro.youxuanapp.common.base

import android.content.pm.PackageManager
import android.os.Build
import android.os.Process
import android.os.SystemClock
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.utils.DateUtils
import java.io.File
import java.io.FileOutputStream
import java.io.PrintWriter
import java.io.StringWriter

/**
 * 系统碰到未捕获的异常时，会回调这里uncaughtException方法，异常对象传入；异常时保存到本地，然后退出app
 */
class CrashHandler(
) : Thread.UncaughtExceptionHandler {


    /**
     * Set by install and null until then; with null here, a failed save still ends in killProcess.
     */
    private var previousHandler: Thread.UncaughtExceptionHandler? = null

    companion object {

        val instance by lazy { CrashHandler() }

        fun getLazyInstance(): CrashHandler = instance
    }


    /**
     * 系统碰到未捕获的异常时，会回调这里uncaughtException方法，异常对象传入
     * 记录保存
     */
    override fun uncaughtException(t: Thread, e: Throwable) {
        // Any Exception thrown while the report is built or written counts as not saved, for
        // example from getPackageInfo or from creating the file.
        val saved = try {
            saveCrashLog(e)
        } catch (ex: Exception) {
            false
        }
        if (!saved && previousHandler != null) {
            previousHandler?.uncaughtException(t, e)
        } else {
            // This branch runs when the report was saved or when no earlier handler exists, so a
            // saved crash never reaches previousHandler.
            SystemClock.sleep(1000)
            //退出程序
            Process.killProcess(Process.myPid())
        }
    }


    /**
     * 保存错误日志到外部缓存目录的 Crash 文件夹
     *
     * @param throwable 异常
     * @return true 保存完成
     */
    private fun saveCrashLog(throwable: Throwable): Boolean {
        val writer = StringWriter()
        val printWriter = PrintWriter(writer)
        throwable.printStackTrace(printWriter)
        // Appends each cause in the chain, outermost first, until cause is null.
        var cause: Throwable? = throwable.cause
        while (cause != null) {
            cause.printStackTrace(printWriter)
            cause = cause.cause
        }
        printWriter.close()
        val result = writer.toString()
        writer.close()
        val log = StringBuffer()
        log.append("App 版本号：" + AppContextHolder.context.packageManager.getPackageInfo(AppContextHolder.context.packageName, PackageManager.GET_ACTIVITIES).versionName + "\n")
        log.append("手机品牌：" + Build.MANUFACTURER + "\n")
        log.append("手机机型：" + Build.MODEL + "\n")
        log.append("Android 版本：" + Build.VERSION.RELEASE + "\n")
        log.append("错误信息：\n" + result)

        val cacheDir = AppContextHolder.context.externalCacheDir
        if (cacheDir != null) {
            val path = cacheDir.path + "/Crash"
            // The name carries the time only to the second, so a second crash in the same second
            // reuses the file, and FileOutputStream overwrites it.
            val fileName =
                "Crash_" + DateUtils.formatDotDateTimeSeconds(System.currentTimeMillis()) + ".text"

            val dir = File(path)
            if (!dir.exists()) {
                dir.mkdirs()
            }

            val logFile = File(path, fileName)

            if (!logFile.exists()) {
                logFile.createNewFile()
            }
            val fos = FileOutputStream(logFile)
            fos.write(log.toString().toByteArray())
            fos.close()
        }
        // true is returned even when externalCacheDir is null and nothing was written; false
        // reaches the caller only as a caught exception.
        return true
    }


    fun install() {
        //获取系统默认的异常回调
        previousHandler = Thread.getDefaultUncaughtExceptionHandler()
        //设置自定义的回调，回调回自己这里来了
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

}
