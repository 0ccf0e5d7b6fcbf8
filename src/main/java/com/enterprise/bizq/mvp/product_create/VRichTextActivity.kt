/*
 * Hosts a rich text editor for a product description and returns the edited markup to the calling
 * screen as an activity result. On start it may load HTML passed under INTENT_RICH_TEXT, and one
 * click handler maps each toolbar view id to an editor command, a font-size dialog, a color sheet,
 * a link dialog or an image picker. Images take a longer path: the picker result arrives in
 * onActivityResult, the presenter uploads the first chosen file, and callbackImage inserts the
 * first returned URL into the editor. Save wraps the editor markup in fixed head and tail strings,
 * returns it under RICH_TEXT_RESULT and finishes.
 */
package com.enterprise.bizq.mvp.product_create

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.bean.TaxModel
import com.enterprise.bizq.databinding.ActivityVrichTextBinding
import com.enterprise.bizq.mvp.PhotoActivity
import com.enterprise.bizq.mvp.basic_settings.model.SettingModel
import com.enterprise.bizq.mvp.category.bean.CategoryBean
import com.enterprise.bizq.mvp.client_provider.model.ProviderModel
import com.enterprise.bizq.utils.AlertUtil
import dev.sasikanth.colorsheet.ColorSheet
import java.io.File

class VRichTextActivity : KBaseActivity<ActivityVrichTextBinding, PProductCreateImpl>(),
    CProductCreate.IVProduct,
View.OnClickListener{

    /**
     * Extra keys shared with the caller: INTENT_RICH_TEXT carries HTML into this screen, and
     * RICH_TEXT_RESULT carries the saved document back out.
     */
    companion  object{
        const val INTENT_RICH_TEXT: String="INTENT_RICH_TEXT"
        const val RICH_TEXT_RESULT: String ="RICH_TEXT_RESULT"
    }
    /**
     * Opening half of the saved document, ending just inside an editable div with id editor. The
     * editor's own markup is placed between this string and endHtml on save, so the two strings
     * must stay paired.
     */
    private val initHtml = "<!DOCTYPE html>\n" +
            "<html>\n" +
            "<head>\n" +
            "    <meta name=\"viewport\" content=\"user-scalable=no\">\n" +
            "    <meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\">\n" +
            "    <style type=\"text/css\">\n" +
            "html {\n" +
            "  height: 100%;\n" +
            "}\n" +
            "\n" +
            "body {\n" +
            "  overflow: scroll;\n" +
            "  display: table;\n" +
            "  table-layout: fixed;\n" +
            "  width: 100%;\n" +
            "  min-height:100%;\n" +
            "}\n" +
            "\n" +
            "#editor {\n" +
            "  display: table-cell;\n" +
            "  outline: 0px solid transparent;\n" +
            "  background-repeat: no-repeat;\n" +
            "  background-position: center;\n" +
            "  background-size: cover;\n" +
            "}\n" +
            "\n" +
            "#editor[placeholder]:empty:not(:focus):before {\n" +
            "  content: attr(placeholder);\n" +
            "  opacity: .5;\n" +
            "}}\n" +
            "</style>\n" +
            "</head>\n" +
            "<body>\n" +
            "<div id=\"editor\" contenteditable=\"true\">"

    /**
     * Closes the div, body and html elements that initHtml opened.
     */
    private val endHtml= "</div>\n" +
            "</body>\n" +
            "</html>"
    /**
     * The presenter gets this activity as its view, which is how callbackImage is reached after an
     * upload.
     */
    override fun createPresenter() {
        mPresenter=PProductCreateImpl(mContext,this)
    }

    override fun inflateBinding(): ActivityVrichTextBinding
    = ActivityVrichTextBinding.inflate(layoutInflater)

    /**
     * Sets the base font size and placeholder before getIntentData runs, so incoming HTML is
     * loaded into an editor that is already configured.
     */
    override fun initView() {
        binding.apply {
            include18.tvMainTitle.text="RichText"
            editor.apply {
                this.focusEditor()
                this.setFontSize(18)
                setPlaceholder("Introduzca una descripción del producto")
            }
        }
        getIntentData()
        initClickListener()
    }

    private fun getIntentData(){
        intent?.let {
            it.getStringExtra(INTENT_RICH_TEXT)?.let { html->
                if (html.isNotEmpty()){
                  binding.editor.html=html
                }
            }
        }
    }
    /**
     * Every toolbar button and Save share this activity as their listener, so onClick tells them
     * apart by view id.
     */
    private fun initClickListener() {
        binding.apply {
            acUndo.setOnClickListener(this@VRichTextActivity)
            acRedo.setOnClickListener(this@VRichTextActivity)
            acBold.setOnClickListener(this@VRichTextActivity)
            acItalic.setOnClickListener(this@VRichTextActivity)
            acStrikethrough.setOnClickListener(this@VRichTextActivity)
            acUnderline.setOnClickListener(this@VRichTextActivity)
            acSize.setOnClickListener(this@VRichTextActivity)
            acTxtColor.setOnClickListener(this@VRichTextActivity)
            acBgColor.setOnClickListener(this@VRichTextActivity)
            acIndent.setOnClickListener(this@VRichTextActivity)
            acOutdent.setOnClickListener(this@VRichTextActivity)
            acAlgLeft.setOnClickListener(this@VRichTextActivity)
            acAlgCenter.setOnClickListener(this@VRichTextActivity)
            acAlgRight.setOnClickListener(this@VRichTextActivity)
            acImage.setOnClickListener(this@VRichTextActivity)
            acLink.setOnClickListener(this@VRichTextActivity)
            tvSave.setOnClickListener(this@VRichTextActivity)
        }
    }
    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun callbackGetMyProviders(code: Int, providers: List<ProviderModel>?, msg: String?) {

    }

    override fun callbackGetTaxList(code: Int, taxes: List<TaxModel>?, msg: String?) {

    }

    override fun callbackGetCategories(code: Int, list: List<CategoryBean>?, msg: String?) {

    }

    override fun callbackCreateProduct(code: Int, msg: String?) {

    }

    override fun callbackBasicSettings(code: Int, settings: SettingModel?, msg: String?) {

    }

    override fun callbackImportProduct(code: Int, msg: String?) {
    }

    override fun callbackUpdateProduct(code: Int, msg: String?) {
    }

    /**
     * Ids that are not listed here, and a null view, fall through the when and do nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.acUndo -> {
                binding.editor.undo()
            }
            R.id.acRedo->{
                binding.editor.redo()
            }

            R.id.acBold->{
                binding.editor.setBold()
            }
            R.id.acItalic->{
                binding.editor.setItalic()
            }
            R.id.acStrikethrough->{
                binding.editor.setStrikeThrough()
            }
            R.id.acUnderline->{
                binding.editor.setUnderline()
            }
            R.id.acSize->{
                // The sizes are stored as text because the dialog shows them as list items. They
                // are parsed back to Int when one is picked.
                var  fontSizes= arrayOf<CharSequence>("6","8","10","12","14","16","18","20",
                    "22","24","26","28","30","32","34","36","38","40","42","44","46","48","50")
                AlertDialog.Builder(mContext!!)
                    .setTitle("Seleccione una opción")
                    .setItems(fontSizes) { dialog, which ->
                        var size=fontSizes[which]
                        // The tapped index selects the label, for example which = 3 gives "12" and
                        // then a font size of 12.
                        binding.editor.setFontSize(size.toString().toInt())
                    }
                    .show()
            }
            R.id.acTxtColor->{
                // The same ten platform colors are offered for text color and for background
                // color, and the picked int goes straight to the editor.
                var  colors = intArrayOf(
                    Color.BLACK, Color.BLUE, Color.CYAN, Color.DKGRAY, Color.GRAY,
                    Color.GREEN, Color.MAGENTA, Color.RED, Color.WHITE, Color.YELLOW
                )
                val colorPicker= ColorSheet().colorPicker(
                    colors = colors,
                    listener = { color ->
                        binding.editor.setTextColor(color)
                    })
                colorPicker.show(supportFragmentManager)
            }
            R.id.acBgColor->{
                var  colors = intArrayOf(
                    Color.BLACK, Color.BLUE, Color.CYAN, Color.DKGRAY, Color.GRAY,
                    Color.GREEN, Color.MAGENTA, Color.RED, Color.WHITE, Color.YELLOW
                )
                ColorSheet().colorPicker(
                    colors = colors,
                    listener = { color ->
                        binding.editor.setTextBackgroundColor(color)
                    }).show(supportFragmentManager)
            }

            R.id.acIndent->{
                binding.editor.setIndent()
            }

            R.id.acOutdent->{
                binding.editor.setOutdent()
            }
            R.id.acAlgLeft->{
                binding.editor.setAlignLeft()
            }

            R.id.acAlgCenter->{
                binding.editor.setAlignCenter()
            }

            R.id.acAlgRight->{
                binding.editor.setAlignRight()
            }
            R.id.acImage->{
                // Only opens the picture options. Any chosen images come back through
                // onActivityResult, which handles the upload.
                AlertUtil.showGetPictureOption(mContext!!)
            }
            R.id.acLink->{
                // The inflated layout supplies the EditText whose text becomes the link target
                // when Aceptar is pressed.
                val view = LayoutInflater.from(mContext!!).inflate(R.layout.dialog_editext, null)
                val edt: EditText = view.findViewById(R.id.editText)
                AlertDialog.Builder(mContext!!)
                    .setTitle("Introduzca un link")
                    .setView(view)
                    .setPositiveButton("Aceptar") { dialog, which ->
                        binding.editor.insertLink(edt.text.toString(),"link")
                    }
                    .setNegativeButton(
                        "Cancelar"
                    ) { dialog, which -> dialog.dismiss() }
                    .show()
            }

            R.id.tvSave->{
                // The result is a whole HTML document, not just the fragment. For example, editor
                // markup "<b>Hi</b>" ends up inside the editable div, between initHtml and
                // endHtml.
                var html=initHtml+binding.editor.html+ endHtml
                val resultIntent = Intent()
                resultIntent.putExtra(RICH_TEXT_RESULT,html)
                // RESULT_OK is set only on this path. Leaving the screen any other way sets no
                // result here, so nothing is sent back.
                setResult(Activity.RESULT_OK, resultIntent)
                finish()
            }

        }
    }


    /**
     * Requests that PhotoActivity.shouldHandleResult does not accept are ignored. A null or empty
     * image list also does nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (PhotoActivity.shouldHandleResult(requestCode, resultCode, data)) {
            //Obtenemos la ruta(s) de las imágenes seleccionadas
            val sImages: java.util.ArrayList<String>? =
                PhotoActivity.getImages(data)
            if ((sImages != null) && sImages.isNotEmpty()) {
                //Obtenemos el ARCHIVO de cada una de las imágenes almacenadas localmente
                val files: List<File> = PhotoActivity.getFiles(sImages)
                // With several images selected, only files[0] is uploaded, so each pick adds at
                // most one image to the editor.
                showLoading()
                //Subimos la primera imagen
                mPresenter.updateImage(mutableListOf(files[0]))
            }
        }
    }
    /**
     * On code 200 the first URL is inserted and any others are ignored. Any other code shows msg
     * as a toast instead.
     */
    override fun callbackImage(code: Int, sImages: List<String>?, msg: String?) {
        when (code) {
            200 -> {
                //Insertamos la primera imagen subida en el editor
                if ((sImages != null) && sImages.isNotEmpty()) {
                    var images = sImages[0]
                    binding.editor.insertImage(images,"image")
                }
            }
            else -> showToast(msg)
        }
        // Runs for both success and failure, so it pairs with the showLoading call made before the
        // upload.
        hideLoading()
    }

}
