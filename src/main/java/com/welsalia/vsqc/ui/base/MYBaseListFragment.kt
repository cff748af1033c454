/*
 * A list fragment base. The view model holds listData; the fragment inflates its binding by type
 * name, finds recycler_view, installs the subclass's layout manager and adapter, and passes each
 * list the view model posts to the adapter. Item clicks arrive through OnItemClickListener and go
 * on to onItemAction.
 */
package com.welsalia.vsqc.ui.base

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.welsalia.base.arch.list.adapter.CommonAdapter
import com.welsalia.base.arch.list.loadmore.LoadMoreType
import com.welsalia.vsqc.R
import kotlinx.coroutines.CoroutineScope
import listener.OnItemClickListener
import kotlin.coroutines.CoroutineContext

/** A list view model: the rows the list fragment shows. */
open class MYBaseListViewModel<T>(app: Application) : MYBaseViewModel(app) {
    val listData = MutableLiveData<List<T>>()
}

/** A fragment around the layout's `recycler_view`, showing the view model's listData; coroutines live with the fragment. */
abstract class MYBaseListFragment<B : ViewDataBinding, VM : MYBaseListViewModel<T>, T : Any> : Fragment(),
    OnItemClickListener<T>, CoroutineScope {
    lateinit var binding: B

    /**
     * lifecycleScope follows the fragment, not its view, so coroutines on this scope outlive a
     * view recreation and end when the fragment is destroyed.
     */
    override val coroutineContext: CoroutineContext get() = lifecycleScope.coroutineContext

    abstract fun getViewModel(): VM
    abstract fun getAdapter(): CommonAdapter<T>
    abstract fun getLayoutManager(): RecyclerView.LayoutManager
    abstract fun getLoadMoreType(): LoadMoreType
    abstract fun getPageStateHandlerEnabled(): Boolean
    abstract fun onItemAction(itemView: View, view: View, item: T, position: Int)

    override fun onItemClick(itemHostView: View, itemView: View, data: T, position: Int) =
        onItemAction(itemHostView, itemView, data, position)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = inflateBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // requireViewById throws when the layout has no recycler_view.
        val list = ViewCompat.requireViewById<RecyclerView>(view, R.id.recycler_view)
        list.layoutManager = getLayoutManager()
        list.adapter = getAdapter()
        // Observing with viewLifecycleOwner stops updates when the view is destroyed and replays
        // the latest list to a recreated view.
        getViewModel().listData.observe(viewLifecycleOwner) { getAdapter().submitList(it) }
    }
}
