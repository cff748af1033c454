// Stand-in for BRV's com.drake.brv.BindingAdapter (not served): a RecyclerView adapter whose item types map a
// model's type to a layout; an item whose root is a data-binding layout gets its model as variable 37 (viewModel).
package com.drake.brv

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.typeOf

class BindingAdapter : RecyclerView.Adapter<BindingAdapter.BindingViewHolder>() {

    /** Concrete model classes -> layout chooser. */
    val typePool = mutableMapOf<KType, Any.(Int) -> Int>()

    /** Interfaces (matched by instanceof) -> layout chooser. */
    val interfacePool = mutableMapOf<KType, Any.(Int) -> Int>()

    private val clickPool = mutableMapOf<Int, BindingViewHolder.(Int) -> Unit>()
    private var onBind: (BindingViewHolder.() -> Unit)? = null

    var models: List<Any?>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    inline fun <reified M> addType(layout: Int) {
        if (M::class.java.isInterface) interfacePool[typeOf<M>()] = { layout } else typePool[typeOf<M>()] = { layout }
    }

    fun onBind(block: BindingViewHolder.() -> Unit) {
        onBind = block
    }

    fun onClick(vararg id: Int, block: BindingViewHolder.(viewId: Int) -> Unit) {
        id.forEach { clickPool[it] = block }
    }

    override fun getItemCount() = models?.size ?: 0

    override fun getItemViewType(position: Int): Int {
        val model = models!![position]!!
        val type = model.javaClass
        typePool.entries.firstOrNull { ((it.key.classifier as KClass<*>).java) == type }?.let { return it.value(model, position) }
        interfacePool.entries.firstOrNull { (it.key.classifier as KClass<*>).java.isInstance(model) }
            ?.let { return it.value(model, position) }
        throw NoSuchElementException("Please add item model type : addType<${type.name}>(R.layout.item)")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return BindingViewHolder(view)
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        holder.bind(models!![position])
    }

    inner class BindingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var model: Any? = null
        private val binding: ViewDataBinding? =
            if ((itemView.tag as? String)?.startsWith("layout/") == true) DataBindingUtil.bind(itemView) else null

        init {
            for ((id, block) in clickPool) {
                itemView.findViewById<View>(id)?.setOnClickListener { block(this, id) }
            }
        }

        /** Position of this item's model in [models]. */
        val modelPosition: Int get() = layoutPosition

        @Suppress("UNCHECKED_CAST")
        fun <M> getModel(): M = model as M

        fun <V : View> findView(id: Int): V = itemView.findViewById<V>(id)!!

        internal fun bind(model: Any?) {
            this.model = model
            binding?.apply {
                // The binding variable id is fixed at 37 in this stub, whereas BRV sets the model
                // under the id the app assigns to BRV.modelId.
                setVariable(37, model)
                executePendingBindings()
            }
            onBind?.invoke(this)
        }
    }
}
