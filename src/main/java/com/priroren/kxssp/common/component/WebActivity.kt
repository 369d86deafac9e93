package com.priroren.kxssp.common.component

import android.webkit.WebView
import android.webkit.WebViewClient
import com.mivono.base.ui.BaseActivity
import com.priroren.kxssp.R
import com.priroren.kxssp.databinding.WebLayoutBinding

/**
 * A page in a WebView: "title" and "linkUrl" come in the "bundleParams" bundle.
 */
class WebActivity : BaseActivity<WebLayoutBinding>() {
    override fun getLayoutId() = R.layout.__web_layout

    override fun initViews() {
        val params = intent.getBundleExtra(bundleKey)
        title = params?.getString("title")
        findViewById<WebView>(R.id.web_view)?.apply {
            settings.javaScriptEnabled = true
            webViewClient = WebViewClient()
            params?.getString("linkUrl")?.let { loadUrl(it) }
        }
    }
}
