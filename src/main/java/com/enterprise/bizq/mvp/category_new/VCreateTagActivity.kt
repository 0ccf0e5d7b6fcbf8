/*
 * Manages one tag: if the intent carries a tag, the screen edits it and enables delete; otherwise
 * it creates a new tag from the typed name. Each button handler shows the loading indicator and
 * calls the presenter's createTag, updateTag or deleteTag. The presenter answers through
 * callbackCreateTag, callbackUpdateTag or callbackDeleteTag, which hide the loading indicator and
 * either close the screen or show the returned message. Leaving an existing tag goes through a
 * dialog that can save first, and the needFinish flag carries that choice to the update callback.
 */
package com.enterprise.bizq.mvp.category_new

import android.annotation.SuppressLint
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.databinding.ActivityVcreateTagBinding
import com.enterprise.bizq.mvp.category_new.model.BQTagModel
import com.enterprise.bizq.mvp.category_new.model.ParentCategoryModel
import com.enterprise.bizq.mvp.category_new.model.ShopCollectionModel
import com.enterprise.bizq.utils.AlertUtil

/**
 * Se administra un objeto tag.
 *
 * -Crear un tag
 * -Editar el tag
 * -Eliminar el tag
 */
class VCreateTagActivity : KBaseActivity<ActivityVcreateTagBinding, PCategoryNew>(), CCategoryNew.IVCategoryNew {

    companion object{
        const val INTENT_TAG = "INTENT_TAG"
    }
    /**
     * Null means create mode. Only getIntentData sets it, when the intent carries a tag, and its
     * id is what update and delete send.
     */
    private var tag: BQTagModel? = null
    override fun createPresenter() {
        _mPresenter = PCategoryNew(mContext,this)
    }

    override fun inflateBinding(): ActivityVcreateTagBinding {
        return ActivityVcreateTagBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.btnDelete.setOnClickListener {

            AlertUtil.showMessagePositive(
                mContext,
                "¿Está seguro que desea eliminar este Tag?") { _, _ ->
                    tag?.id?.run{
                        showLoading()
                        mPresenter.deleteTag(this)
                    }
                }
        }

        binding.tvCreate.setOnClickListener {

            hideKeyboard()

            val tagName = binding.edtTag.text.toString()

            // An empty name only shows a hint. A non-empty name is created when no tag was
            // received, or else updated on the existing record by its id.
            if(tagName.isNotEmpty()){
                if(tag == null){
                    showLoading()
                    mPresenter.createTag(tagName)
                }else{

                    //ID recuperado de registro existente
                    tag?.id?.run{
                        update(this,tagName)
                    }
                }
            }else{
                showToast(getString(R.string.alert_info_write_name_first))
            }
        }

        // Called after the listeners are attached; it picks create or edit mode, sets the titles
        // and fills the field.
        getIntentData()
    }

    private fun update(id: String, textUpdate: String){
        showLoading()
        mPresenter.updateTag(id, textUpdate)
    }

    private fun getIntentData(){
        (intent.getSerializableExtra(INTENT_TAG) as? BQTagModel)?.run{

            binding.include62.tvMainTitle.text = getString(R.string.title_edit_tag)
            binding.tvCreate.text = getString(R.string.btn_update)

            tag = this
            setupView(this)
        } ?: run {
            binding.include62.tvMainTitle.text = getString(R.string.title_create_tag)
        }
    }

    private fun setupView(tag: BQTagModel){
        binding.edtTag.setText(tag.name)
        binding.btnDelete.setVisibility(View.VISIBLE)
    }

    override fun exitArrow(view: View?) {
        exit()
    }

    /**
     * Back takes the same path as the toolbar arrow, so leaving an existing tag always shows the
     * save prompt.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        exit()
    }

    /**
     * Set to true only when the exit dialog starts a save, so callbackUpdateTag closes the screen
     * at once instead of showing the success message. exit resets it on every call.
     */
    private var needFinish = false
    private fun exit() {

        needFinish = false

        //*** NUEVO REGISTRO
        if(tag == null) {
            finish()

            return
        }

        // Not cancelable, so the user has to choose update or exit.
        AlertDialog.Builder(mContext)
            .setTitle(mContext.getString(R.string.alert_title_generic))
            .setMessage("Va a salir sin haber actualizado los cambios. ¿Desea actulizar los cambios que ha hecho?")
            .setCancelable(false)
            .setPositiveButton(mContext.getString(R.string.btn_update)) { _, _ ->

                val newText = binding.edtTag.text.toString()

                // An empty name, or a missing id, keeps the screen open and shows a toast.
                // Otherwise the update starts and the screen stays open until callbackUpdateTag
                // answers.
                if(newText.isNotEmpty()){

                    tag?.id?.also {

                        //El usuario decidió que se debe de terminar al realizar la actualización
                        needFinish = true

                        //Intento de cambiar la información, es necesaria espera
                        update(it,newText)
                    } ?: showToast(getString(R.string.can_not_update_tag))
                }else{

                    showToast(getString(R.string.alert_info_write_name_first))
                }
            }
            .setNegativeButton(mContext.getString(R.string.btn_exit)) { dialog, _ ->
                dialog?.dismiss()
                finish()
            }
            .show()
    }

    override fun callbackGetShopCategories(code: Int, collections: List<ShopCollectionModel>, msg: String) {
    }

    override fun callbackCreateShopCategory(code: Int, msg: String) {
    }

    override fun callbackDeleteShopCategory(code: Int, msg: String, position: Int) {
    }

    override fun callbackUpdateShopCategory(code: Int, msg: String) {
    }

    override fun callbackGetShopCategoryDetail(code: Int, collection: ShopCollectionModel?, msg: String, position: Int) {
    }

    override fun callbackGetCategories(code: Int, categories: List<ParentCategoryModel>, msg: String) {
    }

    override fun getSyncCategoryTree(code: Int, value: List<ParentCategoryModel>?, msg: String?) {
    }

    override fun callbackGetTags(code: Int, tags: List<BQTagModel>, msg: String) {
    }

    //*** ACTIONS TAGS
    override fun callbackCreateTag(code: Int, msg: String) {
        // Only code 200 counts as success. Any other code shows the presenter's message and leaves
        // the screen open so the user can retry.
        if(code == 200){
            AlertUtil.showMessageFinish(mContext,"Se ha creado correctamente")
        }else{
            showToast(msg)
        }

        hideLoading()
    }

    override fun callbackDeleteTag(code: Int, msg: String) {
        if(code == 200){
            AlertUtil.showMessageFinish(mContext,"Se ha eliminado correctamente")
        }else{
            showToast(msg)
        }

        hideLoading()
    }

    override fun callbackUpdateTag(code: Int, msg: String) {
        if(code == 200){

            // If the save came from the exit dialog, the screen closes directly. A save from the
            // update button shows the success message instead.
            if(needFinish){
                finish()
            }else{
                AlertUtil.showMessageFinish(mContext,"Se ha actualizado correctamente")
            }
        }else{
            showToast(msg)
        }

        hideLoading()
    }

    override fun callbackUploadImage(code: Int, url: String?, msg: String?) {
    }

    override fun callbackSyncCategoryTree(code: Int, msg: String?) {
    }

    override fun showLoading() {
        startLoading()
    }

    override fun hideLoading() {
        stopLoading()
    }
}
