/*
 * Shows markdown text passed in the "src" extra, under an empty toolbar title.
 */
package com.enterprise.bizq.mvp

import android.os.Bundle
import com.enterprise.bizq.base.KSimpleBaseActivity
import com.enterprise.bizq.databinding.ActivityVmarkDownViewerBinding

class VMarkDownViewerActivity : KSimpleBaseActivity<ActivityVmarkDownViewerBinding>() {

    override fun inflateBinding(): ActivityVmarkDownViewerBinding {
      return  ActivityVmarkDownViewerBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.include.tvMainTitle.text = ""
        // Each line gets two trailing spaces for a markdown line break and loses its leading
        // whitespace: "a\n  b" becomes "a  \nb\n".
        val textMarkDown = (intent.getStringExtra("src")?.replace("\n","  \n")?.split("\n") ?: emptyList())
            .joinToString(separator = "") { "^\\s+".toRegex().replace(it, "") + "\n" }
        binding.markdownView.loadMarkdown(textMarkDown)
    }
}
