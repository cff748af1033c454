// Part of the stand-in for the maker's SDK: finds the layout a base class inflates from its binding type argument
// (ActSettingBinding -> R.layout.act_setting).
package com.welsalia.base

import android.content.Context
import androidx.databinding.ViewDataBinding
import java.lang.reflect.ParameterizedType

internal fun bindingLayoutOf(owner: Any, context: Context): Int {
    var cls: Class<*>? = owner.javaClass
    while (cls != null) {
        val type = cls.genericSuperclass
        if (type is ParameterizedType) {
            val binding = type.actualTypeArguments.firstOrNull { it is Class<*> && ViewDataBinding::class.java.isAssignableFrom(it) }
            if (binding != null) {
                val name = (binding as Class<*>).simpleName.removeSuffix("Binding")
                    .replace(Regex("(?<=.)(?=[A-Z])"), "_").lowercase()
                return context.resources.getIdentifier(name, "layout", context.packageName)
            }
        }
        cls = cls.superclass
    }
    throw IllegalStateException("no binding type on ${owner.javaClass}")
}
