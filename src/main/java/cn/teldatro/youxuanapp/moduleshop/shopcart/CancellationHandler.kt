/*
 * Wraps a result callback as a Throwable handler that reports false with no result only when the
 * cause is a cancellation.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart

import cn.teldatro.youxuanapp.common.net.model.WgResult
import java.util.concurrent.CancellationException

internal class CancellationHandler(private val callback: (Boolean, WgResult<*>?) -> Unit) : (Throwable) -> Unit {
	override fun invoke(cause: Throwable) {
		when(cause){
			is CancellationException ->{
				callback(false,null)
			}
		}
	}

}
