package com.enterprise.bizq.mvp.category_new

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KSimpleBaseActivity
import com.enterprise.bizq.bean.TypeShop
import com.enterprise.bizq.databinding.ActivityVcommonCategoryDetailBinding
import com.enterprise.bizq.mvp.category_new.adapter.ChildrenCategoryAdapter
import com.enterprise.bizq.mvp.category_new.model.ChildrenCategoryModel
import com.enterprise.bizq.mvp.product_user.product_list.VDetailMerchantActivity
import com.enterprise.bizq.mvp.shop_detail.store_view.BQShopAccess
import com.enterprise.bizq.utils.AlertUtil

class VCommonCategoryDetailActivity: KSimpleBaseActivity<ActivityVcommonCategoryDetailBinding>() {


    companion object{
        /**
         * Define el modo de exhibición con el que se construye el adaptador de categorías.
         */
        const val INTENT_CHILDREN_MODE_VIEW = "INTENT_CHILDREN_MODE_VIEW"

        /**
         * En caso de poder presentarse una vista rapida de productos de una tienda en relación a cierta categoría,
         * se establece el ID de la tienda.
         */
        const val INTENT_EXT_SHOP = "INTENT_EXT_SHOP"
        const val INTENT_CHILDREN = "INTENT_CHILDREN"
    }

    private var isModeView = false
    private var showExtShop = false

    /**
     * Built on first access, so it must not be touched before onCreate reads
     * INTENT_CHILDREN_MODE_VIEW. The first use, at the listener setup below, comes after that
     * read.
     */
    private val adapter by lazy {
        ChildrenCategoryAdapter(isModeView)
    }

    /**
     * Nivel superior de la navegación, sirve como referencia para el intercambio de información
     * de selección.
     */
    private lateinit var headChildrenItem: ChildrenCategoryModel

    /**
     * Sobre caminando en jerarquía se guardan los pasos por los que se pasan
     */
    private val pathItem = mutableListOf<ChildrenCategoryModel>()

    override fun inflateBinding(): ActivityVcommonCategoryDetailBinding {
        return ActivityVcommonCategoryDetailBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        isModeView      = intent.getBooleanExtra(INTENT_CHILDREN_MODE_VIEW,false)

        val extraShop   = intent.getStringExtra(INTENT_EXT_SHOP)
        showExtShop     = !extraShop.isNullOrEmpty()

        val shopType    = intent?.getSerializableExtra("INTENT_SHOP_TYPE") as? TypeShop
        val access      = intent?.getSerializableExtra("INTENT_CONTROL_ACCESS") as? BQShopAccess

        binding.btnView.setVisibility(if(showExtShop) View.VISIBLE else View.GONE)
        // This query filters by the head category, while tapping a leaf filters by that leaf.
        binding.btnView.setOnClickListener{
            Intent(mContext,VDetailMerchantActivity::class.java).apply {

                putExtra("INTENT_SHOP_ID",extraShop)

                putExtra("INTENT_SHOP_TYPE",shopType)
                putExtra("INTENT_CONTROL_ACCESS",access)

                putExtra("INTENT_QUERY",hashMapOf<String,Any?>(
                    Pair("isAvailable",true),
                    Pair("shopId",extraShop),
                    Pair("populates[]","skus"),
                    Pair("categoryIds[]",headChildrenItem.catId)
                ))
            }.run{
                startActivity(this)
            }
        }

        // With a path open, checking selects every level on it plus the head, and unchecking
        // recomputes them bottom-up. At the top level only the head flag changes.
        adapter.setOnCheckItemListener{ _,_,checked->

            if(pathItem.size >= 1){

                if(checked){
                    addSelected()
                }else{
                    removeSelected()
                }
            }else{

                if(checked){

                    //Marca ella misma de forma forzada, ya no se necesitar marcar sus descendientes ni revisar
                    headChildrenItem.isSelected = true
                }else{

                    // A head without children keeps its current flag on uncheck.
                    val childs = headChildrenItem.children ?: return@setOnCheckItemListener

                    //Riesgo de que tenga uno marcado
                    headChildrenItem.isSelected = childs.any {
                        it.isSelected
                    }
                }
            }
        }

        adapter.setOnItemClickListener { _,_,position->

            val selectedItem = adapter.getItem(position)
                ?: return@setOnItemClickListener

            // A null isLeaf counts as a branch, so the item is pushed and opened rather than sent
            // to the shop view.
            if(selectedItem.isLeaf != true){ //Se asume que tiene descendientes

                // Each opened branch is recorded so exitArrow can return to the previous level.
                pathItem.add(selectedItem)
                setupView(selectedItem)
            }else if(showExtShop){
                Intent(mContext,VDetailMerchantActivity::class.java).apply {

                    putExtra("INTENT_SHOP_ID",extraShop)

                    putExtra("INTENT_SHOP_TYPE",shopType)
                    putExtra("INTENT_CONTROL_ACCESS",access)

                    putExtra("INTENT_QUERY",hashMapOf<String,Any?>(
                        Pair("isAvailable",true),
                        Pair("shopId",extraShop),
                        Pair("populates[]","skus"),
                        Pair("categoryIds[]",selectedItem.catId)
                    ))
                }.run{
                    startActivity(this)
                }
            }
        }

        binding.rcvChild.adapter = adapter

        getIntentData()
    }

    private fun getIntentData(){

        //Obtiene una referencia al elemento headChildren
        (intent.getSerializableExtra(INTENT_CHILDREN) as? ChildrenCategoryModel)?.let {
            headChildrenItem = it

            setupView(headChildrenItem)
        } ?: AlertUtil.showMessageFinish(
            mContext,
            getString(R.string.toast_unexpected_erro_try_again))
    }

    private fun setupView(item: ChildrenCategoryModel){
        item.name.run{
            binding.include7.tvMainTitle.setText(this)
        }

        "${item.catId} - ${item.name}".run{
            binding.tvCatName.text = this
        }

        adapter.setNewData(item.children)
    }

    /**
     * Las acciones relevantes son al momento de obtener el resultado que debe de ser al expandir los
     * 'descendientes' del elementos en relacion.
     */
    private fun addSelected(){

        //Se marcan todos los anterior como tales
        pathItem.forEach {
            it.isSelected = true
        }

        //Selecciona explicitamente
        headChildrenItem.isSelected = true
    }

    private fun removeSelected(){

        //Inversos ya que son niveles de padre a hijo
        pathItem.reversed().forEach { item ->

            if(item.isLeaf == true){
                item.isSelected = false
            }else{
                // return@forEach skips only this item. A branch with null children keeps its flag
                // and the loop goes on to its parent.
                val childOfItem = item.children ?: return@forEach

                //Determina con los niveles inferiores si en todos estan deseleccionados
                item.isSelected = childOfItem.any {
                    it.isSelected
                }
            }
        }

        //Actualiza el nivel superior de la navegación
        headChildrenItem.apply {

            val childOfItem = headChildrenItem.children ?: return@apply

            //Determina con los niveles inferiores si en todo el rango están deseleccionados
            isSelected = childOfItem.any {
                it.isSelected
            }
        }
    }

    override fun exitArrow(view: View?) {
        // Back steps up one level per press. With path [A, B], the first press shows A, the second
        // shows the head item, and the third returns the head item and leaves.
        if(pathItem.size > 1) {

            //Elimina el ultimo
            pathItem.removeLast()

            //Retrocede al nivel esperado
            setupView(pathItem.last())
        }else if(pathItem.size == 1) {

            //Elimina el ultimo
            pathItem.removeLast()

            //Retrocede al nivel esperado
            setupView(headChildrenItem)
        }else{
            Intent().apply {

                //Devuelve la referencia actualizada
                putExtra("result1",headChildrenItem)
            }.also {

                // The result is set before super.exitArrow so the caller gets the head item with
                // its updated selection flags.
                setResult(RESULT_OK,it)

                super.exitArrow(view)
            }
        }
    }
}
