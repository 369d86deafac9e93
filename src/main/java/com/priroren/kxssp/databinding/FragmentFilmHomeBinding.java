package com.priroren.kxssp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.priroren.kxssp.business.home.HomeViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentFilmHomeBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout bannerView;

    @NonNull
    public final TextView btFav;

    @NonNull
    public final TextView btHis;

    @NonNull
    public final TextView btNew;

    @NonNull
    public final TextView btSearch;

    @NonNull
    public final TextView erweima;

    @NonNull
    public final RecyclerView filmList;

    @NonNull
    public final ImageView historyCover;

    @NonNull
    public final RecyclerView historyList;

    @NonNull
    public final TextView historyTitle;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final TextView shake;

    @NonNull
    public final TextView withdraw;

    @Bindable
    protected HomeViewModel mVm;

    public FragmentFilmHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout bannerView, TextView btFav, TextView btHis, TextView btNew,
        TextView btSearch, TextView erweima, RecyclerView filmList, ImageView historyCover,
        RecyclerView historyList, TextView historyTitle, SmartRefreshLayout refreshLayout,
        TextView shake, TextView withdraw) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerView = bannerView;
        this.btFav = btFav;
        this.btHis = btHis;
        this.btNew = btNew;
        this.btSearch = btSearch;
        this.erweima = erweima;
        this.filmList = filmList;
        this.historyCover = historyCover;
        this.historyList = historyList;
        this.historyTitle = historyTitle;
        this.refreshLayout = refreshLayout;
        this.shake = shake;
        this.withdraw = withdraw;
    }

    public abstract void setVm(@Nullable HomeViewModel vm);

    @Nullable
    public HomeViewModel getVm() {
        return mVm;
    }

}
