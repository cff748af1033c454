/*
 * Binds the collage editor: its back, save and change buttons, the canvas frame with its
 * foreground image, the selection and gesture views and the type list. Setting the page wires back
 * and change to the page's handlers. The view model is only stored.
 */
package com.welsalia.vsqc.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.welsalia.vsqc.R;
import com.welsalia.vsqc.ui.picture.GestureEditView;
import com.welsalia.vsqc.ui.picture.PictureActivity;
import com.welsalia.vsqc.ui.picture.PictureModel;
import com.welsalia.vsqc.ui.picture.SelectedView;

/** Binding of activty_picture; the page's back and replace handlers go on their buttons. */
public class ActivtyPictureBinding extends BindingBase {
    public final TextView backBtn;
    public final TextView saveBtn;
    public final TextView changeBtn;
    public final FrameLayout canvasFL;
    public final ImageView fgIV;
    /**
     * The selection and gesture editing views are found here like any others; a missing id leaves
     * the field null.
     */
    public final SelectedView selectedView;
    public final GestureEditView gestureEditView;
    public final RecyclerView typeRecycler;
    private PictureModel viewModel;
    private PictureActivity page;

    public ActivtyPictureBinding(DataBindingComponent component, View root) {
        super(component, root);
        backBtn = root.findViewById(R.id.backBtn);
        saveBtn = root.findViewById(R.id.saveBtn);
        changeBtn = root.findViewById(R.id.changeBtn);
        canvasFL = root.findViewById(R.id.canvasFL);
        fgIV = root.findViewById(R.id.fgIV);
        selectedView = root.findViewById(R.id.selectedView);
        gestureEditView = root.findViewById(R.id.gestureEditView);
        typeRecycler = root.findViewById(R.id.typeRecycler);
    }

    public PictureModel getViewModel() {
        return viewModel;
    }

    /**
     * Storing the model changes no view, since BindingBase executes nothing.
     */
    public void setViewModel(PictureModel viewModel) {
        this.viewModel = viewModel;
    }

    public PictureActivity getPage() {
        return page;
    }

    /**
     * page must be non-null: evaluating page::onClickBack on null throws NullPointerException
     * here, not at click time.
     */
    public void setPage(PictureActivity page) {
        this.page = page;
        // The method references are bound to this page instance, so a later setPage replaces both
        // listeners with the new page's handlers.
        backBtn.setOnClickListener(page::onClickBack);
        changeBtn.setOnClickListener(page::onClickChange);
    }
}
