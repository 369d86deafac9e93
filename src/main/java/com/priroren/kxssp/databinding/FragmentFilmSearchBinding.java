/*
 * Holds the typed views of a search fragment layout: an input box, a refreshable list, an
 * empty-state text and a back button, plus a bindable HomeViewModel slot. A generated subclass
 * finds the views and passes them to the constructor, which keeps them in final fields. Setting
 * the model is left to the subclass through the abstract setViewModel.
 */
package com.priroren.kxssp.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mivono.widget.radius.RadiusImageView;
import com.priroren.kxssp.business.home.HomeViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentFilmSearchBinding extends ViewDataBinding {

    @NonNull
    public final EditText searchInput;

    @NonNull
    public final RadiusImageView coverImage;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RelativeLayout listLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final ImageView backBtn;

    @Bindable
    public HomeViewModel viewModel;

    /**
     * Arguments come in layout slot order, which differs from the field order: backBtn is the
     * third parameter but the last field assigned. Callers must keep that order or the views land
     * in the wrong fields.
     */
    public FragmentFilmSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
        EditText searchInput, RadiusImageView coverImage, ImageView backBtn,
        ConstraintLayout rootLayout, SmartRefreshLayout refreshLayout, RelativeLayout listLayout,
        RecyclerView recyclerView, TextView emptyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchInput = searchInput;
        this.coverImage = coverImage;
        this.rootLayout = rootLayout;
        this.refreshLayout = refreshLayout;
        this.listLayout = listLayout;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
        this.backBtn = backBtn;
    }

    public abstract void setViewModel(@Nullable HomeViewModel viewModel);

}
