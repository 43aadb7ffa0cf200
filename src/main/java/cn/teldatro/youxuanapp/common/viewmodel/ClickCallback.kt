/*
 * Interface adding no members; it only extends View.OnClickListener.
 */
package cn.teldatro.youxuanapp.common.viewmodel

import android.view.View

interface ClickCallback : View.OnClickListener
