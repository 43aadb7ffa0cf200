/*
 * Shows a feedback form whose mode comes from the position argument: 0 and 1 show only text and
 * phone fields, and 2 adds a picture grid of up to five images. Submit validates the fields, then
 * modes 0 and 1 call submitSuggestion at once. Mode 2 uploads the chosen images first and submits
 * from the image-list observer when the upload answers. The upload endpoint arrives asynchronously
 * through initData and is kept in imageUploadUrl. Picker results flow back through ResultCallback
 * into the adapter and the count label.
 */
package cn.teldatro.youxuanapp.business.suggestion.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.ViewIds
import cn.teldatro.youxuanapp.business.suggestion.GlideImageLoader
import cn.teldatro.youxuanapp.business.suggestion.SuggestionActivity
import cn.teldatro.youxuanapp.business.suggestion.SuggestionViewModel
import cn.teldatro.youxuanapp.business.suggestion.bean.ImageListBean
import cn.teldatro.youxuanapp.business.suggestion.bean.UploadUrlBean
import cn.teldatro.youxuanapp.business.suggestion.adapter.ImageGridAdapter
import cn.teldatro.youxuanapp.common.databind.BaseDataBindFragment
import cn.teldatro.youxuanapp.common.utils.ToastHelper
import cn.teldatro.youxuanapp.common.widget.FullyGridLayoutManager
import cn.teldatro.youxuanapp.databinding.EditFormBinding

import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnItemClickListener
import com.luck.picture.lib.listener.OnResultCallbackListener

import java.lang.ref.WeakReference

class SuggestFragment:
	BaseDataBindFragment<SuggestionViewModel,EditFormBinding>(R.layout.fragment_suggestl, 32),
	ImageGridAdapter.OnAddClickListener, ImageGridAdapter.OnItemRemovedListener {

	/**
	 * Form mode, also sent as position + 1 for the submission type, so mode 2 submits 3.
	 */
	private var position = 0
	private var adapter: ImageGridAdapter? = null
	private var imageUploadUrl: String? = null
	/**
	 * Bound to the looper of the thread that builds the fragment; if that thread has none, the
	 * delayed finish after success is skipped.
	 */
	private val handler: Handler? = Looper.myLooper()?.let { Handler(it) }

	companion object {
		/**
		 * Storing position in arguments lets it survive fragment recreation.
		 */
		fun newInstance(position:Int):Fragment{
			val bundle = Bundle()
			bundle.putInt("position",position)
			val fragment = SuggestFragment()
			fragment.arguments = bundle
			return fragment
		}
	}

	override fun inflateContent(rootView: ViewGroup) {
		super.inflateContent(rootView)
		// Needs the arguments that newInstance sets, or the !! throws; a position outside 0..2
		// leaves the layout as inflated and submits through the non-image branch.
		position = arguments?.getInt("position",0)!!
		when (position) {
			0 -> {
				requireView().findViewById<LinearLayout>(ViewIds.llPictures).visibility = View.GONE
				requireView().findViewById<EditText>(ViewIds.etContent).hint = "请填写您的建议内容"
			}
			1 -> {
				requireView().findViewById<LinearLayout>(ViewIds.llPictures).visibility = View.GONE
				requireView().findViewById<EditText>(ViewIds.etContent).hint = "请填写您的投诉内容"
			}
			2 -> {
				requireView().findViewById<LinearLayout>(ViewIds.llPictures).visibility = View.VISIBLE
				requireView().findViewById<EditText>(ViewIds.etContent).hint = "请输入店主的违规行为及违规店主的店铺信息，店铺信息可以是：违规店铺的手机号或违规店铺名称、店铺下单的订单号等"
				setupPictureGrid()
			}
		}

		// Checks run in order and the first failure shows a toast and returns: content non-empty,
		// content at least 2 characters after trimming (" a " fails), phone non-empty, phone
		// exactly 11 characters, then at least one image in mode 2.
		requireView().findViewById<Button>(ViewIds.btnSubmit).setOnClickListener {
			val content = requireView().findViewById<EditText>(ViewIds.etContent).text.toString().trim()

			if (TextUtils.isEmpty(content)) {
				if (position == 0) {
					ToastHelper.showShort("请填写您的建议内容")
				} else {
					ToastHelper.showShort("请填写您的投诉内容")
				}
				return@setOnClickListener
			} else if (content.length < 2) {
				ToastHelper.showShort("请填写2字以上的内容")
				return@setOnClickListener
			}
			val phone = requireView().findViewById<EditText>(ViewIds.etPhone).text.toString().trim()
			if (TextUtils.isEmpty(phone)) {
				ToastHelper.showShort("请输入联系方式")
				return@setOnClickListener
			}
			if (phone.length != 11) {
				ToastHelper.showShort("请填写正确手机号")
				return@setOnClickListener
			}
			if (position == 2) {
				//违规行为需要传图
				val paths = adapter?.data
				if (paths.isNullOrEmpty()) {
					ToastHelper.showShort("请上传违规行为截图")
					return@setOnClickListener
				}
			}
			// In mode 2 submitSuggestion runs later, in the image-list observer, which reads the
			// text fields again at that moment.
			if (position == 2) {
				//上传图片
				val paths = adapter?.data
				(viewModel as SuggestionViewModel).uploadImages(
					imageUploadUrl, toPathList(paths)
				)
			} else {
				timber.log.Timber.d("投诉和建议页面传参")
				(viewModel as SuggestionViewModel).submitSuggestion(
					position + 1, content, phone, null
				)
			}
		}
	}

	/**
	 * Maps each selected item to its realPath in order; null or empty input gives an empty list.
	 */
	private fun toPathList(datas: List<LocalMedia>?): ArrayList<String> {
		val list = ArrayList<String>()
		if (datas == null || datas.isEmpty()) return list

		for (data in datas) {
			list.add(data.realPath)
		}
		return list
	}

	/**
	 * The URL is requested before the observers are registered, and the upload result is only
	 * stored for later use.
	 */
	override fun initData() {
		super.initData()
		viewModel.requestUploadUrl()
		(viewModel as SuggestionViewModel).getUploadUrlState().observe(this, object : Observer<UploadUrlBean> {
			override fun onChanged(t: UploadUrlBean) {
				// Appends the fixed upload path to the base URL; a null base leaves imageUploadUrl
				// null.
				imageUploadUrl = t.uploadUrl?.let { it + "/yhtplus/image/uploadImageList.action" }
				timber.log.Timber.d("uploadUrl %s", imageUploadUrl)
			}
		})
		(viewModel as SuggestionViewModel).getImageListState().observe(this, object : Observer<ImageListBean> {
			override fun onChanged(t: ImageListBean) {
				timber.log.Timber.d("图片上传成功")
				// Null entries are dropped before the uploaded image list is passed along.
				val imageList = t.imageList?.filterNotNull()
				viewModel.submitSuggestion(
					position + 1, requireView().findViewById<EditText>(ViewIds.etContent).text.toString().trim(), requireView().findViewById<EditText>(ViewIds.etPhone).text.toString().trim(), imageList
				)
			}
		})
		(viewModel as SuggestionViewModel).getSubmitState().observe(this, object : Observer<Boolean> {
			override fun onChanged(t: Boolean) {
				// On success, shows a toast and closes the hosting SuggestionActivity after 2200
				// ms; on failure, shows a toast only, so the form stays for another try.
				if (t) {
					if (position == 0) {
						ToastHelper.showShort("建议提交成功")
					} else {
						ToastHelper.showShort("投诉提交成功")
					}
					handler?.postDelayed(Runnable {
						(context as SuggestionActivity?)?.finish()
					}, 2200)

				} else {
					if (position == 0) {
						ToastHelper.showShort("建议提交失败")
					} else {
						ToastHelper.showShort("投诉提交失败")
					}
				}
			}
		})
	}

	private fun setupPictureGrid() {
		// Lays the selected pictures out in a vertical grid of four columns with 8dp spacing.
		val manager = FullyGridLayoutManager(context, 4, RecyclerView.VERTICAL, false)
		val recyclerView = requireView().findViewById<RecyclerView>(ViewIds.recycler)
		recyclerView.layoutManager= manager

		requireView().findViewById<RecyclerView>(ViewIds.recycler).addItemDecoration(com.luck.picture.lib.decoration.GridSpacingItemDecoration(4, com.luck.picture.lib.tools.ScreenUtils.dip2px(context, 8f), false))
		adapter = ImageGridAdapter(context, this, this)
		// The cap of five matches the picker's maxSelectNum and the "/5" count label.
		adapter?.setMaxCount(5)
		requireView().findViewById<RecyclerView>(ViewIds.recycler).adapter = adapter
		adapter?.setClickListener(object : OnItemClickListener {
			// Here position is the index of the tapped item and shadows the fragment field; the
			// preview opens at that index over the whole list.
			override fun onItemClick(v: View?, position: Int) {

				val selectList: List<LocalMedia> = adapter!!.data
				if (selectList.isNotEmpty()) {
					val model = PictureSelector.create(this@SuggestFragment).themeStyle(R.style.picture_default_style)
					model.setRequestedOrientation(-1)
					model.isNotPreviewDownload(false)
					model.imageEngine(GlideImageLoader.getInstance())
					model.openExternalPreview(position, selectList)
				}
			}
		})

	}

	override fun onAddClicked() {
		// Opens the picker for up to five images with the camera and compression enabled and
		// cropping and GIFs disabled.
		val model = PictureSelector.create(this).openGallery(1)
		model.imageEngine(GlideImageLoader.getInstance())
		model.isCamera(true)
		model.maxSelectNum(5)
		model.minSelectNum(1)
		model.imageSpanCount(4)
		model.isEnableCrop(false)
		model.isGif(false)
		// Preselecting the current images makes the result the full new selection rather than an
		// addition, which is why onResult replaces the adapter data.
		model.selectionData(adapter?.data)
		model.setRequestedOrientation(-1)
		model.isPreviewImage(true)
		model.isCompress(true)
		model.selectionMode(2)
		model.isZoomAnim(true)
		model.isPreviewEggs(true)
		model.isDragFrame(true)
		model.forResult(ResultCallback(adapter,requireView().findViewById(ViewIds.tvNum)))
	}

	override fun onRemoved() {
		// Refreshes the count after a removal, for example "2/5" after removing one of three.
		requireView().findViewById<TextView>(ViewIds.tvNum).text = "${adapter?.data?.size ?: "0"}/5"
	}

	/**
	 * Holds the adapter and label weakly so a pending picker callback does not keep them alive; if
	 * either has been collected, its update is skipped.
	 */
	private class ResultCallback(ad: ImageGridAdapter?,view: TextView?) :
		OnResultCallbackListener<LocalMedia> {
		private val adapterRef: WeakReference<ImageGridAdapter?>
		private val textViewRef:WeakReference<TextView?>

		init {
			adapterRef = WeakReference(ad)
			textViewRef = WeakReference(view)
		}

		override fun onResult(result: MutableList<LocalMedia>) {
			// Shows the selection size, for example "3/5" for three images.
			textViewRef.get()?.text = "${result.size}/5"
			adapterRef.get()?.setData(result)
			adapterRef.get()?.notifyDataSetChanged()
			// Logs each item's path and size fields; this has no effect on state.
			for (media in result) {
				Log.i("TAG","是否压缩:" + media.isCompressed)
				Log.i("TAG","压缩:" + media.compressPath)
				Log.i("TAG","原图:" + media.path)
				Log.i("TAG","绝对路径:" + media.realPath)
				Log.i("TAG","是否裁剪:" + media.isCut)
				Log.i("TAG","裁剪:" + media.cutPath)
				Log.i("TAG","是否开启原图:" + media.isOriginal)
				Log.i("TAG","原图路径:" + media.originalPath)
				Log.i("TAG","Android Q 特有Path:" + media.androidQToPath)
				Log.i("TAG","宽高: " + media.width + "x" + media.height)
				Log.i("TAG","Size: " + media.size)
			}
		}

		override fun onCancel() {

		}

	}

	override fun onDestroyView() {
		super.onDestroyView()
	}
}
