// Stand-in for com.rainy.dialog's bindDialog / bottomDialog builders of the maker's helper library.
package com.rainy.dialog

import androidx.databinding.ViewDataBinding
import com.rainy.dialog.buttom.CommonBottomDialog

object BindDialogFactory {
    fun <B : ViewDataBinding> bindDialog(setup: CommonBindDialog<B>.() -> Unit): CommonBindDialog<B> =
        CommonBindDialog<B>().apply(setup)
}

fun <B : ViewDataBinding> bindDialog(setup: CommonBindDialog<B>.() -> Unit): CommonBindDialog<B> =
    BindDialogFactory.bindDialog(setup)

fun <B : ViewDataBinding> bottomDialog(setup: CommonBottomDialog<B>.() -> Unit): CommonBottomDialog<B> =
    CommonBottomDialog<B>().apply(setup)
