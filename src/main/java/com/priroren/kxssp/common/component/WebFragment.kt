package com.priroren.kxssp.common.component

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import com.mivono.base.ui.BaseFragment
import com.priroren.kxssp.R
import com.priroren.kxssp.databinding.WebLayoutBinding

/**
 * A page in a WebView: "remoteUrl" is loaded, and "localUrl" (the copy in the assets) when the
 * remote page can't be had; "title" heads it.
 */
class WebFragment : BaseFragment<WebLayoutBinding>() {

    override fun getLayoutId() = R.layout.__web_layout

    override fun initView() {
        val args = arguments
        binding.root.findViewById<TextView>(R.id.title_text)!!.text = args?.getString("title")
        binding.root.findViewById<WebView>(R.id.web_view)!!.apply {
            settings.javaScriptEnabled = true
            webViewClient = object : WebViewClient() {
                override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                    val local = args?.getString("localUrl")
                    if (request.isForMainFrame && local != null && request.url.toString() != local) view.loadUrl(local)
                }
            }
            (args?.getString("remoteUrl") ?: args?.getString("localUrl"))?.let { loadUrl(it) }
        }
    }
}
